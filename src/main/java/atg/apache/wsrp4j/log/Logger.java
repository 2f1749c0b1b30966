package atg.apache.wsrp4j.log;

/**
 * A logger of the WSRP4J producer classes. Levels are numbers: ERROR, and
 * anything above it for debugging output.
 */
public interface Logger
{
  /** Level of error messages. */
  public static final int ERROR = 10;

  /**
   * Returns true if messages of the given level are written.
   */
  public boolean isLogging(int pLevel);

  /**
   * Writes a message of the given level for the given method.
   */
  public void text(int pLevel, String pMethod, String pMessage);

  /**
   * Writes a message and the stack trace of a throwable.
   */
  public void stackTrace(int pLevel, String pMethod, String pMessage, Throwable pThrowable);
}

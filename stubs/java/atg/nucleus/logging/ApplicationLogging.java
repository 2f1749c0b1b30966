/*
 * Stand-in for the ATG host's ApplicationLogging interface: the logging
 * calls that the producer makes on its components.
 */
package atg.nucleus.logging;

public interface ApplicationLogging
{
  public boolean isLoggingError();

  public boolean isLoggingWarning();

  public boolean isLoggingDebug();

  public void logError(String pMessage);

  public void logError(String pMessage, Throwable pThrowable);

  public void logError(Throwable pThrowable);

  public void logWarning(String pMessage);

  public void logDebug(String pMessage);

  public void logDebug(Throwable pThrowable);

  public void logDebug(String pMessage, Throwable pThrowable);
}

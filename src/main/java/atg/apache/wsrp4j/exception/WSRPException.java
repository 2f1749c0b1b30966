package atg.apache.wsrp4j.exception;

/**
 * A failure inside the WSRP producer, identified by its WSRP4J error code
 * (for example 1102: invalid registration, 3020: unknown portlet handle).
 */
public class WSRPException extends Exception
{
  private int mErrorCode;

  public WSRPException(int pErrorCode, String pMessage, Throwable pCause)
  {
    super(pMessage, pCause);
    mErrorCode = pErrorCode;
  }

  /**
   * Returns the error code of this exception.
   */
  public int getErrorCode()
  {
    return mErrorCode;
  }
}

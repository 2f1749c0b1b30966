package atg.apache.wsrp4j.exception;

import atg.apache.wsrp4j.log.Logger;

/**
 * Logs and throws WSRPExceptions.
 */
public class WSRPXHelper
{
  /**
   * Logs the error code at the given level and throws a WSRPException with it.
   */
  public static void throwX(Logger pLogger, int pLevel, String pMethod, int pErrorCode)
    throws WSRPException
  {
    throwX(pLogger, pLevel, pMethod, pErrorCode, null);
  }

  /**
   * Logs the error code and its cause at the given level and throws a
   * WSRPException with them.
   */
  public static void throwX(Logger pLogger, int pLevel, String pMethod, int pErrorCode,
                            Throwable pCause)
    throws WSRPException
  {
    String message = "WSRP error " + pErrorCode + " in " + pMethod;
    if (pLogger != null && pLogger.isLogging(pLevel)) {
      if (pCause == null)
        pLogger.text(pLevel, pMethod, message);
      else
        pLogger.stackTrace(pLevel, pMethod, message, pCause);
    }
    throw new WSRPException(pErrorCode, pCause == null ? message : message + ": " + pCause, pCause);
  }
}

package atg.wsrp.log;

import atg.apache.wsrp4j.log.Logger;
import atg.nucleus.logging.ApplicationLogging;

/**
 * A WSRP4J Logger that writes through the ApplicationLogging of a Nucleus
 * component: ERROR messages as errors, the others as debug messages.
 */
public class ATGLogger implements Logger
{
  private ApplicationLogging mLogging;

  public ATGLogger(ApplicationLogging pLogging)
  {
    mLogging = pLogging;
  }

  public boolean isLogging(int pLevel)
  {
    return pLevel <= ERROR ? mLogging.isLoggingError() : mLogging.isLoggingDebug();
  }

  public void text(int pLevel, String pMethod, String pMessage)
  {
    if (pLevel <= ERROR)
      mLogging.logError(pMethod + ": " + pMessage);
    else
      mLogging.logDebug(pMethod + ": " + pMessage);
  }

  public void stackTrace(int pLevel, String pMethod, String pMessage, Throwable pThrowable)
  {
    if (pLevel <= ERROR)
      mLogging.logError(pMethod + ": " + pMessage, pThrowable);
    else {
      mLogging.logDebug(pMethod + ": " + pMessage);
      mLogging.logDebug(pThrowable);
    }
  }
}

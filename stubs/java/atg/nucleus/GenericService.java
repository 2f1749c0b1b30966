/*
 * Stand-in for the ATG host's GenericService, the base class of Nucleus
 * components: it knows its absolute Nucleus name, is started by Nucleus
 * through doStartService(), and logs to standard error under its name the
 * messages of the levels its logging properties turn on.
 */
package atg.nucleus;

import atg.nucleus.logging.ApplicationLogging;

public class GenericService implements ApplicationLogging
{
  private String mAbsoluteName;
  private boolean mLoggingError = true;
  private boolean mLoggingWarning = true;
  private boolean mLoggingDebug = false;

  //-------------------------------------
  // Nucleus name and life cycle

  public String getAbsoluteName()
  {
    return mAbsoluteName;
  }

  public void setAbsoluteName(String pAbsoluteName)
  {
    mAbsoluteName = pAbsoluteName;
  }

  /**
   * Called by Nucleus once the component's properties are set.
   */
  public void doStartService() throws ServiceException
  {
  }

  /**
   * Called when the component is stopped.
   */
  public void doStopService() throws ServiceException
  {
  }

  //-------------------------------------
  // Logging properties

  public boolean isLoggingError()
  {
    return mLoggingError;
  }

  public void setLoggingError(boolean pLoggingError)
  {
    mLoggingError = pLoggingError;
  }

  public boolean isLoggingWarning()
  {
    return mLoggingWarning;
  }

  public void setLoggingWarning(boolean pLoggingWarning)
  {
    mLoggingWarning = pLoggingWarning;
  }

  public boolean isLoggingDebug()
  {
    return mLoggingDebug;
  }

  public void setLoggingDebug(boolean pLoggingDebug)
  {
    mLoggingDebug = pLoggingDebug;
  }

  //-------------------------------------
  // ApplicationLogging

  public void logError(String pMessage)
  {
    log(mLoggingError, "Error", pMessage, null);
  }

  public void logError(String pMessage, Throwable pThrowable)
  {
    log(mLoggingError, "Error", pMessage, pThrowable);
  }

  public void logError(Throwable pThrowable)
  {
    log(mLoggingError, "Error", null, pThrowable);
  }

  public void logWarning(String pMessage)
  {
    log(mLoggingWarning, "Warning", pMessage, null);
  }

  public void logDebug(String pMessage)
  {
    log(mLoggingDebug, "Debug", pMessage, null);
  }

  public void logDebug(Throwable pThrowable)
  {
    log(mLoggingDebug, "Debug", null, pThrowable);
  }

  public void logDebug(String pMessage, Throwable pThrowable)
  {
    log(mLoggingDebug, "Debug", pMessage, pThrowable);
  }

  void log(boolean pOn, String pLevel, String pMessage, Throwable pThrowable)
  {
    if (!pOn)
      return;
    StringBuilder line = new StringBuilder("**** ").append(pLevel).append('\t')
      .append(mAbsoluteName == null ? getClass().getName() : mAbsoluteName);
    if (pMessage != null)
      line.append('\t').append(pMessage);
    if (pThrowable != null)
      line.append('\t').append(pThrowable);
    System.err.println(line);
  }
}

/*
 * Stand-in for the ATG host's ServiceException: a component failed to start
 * or stop.
 */
package atg.nucleus;

public class ServiceException extends Exception
{
  public ServiceException(String pMessage)
  {
    super(pMessage);
  }

  public ServiceException(Throwable pCause)
  {
    super(pCause);
  }
}

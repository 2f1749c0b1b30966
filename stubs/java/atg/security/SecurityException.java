/*
 * Stand-in for the ATG host's SecurityException: access to a secured portal
 * object was denied.
 */
package atg.security;

public class SecurityException extends Exception
{
  public SecurityException(String pMessage)
  {
    super(pMessage);
  }
}

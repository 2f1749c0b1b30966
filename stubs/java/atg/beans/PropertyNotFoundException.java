/*
 * Stand-in for the ATG host's PropertyNotFoundException: a bean has no
 * property of the given name.
 */
package atg.beans;

public class PropertyNotFoundException extends Exception
{
  public PropertyNotFoundException(String pMessage)
  {
    super(pMessage);
  }
}

package atg.beans;

/**
 * Stand-in for the ATG host's PropertyNotFoundException: a bean has no
 * property of the given name.
 */
public class PropertyNotFoundException extends Exception
{
  public PropertyNotFoundException(String pMessage)
  {
    super(pMessage);
  }
}

/*
 * Stand-in for the WSRP 1.0 type CookieProtocol that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses: the
 * enumeration's values as constants, getValue() and fromValue(String).
 */
package oasis.names.tc.wsrp.v1.types;

public final class CookieProtocol
{
  public static final String _none = "none";
  public static final String _perUser = "perUser";
  public static final String _perGroup = "perGroup";

  public static final CookieProtocol none = new CookieProtocol(_none);
  public static final CookieProtocol perUser = new CookieProtocol(_perUser);
  public static final CookieProtocol perGroup = new CookieProtocol(_perGroup);

  private final String mValue;

  private CookieProtocol(String pValue)
  {
    mValue = pValue;
  }

  public String getValue()
  {
    return mValue;
  }

  public static CookieProtocol fromValue(String pValue)
  {
    if (_none.equals(pValue)) {
      return none;
    }
    if (_perUser.equals(pValue)) {
      return perUser;
    }
    if (_perGroup.equals(pValue)) {
      return perGroup;
    }
    throw new IllegalArgumentException("Unknown CookieProtocol value: " + pValue);
  }
}

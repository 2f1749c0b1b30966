/*
 * Stand-in for the WSRP 1.0 type Property that the JAX-RPC runtime generates
 * from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class Property
{
  private String mName;
  private String mLang;
  private String mStringValue;

  public Property()
  {
  }

  public String getName()
  {
    return mName;
  }

  public void setName(String pName)
  {
    mName = pName;
  }

  public String getLang()
  {
    return mLang;
  }

  public void setLang(String pLang)
  {
    mLang = pLang;
  }

  public String getStringValue()
  {
    return mStringValue;
  }

  public void setStringValue(String pStringValue)
  {
    mStringValue = pStringValue;
  }
}

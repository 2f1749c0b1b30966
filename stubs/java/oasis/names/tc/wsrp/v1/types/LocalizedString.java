/*
 * Stand-in for the WSRP 1.0 type LocalizedString that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class LocalizedString
{
  private String mValue;
  private String mLang;
  private String mResourceName;

  public LocalizedString()
  {
  }

  public String getValue()
  {
    return mValue;
  }

  public void setValue(String pValue)
  {
    mValue = pValue;
  }

  public String getLang()
  {
    return mLang;
  }

  public void setLang(String pLang)
  {
    mLang = pLang;
  }

  public String getResourceName()
  {
    return mResourceName;
  }

  public void setResourceName(String pResourceName)
  {
    mResourceName = pResourceName;
  }
}

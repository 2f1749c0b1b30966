/*
 * Stand-in for the WSRP 1.0 type ResourceValue that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class ResourceValue
{
  private String mLang;
  private String mValue;

  public ResourceValue()
  {
  }

  public String getLang()
  {
    return mLang;
  }

  public void setLang(String pLang)
  {
    mLang = pLang;
  }

  public String getValue()
  {
    return mValue;
  }

  public void setValue(String pValue)
  {
    mValue = pValue;
  }
}

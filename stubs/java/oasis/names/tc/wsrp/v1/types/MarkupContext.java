/*
 * Stand-in for the WSRP 1.0 type MarkupContext that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class MarkupContext
{
  private String mMimeType;
  private String mMarkupString;
  private String mLocale;

  public MarkupContext()
  {
  }

  public String getMimeType()
  {
    return mMimeType;
  }

  public void setMimeType(String pMimeType)
  {
    mMimeType = pMimeType;
  }

  public String getMarkupString()
  {
    return mMarkupString;
  }

  public void setMarkupString(String pMarkupString)
  {
    mMarkupString = pMarkupString;
  }

  public String getLocale()
  {
    return mLocale;
  }

  public void setLocale(String pLocale)
  {
    mLocale = pLocale;
  }
}

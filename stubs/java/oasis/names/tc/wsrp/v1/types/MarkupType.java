/*
 * Stand-in for the WSRP 1.0 type MarkupType that the JAX-RPC runtime generates
 * from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class MarkupType
{
  private String mMimeType;
  private String[] mModes;
  private String[] mWindowStates;
  private String[] mLocales;

  public MarkupType()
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

  public String[] getModes()
  {
    return mModes;
  }

  public void setModes(String[] pModes)
  {
    mModes = pModes;
  }

  public String[] getWindowStates()
  {
    return mWindowStates;
  }

  public void setWindowStates(String[] pWindowStates)
  {
    mWindowStates = pWindowStates;
  }

  public String[] getLocales()
  {
    return mLocales;
  }

  public void setLocales(String[] pLocales)
  {
    mLocales = pLocales;
  }
}

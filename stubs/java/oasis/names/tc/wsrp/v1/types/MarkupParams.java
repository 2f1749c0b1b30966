/*
 * Stand-in for the WSRP 1.0 type MarkupParams that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class MarkupParams
{
  private String[] mMimeTypes;
  private String mMode;
  private String mWindowState;
  private String mNavigationalState;
  private String[] mMarkupCharacterSets;

  public MarkupParams()
  {
  }

  public String[] getMimeTypes()
  {
    return mMimeTypes;
  }

  public void setMimeTypes(String[] pMimeTypes)
  {
    mMimeTypes = pMimeTypes;
  }

  public String getMode()
  {
    return mMode;
  }

  public void setMode(String pMode)
  {
    mMode = pMode;
  }

  public String getWindowState()
  {
    return mWindowState;
  }

  public void setWindowState(String pWindowState)
  {
    mWindowState = pWindowState;
  }

  public String getNavigationalState()
  {
    return mNavigationalState;
  }

  public void setNavigationalState(String pNavigationalState)
  {
    mNavigationalState = pNavigationalState;
  }

  public String[] getMarkupCharacterSets()
  {
    return mMarkupCharacterSets;
  }

  public void setMarkupCharacterSets(String[] pMarkupCharacterSets)
  {
    mMarkupCharacterSets = pMarkupCharacterSets;
  }
}

/*
 * Stand-in for the WSRP 1.0 type DestroyFailed that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class DestroyFailed
{
  private String mPortletHandle;
  private String mReason;

  public DestroyFailed()
  {
  }

  public String getPortletHandle()
  {
    return mPortletHandle;
  }

  public void setPortletHandle(String pPortletHandle)
  {
    mPortletHandle = pPortletHandle;
  }

  public String getReason()
  {
    return mReason;
  }

  public void setReason(String pReason)
  {
    mReason = pReason;
  }
}

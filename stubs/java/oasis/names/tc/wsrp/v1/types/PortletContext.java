/*
 * Stand-in for the WSRP 1.0 type PortletContext that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class PortletContext
{
  private String mPortletHandle;

  public PortletContext()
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
}

/*
 * Stand-in for the WSRP 1.0 type DestroyPortlets that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class DestroyPortlets
{
  private RegistrationContext mRegistrationContext;
  private String[] mPortletHandles;

  public DestroyPortlets()
  {
  }

  public RegistrationContext getRegistrationContext()
  {
    return mRegistrationContext;
  }

  public void setRegistrationContext(RegistrationContext pRegistrationContext)
  {
    mRegistrationContext = pRegistrationContext;
  }

  public String[] getPortletHandles()
  {
    return mPortletHandles;
  }

  public void setPortletHandles(String[] pPortletHandles)
  {
    mPortletHandles = pPortletHandles;
  }
}

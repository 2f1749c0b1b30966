/*
 * Stand-in for the WSRP 1.0 type GetPortletPropertyDescription that the JAX-
 * RPC runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class GetPortletPropertyDescription
{
  private RegistrationContext mRegistrationContext;
  private PortletContext mPortletContext;

  public GetPortletPropertyDescription()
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

  public PortletContext getPortletContext()
  {
    return mPortletContext;
  }

  public void setPortletContext(PortletContext pPortletContext)
  {
    mPortletContext = pPortletContext;
  }
}

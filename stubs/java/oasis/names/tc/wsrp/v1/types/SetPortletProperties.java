/*
 * Stand-in for the WSRP 1.0 type SetPortletProperties that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class SetPortletProperties
{
  private RegistrationContext mRegistrationContext;
  private PortletContext mPortletContext;
  private PropertyList mPropertyList;

  public SetPortletProperties()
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

  public PropertyList getPropertyList()
  {
    return mPropertyList;
  }

  public void setPropertyList(PropertyList pPropertyList)
  {
    mPropertyList = pPropertyList;
  }
}

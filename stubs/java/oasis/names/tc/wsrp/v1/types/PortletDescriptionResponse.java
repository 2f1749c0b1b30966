/*
 * Stand-in for the WSRP 1.0 type PortletDescriptionResponse that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class PortletDescriptionResponse
{
  private PortletDescription mPortletDescription;

  public PortletDescriptionResponse()
  {
  }

  public PortletDescription getPortletDescription()
  {
    return mPortletDescription;
  }

  public void setPortletDescription(PortletDescription pPortletDescription)
  {
    mPortletDescription = pPortletDescription;
  }
}

/*
 * Stand-in for the WSRP 1.0 type PortletPropertyDescriptionResponse that the
 * JAX-RPC runtime generates from the WSRP WSDL, with only the members the
 * producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class PortletPropertyDescriptionResponse
{
  private ModelDescription mModelDescription;

  public PortletPropertyDescriptionResponse()
  {
  }

  public ModelDescription getModelDescription()
  {
    return mModelDescription;
  }

  public void setModelDescription(ModelDescription pModelDescription)
  {
    mModelDescription = pModelDescription;
  }
}

/*
 * Stand-in for the WSRP 1.0 type GetPortletDescription that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class GetPortletDescription
{
  private RegistrationContext mRegistrationContext;
  private PortletContext mPortletContext;
  private String[] mDesiredLocales;

  public GetPortletDescription()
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

  public String[] getDesiredLocales()
  {
    return mDesiredLocales;
  }

  public void setDesiredLocales(String[] pDesiredLocales)
  {
    mDesiredLocales = pDesiredLocales;
  }
}

/*
 * Stand-in for the WSRP 1.0 type GetServiceDescription that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class GetServiceDescription
{
  private RegistrationContext mRegistrationContext;
  private String[] mDesiredLocales;

  public GetServiceDescription()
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

  public String[] getDesiredLocales()
  {
    return mDesiredLocales;
  }

  public void setDesiredLocales(String[] pDesiredLocales)
  {
    mDesiredLocales = pDesiredLocales;
  }
}

/*
 * Stand-in for the WSRP 1.0 type InitCookie that the JAX-RPC runtime generates
 * from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class InitCookie
{
  private RegistrationContext mRegistrationContext;

  public InitCookie()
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
}

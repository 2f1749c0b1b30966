/*
 * Stand-in for the WSRP 1.0 type ModifyRegistration that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class ModifyRegistration
{
  private RegistrationContext mRegistrationContext;
  private RegistrationData mRegistrationData;

  public ModifyRegistration()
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

  public RegistrationData getRegistrationData()
  {
    return mRegistrationData;
  }

  public void setRegistrationData(RegistrationData pRegistrationData)
  {
    mRegistrationData = pRegistrationData;
  }
}

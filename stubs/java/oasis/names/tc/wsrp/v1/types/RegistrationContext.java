/*
 * Stand-in for the WSRP 1.0 type RegistrationContext that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class RegistrationContext
{
  private String mRegistrationHandle;

  public RegistrationContext()
  {
  }

  public String getRegistrationHandle()
  {
    return mRegistrationHandle;
  }

  public void setRegistrationHandle(String pRegistrationHandle)
  {
    mRegistrationHandle = pRegistrationHandle;
  }
}

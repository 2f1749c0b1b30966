/*
 * Stand-in for the WSRP 1.0 type ReleaseSessions that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class ReleaseSessions
{
  private RegistrationContext mRegistrationContext;
  private String[] mSessionIDs;

  public ReleaseSessions()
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

  public String[] getSessionIDs()
  {
    return mSessionIDs;
  }

  public void setSessionIDs(String[] pSessionIDs)
  {
    mSessionIDs = pSessionIDs;
  }
}

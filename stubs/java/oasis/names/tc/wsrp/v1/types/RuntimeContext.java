/*
 * Stand-in for the WSRP 1.0 type RuntimeContext that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class RuntimeContext
{
  private String mSessionID;

  public RuntimeContext()
  {
  }

  public String getSessionID()
  {
    return mSessionID;
  }

  public void setSessionID(String pSessionID)
  {
    mSessionID = pSessionID;
  }
}

/*
 * Stand-in for the WSRP 1.0 type SessionContext that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class SessionContext
{
  private String mSessionID;
  private int mExpires;

  public SessionContext()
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

  public int getExpires()
  {
    return mExpires;
  }

  public void setExpires(int pExpires)
  {
    mExpires = pExpires;
  }
}

/*
 * Stand-in for the WSRP 1.0 type DestroyPortletsResponse that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class DestroyPortletsResponse
{
  private DestroyFailed[] mDestroyFailed;

  public DestroyPortletsResponse()
  {
  }

  public DestroyFailed[] getDestroyFailed()
  {
    return mDestroyFailed;
  }

  public void setDestroyFailed(DestroyFailed[] pDestroyFailed)
  {
    mDestroyFailed = pDestroyFailed;
  }
}

/*
 * Stand-in for the WSRP 1.0 type MarkupResponse that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class MarkupResponse
{
  private MarkupContext mMarkupContext;
  private SessionContext mSessionContext;

  public MarkupResponse()
  {
  }

  public MarkupContext getMarkupContext()
  {
    return mMarkupContext;
  }

  public void setMarkupContext(MarkupContext pMarkupContext)
  {
    mMarkupContext = pMarkupContext;
  }

  public SessionContext getSessionContext()
  {
    return mSessionContext;
  }

  public void setSessionContext(SessionContext pSessionContext)
  {
    mSessionContext = pSessionContext;
  }
}

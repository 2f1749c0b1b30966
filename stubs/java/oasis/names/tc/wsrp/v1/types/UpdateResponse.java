/*
 * Stand-in for the WSRP 1.0 type UpdateResponse that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class UpdateResponse
{
  private SessionContext mSessionContext;
  private MarkupContext mMarkupContext;
  private String mNavigationalState;

  public UpdateResponse()
  {
  }

  public SessionContext getSessionContext()
  {
    return mSessionContext;
  }

  public void setSessionContext(SessionContext pSessionContext)
  {
    mSessionContext = pSessionContext;
  }

  public MarkupContext getMarkupContext()
  {
    return mMarkupContext;
  }

  public void setMarkupContext(MarkupContext pMarkupContext)
  {
    mMarkupContext = pMarkupContext;
  }

  public String getNavigationalState()
  {
    return mNavigationalState;
  }

  public void setNavigationalState(String pNavigationalState)
  {
    mNavigationalState = pNavigationalState;
  }
}

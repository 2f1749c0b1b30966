/*
 * Stand-in for the WSRP 1.0 type InteractionParams that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class InteractionParams
{
  private String mInteractionState;
  private NamedString[] mFormParameters;

  public InteractionParams()
  {
  }

  public String getInteractionState()
  {
    return mInteractionState;
  }

  public void setInteractionState(String pInteractionState)
  {
    mInteractionState = pInteractionState;
  }

  public NamedString[] getFormParameters()
  {
    return mFormParameters;
  }

  public void setFormParameters(NamedString[] pFormParameters)
  {
    mFormParameters = pFormParameters;
  }
}

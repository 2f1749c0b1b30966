/*
 * Stand-in for the WSRP 1.0 type PerformBlockingInteraction that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class PerformBlockingInteraction
{
  private PortletContext mPortletContext;
  private RuntimeContext mRuntimeContext;
  private UserContext mUserContext;
  private MarkupParams mMarkupParams;
  private InteractionParams mInteractionParams;
  private RegistrationContext mRegistrationContext;

  public PerformBlockingInteraction()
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

  public PortletContext getPortletContext()
  {
    return mPortletContext;
  }

  public void setPortletContext(PortletContext pPortletContext)
  {
    mPortletContext = pPortletContext;
  }

  public RuntimeContext getRuntimeContext()
  {
    return mRuntimeContext;
  }

  public void setRuntimeContext(RuntimeContext pRuntimeContext)
  {
    mRuntimeContext = pRuntimeContext;
  }

  public UserContext getUserContext()
  {
    return mUserContext;
  }

  public void setUserContext(UserContext pUserContext)
  {
    mUserContext = pUserContext;
  }

  public MarkupParams getMarkupParams()
  {
    return mMarkupParams;
  }

  public void setMarkupParams(MarkupParams pMarkupParams)
  {
    mMarkupParams = pMarkupParams;
  }

  public InteractionParams getInteractionParams()
  {
    return mInteractionParams;
  }

  public void setInteractionParams(InteractionParams pInteractionParams)
  {
    mInteractionParams = pInteractionParams;
  }
}

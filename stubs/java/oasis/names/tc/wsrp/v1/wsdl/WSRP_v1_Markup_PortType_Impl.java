/*
 * Stand-in for the WSRP 1.0 port type WSRP_v1_Markup_PortType whose
 * implementation base the JAX-RPC runtime generates from the WSRP WSDL, with
 * only the operations the producer implements.
 */
package oasis.names.tc.wsrp.v1.wsdl;

import java.rmi.Remote;
import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.AccessDeniedFault;
import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.InconsistentParametersFault;
import oasis.names.tc.wsrp.v1.types.InitCookie;
import oasis.names.tc.wsrp.v1.types.InvalidCookieFault;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.InvalidSessionFault;
import oasis.names.tc.wsrp.v1.types.InvalidUserCategoryFault;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction;
import oasis.names.tc.wsrp.v1.types.PortletStateChangeRequiredFault;
import oasis.names.tc.wsrp.v1.types.ReleaseSessions;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.UnsupportedLocaleFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedMimeTypeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedModeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault;

public abstract class WSRP_v1_Markup_PortType_Impl implements Remote
{
  public abstract MarkupResponse getMarkup(GetMarkup pGetMarkup)
    throws AccessDeniedFault, InvalidSessionFault, OperationFailedFault,
           UnsupportedWindowStateFault, UnsupportedMimeTypeFault,
           InvalidUserCategoryFault, InconsistentParametersFault,
           InvalidHandleFault, InvalidCookieFault, UnsupportedModeFault,
           InvalidRegistrationFault, UnsupportedLocaleFault,
           MissingParametersFault, RemoteException;

  public abstract BlockingInteractionResponse performBlockingInteraction(PerformBlockingInteraction pPerformBlockingInteraction)
    throws PortletStateChangeRequiredFault, UnsupportedModeFault,
           MissingParametersFault, UnsupportedLocaleFault,
           InvalidRegistrationFault, InconsistentParametersFault,
           InvalidCookieFault, OperationFailedFault,
           UnsupportedWindowStateFault, InvalidHandleFault,
           AccessDeniedFault, InvalidUserCategoryFault,
           InvalidSessionFault, UnsupportedMimeTypeFault, RemoteException;

  public abstract ReturnAny releaseSessions(ReleaseSessions pReleaseSessions)
    throws MissingParametersFault, InvalidRegistrationFault,
           AccessDeniedFault, OperationFailedFault, RemoteException;

  public abstract ReturnAny initCookie(InitCookie pInitCookie)
    throws OperationFailedFault, AccessDeniedFault,
           InvalidRegistrationFault, RemoteException;
}

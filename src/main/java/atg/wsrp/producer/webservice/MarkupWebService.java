/*
 * Serves the WSRP v1 markup operations (rendering markup, blocking interactions, releasing
 * sessions and cookie setup) by handing each incoming request object unchanged to an ATGWSRPEngine
 * and returning that engine's response as is. Every operation first calls the private
 * getWSRPEngine helper, which looks the engine up anew on each request, so the class holds no
 * state of its own and needs no call order. If the lookup yields null the request ends with an
 * OperationFailedFault before the engine is reached; otherwise any fault the engine raises passes
 * straight to the caller.
 */
package atg.wsrp.producer.webservice;

import atg.wsrp.producer.ATGWSRPEngine;
import atg.wsrp.producer.util.Utilities;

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
import oasis.names.tc.wsrp.v1.wsdl.WSRP_v1_Markup_PortType_Impl;

/**
 * A JAXRPC implementation of ATG's WSRP offer
 */
public class MarkupWebService extends WSRP_v1_Markup_PortType_Impl
{
  //-------------------------------------
  // Class version string
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/webservice/MarkupWebService.java#2 $$Change: 651448 $";


  //-------------------------------------
  // API

  //-------------------------------------
  /**
   * Request markup for a portlet instance 
   */
  public MarkupResponse getMarkup(GetMarkup pGetMarkup)
    throws AccessDeniedFault, InvalidSessionFault, OperationFailedFault,
           UnsupportedWindowStateFault, UnsupportedMimeTypeFault, 
           InvalidUserCategoryFault, InconsistentParametersFault,
           InvalidHandleFault, InvalidCookieFault, UnsupportedModeFault, 
           InvalidRegistrationFault, UnsupportedLocaleFault, 
           MissingParametersFault, RemoteException
  {
    // No checking happens in this class, so apart from the helper's OperationFailedFault any
    // declared fault can only come from the engine.
    return getWSRPEngine().getMarkup(pGetMarkup);
  }
    
  //-------------------------------------
  /**
   * Perform the interaction and wait for the result
   */
  public BlockingInteractionResponse performBlockingInteraction(PerformBlockingInteraction pPerformBlockingInteraction)
    throws PortletStateChangeRequiredFault, UnsupportedModeFault, 
           MissingParametersFault, UnsupportedLocaleFault,
           InvalidRegistrationFault, InconsistentParametersFault,
           InvalidCookieFault, OperationFailedFault, 
           UnsupportedWindowStateFault, InvalidHandleFault,
           AccessDeniedFault, InvalidUserCategoryFault, 
           InvalidSessionFault, UnsupportedMimeTypeFault, RemoteException
  {
    // The interaction is delegated whole; whatever response object the engine builds is returned
    // without change.
    return getWSRPEngine().performBlockingInteraction(pPerformBlockingInteraction);
  }

  //-------------------------------------
  /**
   * Releases session data associated to a producer session id
   */
  public ReturnAny releaseSessions(ReleaseSessions pReleaseSessions)
    throws MissingParametersFault,
           InvalidRegistrationFault,
           AccessDeniedFault,
           OperationFailedFault,
           RemoteException
  {
    // The release request goes to the engine as received, so the engine alone decides which
    // session data is dropped.
    return getWSRPEngine().releaseSessions(pReleaseSessions);
  }

  //-------------------------------------
  /**
   * Initialize a cookie for the consumer
   */
  public ReturnAny initCookie(InitCookie pInitCookie)
    throws OperationFailedFault,
           AccessDeniedFault,
           InvalidRegistrationFault,
           RemoteException
  {
    // The consumer's cookie request is delegated directly; the returned ReturnAny comes from the
    // engine untouched.
    return getWSRPEngine().initCookie(pInitCookie);
  }


  //-------------------------------------
  // Helpers

  //-------------------------------------
  // Get the WSRP engine or throw an exception
  private ATGWSRPEngine getWSRPEngine() throws OperationFailedFault
  {
    // The engine is not cached in a field, so whatever Utilities returns at the time of each call
    // is the engine used for that request.
    ATGWSRPEngine engine = Utilities.getATGWSRPEngine();
    // A null engine is turned into OperationFailedFault because every operation here declares that
    // fault, letting one helper serve all four methods.
    if (engine == null)
    {
      // The fault is built with no message or detail, so the caller cannot tell this case apart
      // from other failures by its content.
      throw new OperationFailedFault();
    }
    return engine;
  }

}

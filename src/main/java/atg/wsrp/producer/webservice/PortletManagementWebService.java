/*
 * Serves the WSRP v1 portlet management operations (describing portlets and their properties,
 * cloning, destroying, and reading and writing persistent properties) by passing each request
 * object unchanged to an ATGWSRPEngine and returning its result directly. Each of the six
 * operations reaches the engine through the private getWSRPEngine helper, which repeats the lookup
 * on every request instead of keeping a reference, so the class holds no state and the operations
 * may be called in any order. A null engine ends the request with an OperationFailedFault before
 * any delegation; otherwise the engine's own faults propagate unchanged to the caller.
 */
package atg.wsrp.producer.webservice;

import atg.wsrp.producer.ATGWSRPEngine;
import atg.wsrp.producer.util.Utilities;

import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.AccessDeniedFault;
import oasis.names.tc.wsrp.v1.types.ClonePortlet;
import oasis.names.tc.wsrp.v1.types.DestroyPortlets;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;
import oasis.names.tc.wsrp.v1.types.GetPortletDescription;
import oasis.names.tc.wsrp.v1.types.GetPortletProperties;
import oasis.names.tc.wsrp.v1.types.GetPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types.InconsistentParametersFault;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.InvalidUserCategoryFault;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletPropertyDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.SetPortletProperties;
import oasis.names.tc.wsrp.v1.wsdl.WSRP_v1_PortletManagement_PortType_Impl;

/**
 * A JAXRPC implementation of ATG's WSRP offer
 */
public class PortletManagementWebService extends WSRP_v1_PortletManagement_PortType_Impl
{
  //-------------------------------------
  // Class version string
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/webservice/PortletManagementWebService.java#2 $$Change: 651448 $";


  //-------------------------------------
  // Methods

  //-------------------------------------
  /**
   * Describes the portlets + their metadata that are available.
   */
  public PortletDescriptionResponse getPortletDescription(GetPortletDescription pGetPortletDescription)
    throws InvalidHandleFault, InconsistentParametersFault, 
           InvalidUserCategoryFault, OperationFailedFault, 
           AccessDeniedFault, MissingParametersFault, InvalidRegistrationFault, RemoteException
  {
    // The description request goes straight to the engine, which alone builds the portlet metadata
    // returned here.
    return getWSRPEngine().getPortletDescription(pGetPortletDescription);
  }

  //-------------------------------------
  /**
   * Clone a portlet with a specified handle
   */
  public PortletContext clonePortlet(ClonePortlet pClonePortlet)
    throws OperationFailedFault, InvalidHandleFault, InvalidRegistrationFault,
           InconsistentParametersFault, InvalidUserCategoryFault, 
           AccessDeniedFault, MissingParametersFault, RemoteException
  {
    // Cloning is left entirely to the engine; the PortletContext it returns for the new instance
    // is handed back unchanged.
    return getWSRPEngine().clonePortlet(pClonePortlet);
  }

  //-------------------------------------
  /**
   * Destroy a list of instances of portlets, specified through a set of handles
   */
  public DestroyPortletsResponse destroyPortlets(DestroyPortlets pDestroyPortlets)
    throws MissingParametersFault, InconsistentParametersFault, 
           InvalidRegistrationFault, OperationFailedFault, RemoteException
  {
    // The whole list of handles travels to the engine in one call, so any per-handle outcome is
    // reported only in the engine's DestroyPortletsResponse.
    return getWSRPEngine().destroyPortlets(pDestroyPortlets);
  }

  //-------------------------------------
  /**
   * Sets persistent portlet properties 
   */
  public PortletContext setPortletProperties(SetPortletProperties pSetPortletProperties)
    throws OperationFailedFault, InvalidRegistrationFault, 
           MissingParametersFault, AccessDeniedFault,
           InconsistentParametersFault, InvalidHandleFault,
           InvalidUserCategoryFault, RemoteException
  {
    // The properties to store are not inspected here; the engine applies them and supplies the
    // PortletContext that is returned.
    return getWSRPEngine().setPortletProperties(pSetPortletProperties);
  }

  //-------------------------------------
  /**
   * Gets persistent portlet properties
   */
  public PropertyList getPortletProperties(GetPortletProperties pGetPortletProperties)
    throws InconsistentParametersFault, AccessDeniedFault,
           OperationFailedFault, MissingParametersFault,
           InvalidRegistrationFault, InvalidHandleFault,
           InvalidUserCategoryFault, RemoteException
  {
    // The engine reads and returns the stored properties; this method adds no filtering or
    // defaults of its own.
    return getWSRPEngine().getPortletProperties(pGetPortletProperties);
  }

  //-------------------------------------
  /**
   * Gets persistent portlet property descriptions
   */
  public PortletPropertyDescriptionResponse getPortletPropertyDescription(GetPortletPropertyDescription pGetPortletPropertyDescription)
    throws OperationFailedFault, InvalidUserCategoryFault, 
           AccessDeniedFault, InvalidHandleFault, 
           InconsistentParametersFault, MissingParametersFault, 
           InvalidRegistrationFault, RemoteException
  {
    // Property descriptions come back exactly as the engine produces them, with no change in this
    // class.
    return getWSRPEngine().getPortletPropertyDescription(pGetPortletPropertyDescription);
  }




  //-------------------------------------
  // Helpers

  //-------------------------------------
  // Get the WSRP engine or throw an exception
  private ATGWSRPEngine getWSRPEngine() throws OperationFailedFault
  {
    // Looking the engine up on each call means a null result affects only the current request; a
    // later call repeats the lookup.
    ATGWSRPEngine engine = Utilities.getATGWSRPEngine();
    if (engine == null)
    {
      // OperationFailedFault is declared by all six operations here, which is why the one helper
      // can throw it for each of them; it carries no message or detail.
      throw new OperationFailedFault();
    }
    return engine;
  }

}

package atg.wsrp.producer.webservice;

import atg.wsrp.producer.ATGWSRPEngine;
import atg.wsrp.producer.util.Utilities;

import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.wsdl.WSRP_v1_ServiceDescription_PortType_Impl;

/**
 * A JAXRPC implementation of ATG's WSRP offer
 */
public class ServiceDescriptionWebService extends WSRP_v1_ServiceDescription_PortType_Impl
{
  //-------------------------------------
  // Class version string
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/webservice/ServiceDescriptionWebService.java#2 $$Change: 651448 $";


  //-------------------------------------
  // API

  //-------------------------------------
  /**
   * Queries for the description of the portlets that can be offered by a Producer.
   */
  public ServiceDescription getServiceDescription(GetServiceDescription pGetServiceDescription)
    throws OperationFailedFault, InvalidRegistrationFault, RemoteException
  {
    return getWSRPEngine().getServiceDescription(pGetServiceDescription);
  }

  //-------------------------------------
  // Helpers

  //-------------------------------------
  // Get the WSRP engine or throw an exception
  private ATGWSRPEngine getWSRPEngine() throws OperationFailedFault
  {
    ATGWSRPEngine engine = Utilities.getATGWSRPEngine();
    if (engine == null)
    {
      throw new OperationFailedFault();
    }
    return engine;
  }
}

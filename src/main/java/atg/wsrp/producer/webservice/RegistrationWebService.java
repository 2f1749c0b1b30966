package atg.wsrp.producer.webservice;

import atg.wsrp.producer.ATGWSRPEngine;
import atg.wsrp.producer.util.Utilities;

import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.ModifyRegistration;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RegistrationState;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.wsdl.WSRP_v1_Registration_PortType_Impl;

/**
 * A JAXRPC implementation of Registration, the consumer equivalent for Producer
 * registration.
 */
public class RegistrationWebService extends WSRP_v1_Registration_PortType_Impl
{
  //-------------------------------------
  // Class version string
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/webservice/RegistrationWebService.java#2 $$Change: 651448 $";


  //-------------------------------------
  // API


  //-------------------------------------
  /**
   * Registers a consumer to the producer
   */
  public RegistrationContext register(RegistrationData pRegister)
    throws MissingParametersFault, OperationFailedFault, RemoteException
  {
    return getWSRPEngine().register(pRegister);
  }

  //-------------------------------------
  /**
   * Deregisters a consumer from a producer, assumes the producer
   * retained an identifier for the consumer, aka registration context.
   */
  public ReturnAny deregister(RegistrationContext pDeregisterRequest)
    throws InvalidRegistrationFault, OperationFailedFault, RemoteException
  {
    return getWSRPEngine().deregister(pDeregisterRequest);
  }

  //-------------------------------------
  /**
   * Modified a registration record. The modification can involve
   * capabilities m, aka service description, and/or a registration property.
   */
  public RegistrationState modifyRegistration(ModifyRegistration pModifyRegistration)
    throws MissingParametersFault, OperationFailedFault,
           InvalidRegistrationFault, RemoteException
  {
    return getWSRPEngine().modifyRegistration(pModifyRegistration);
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

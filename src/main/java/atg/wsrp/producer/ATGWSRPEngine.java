package atg.wsrp.producer;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.nucleus.GenericService;
import atg.wsrp.producer.service.ATGConsumerRegistry;
import atg.wsrp.producer.util.Utilities;

import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.ModifyRegistration;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RegistrationState;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.types.UnsupportedModeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault;

/**
 * The entry point of the WSRP request processing: the web services hand
 * each WSRP operation to this component, which checks the consumer's
 * registration, runs the operation through the Provider's services and turns
 * their WSRPExceptions into the WSRP faults.
 */
public class ATGWSRPEngine extends GenericService
{
  //-------------------------------------
  // Properties

  private ATGConsumerRegistry mConsumerRegistry;

  /**
   * Returns the registry of the consumers registered with this producer.
   */
  public ATGConsumerRegistry getConsumerRegistry()
  {
    return mConsumerRegistry;
  }

  public void setConsumerRegistry(ATGConsumerRegistry pConsumerRegistry)
  {
    mConsumerRegistry = pConsumerRegistry;
  }

  //-------------------------------------
  // Service Description

  //-------------------------------------
  /**
   * Returns the producer's service description; a given registration context
   * must name a valid registration.
   */
  public ServiceDescription getServiceDescription(GetServiceDescription pGetServiceDescription)
    throws OperationFailedFault, InvalidRegistrationFault, RemoteException
  {
    try {
      RegistrationContext context = pGetServiceDescription.getRegistrationContext();
      if (context != null)
        checkRegistration(context);
      return Utilities.getProvider().getDescriptionHandler()
        .get(context, pGetServiceDescription.getDesiredLocales());
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  // Registration

  //-------------------------------------
  /**
   * Registers a consumer and returns the context that holds its new
   * registration handle.
   */
  public RegistrationContext register(RegistrationData pRegister)
    throws MissingParametersFault, OperationFailedFault, RemoteException
  {
    try {
      return getConsumerRegistry().register(pRegister).getRegistrationContext();
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Replaces the data of a consumer's registration.
   */
  public RegistrationState modifyRegistration(ModifyRegistration pModifyRegistration)
    throws MissingParametersFault, OperationFailedFault,
           InvalidRegistrationFault, RemoteException
  {
    RegistrationContext context = pModifyRegistration.getRegistrationContext();
    if (context == null || pModifyRegistration.getRegistrationData() == null)
      throw new MissingParametersFault("A registration context and data are required");
    try {
      getConsumerRegistry().modifyRegistration(context.getRegistrationHandle(),
                                               pModifyRegistration.getRegistrationData());
      return new RegistrationState();
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Removes a consumer's registration.
   */
  public ReturnAny deregister(RegistrationContext pDeregisterRequest)
    throws InvalidRegistrationFault, OperationFailedFault, RemoteException
  {
    try {
      getConsumerRegistry().deregister(pDeregisterRequest.getRegistrationHandle());
      return new ReturnAny();
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  // Helpers

  //-------------------------------------
  /**
   * Throws an InvalidRegistrationFault when the producer requires
   * registration and the context names no valid registration.
   */
  void checkRegistration(RegistrationContext pContext)
    throws InvalidRegistrationFault, WSRPException
  {
    if (getConsumerRegistry().isRegistrationRequired()
        && (pContext == null || !getConsumerRegistry().check(pContext.getRegistrationHandle()))) {
      throw new InvalidRegistrationFault("Invalid registration " +
        (pContext == null ? null : pContext.getRegistrationHandle()));
    }
  }

  //-------------------------------------
  /**
   * Returns the WSRP fault that stands for the exception's error code.
   */
  RemoteException fault(WSRPException pException)
  {
    String message = pException.getMessage();
    switch (pException.getErrorCode()) {
      case 1102:
        return new InvalidRegistrationFault(message);
      case 1107:
        return new MissingParametersFault(message);
      case 1112:
        return new UnsupportedModeFault(message);
      case 1113:
        return new UnsupportedWindowStateFault(message);
      case 3020:
        return new InvalidHandleFault(message);
      default:
        if (isLoggingError())
          logError(message, pException);
        return new OperationFailedFault(message);
    }
  }
}

/*
 * Stand-in for the WSRP 1.0 port type WSRP_v1_Registration_PortType whose
 * implementation base the JAX-RPC runtime generates from the WSRP WSDL, with
 * only the operations the producer implements.
 */
package oasis.names.tc.wsrp.v1.wsdl;

import java.rmi.Remote;
import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.ModifyRegistration;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RegistrationState;
import oasis.names.tc.wsrp.v1.types.ReturnAny;

public abstract class WSRP_v1_Registration_PortType_Impl implements Remote
{
  public abstract RegistrationContext register(RegistrationData pRegister)
    throws MissingParametersFault, OperationFailedFault, RemoteException;

  public abstract ReturnAny deregister(RegistrationContext pDeregisterRequest)
    throws InvalidRegistrationFault, OperationFailedFault, RemoteException;

  public abstract RegistrationState modifyRegistration(ModifyRegistration pModifyRegistration)
    throws MissingParametersFault, OperationFailedFault,
           InvalidRegistrationFault, RemoteException;
}

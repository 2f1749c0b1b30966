/*
 * Stand-in for the WSRP 1.0 port type WSRP_v1_ServiceDescription_PortType
 * whose implementation base the JAX-RPC runtime generates from the WSRP WSDL,
 * with only the operations the producer implements.
 */
package oasis.names.tc.wsrp.v1.wsdl;

import java.rmi.Remote;
import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

public abstract class WSRP_v1_ServiceDescription_PortType_Impl implements Remote
{
  public abstract ServiceDescription getServiceDescription(GetServiceDescription pGetServiceDescription)
    throws OperationFailedFault, InvalidRegistrationFault, RemoteException;
}

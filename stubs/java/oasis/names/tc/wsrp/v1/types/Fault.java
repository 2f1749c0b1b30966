/*
 * Stand-in for the WSRP 1.0 type Fault, the common fault type of the WSRP
 * WSDL, that the JAX-RPC runtime generates from it, with only the members the
 * producer uses. JAX-RPC runtimes carry SOAP faults as RemoteExceptions.
 */
package oasis.names.tc.wsrp.v1.types;

import java.rmi.RemoteException;

public class Fault extends RemoteException
{
  public Fault(String pMessage)
  {
    super(pMessage);
  }
}

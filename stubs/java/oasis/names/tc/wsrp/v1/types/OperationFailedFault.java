/*
 * Stand-in for the WSRP 1.0 fault OperationFailedFault that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class OperationFailedFault extends Fault
{
  public OperationFailedFault()
  {
    super(null);
  }

  public OperationFailedFault(String pMessage)
  {
    super(pMessage);
  }
}

/*
 * Stand-in for the WSRP 1.0 fault InvalidHandleFault that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class InvalidHandleFault extends Fault
{
  public InvalidHandleFault()
  {
    super(null);
  }

  public InvalidHandleFault(String pMessage)
  {
    super(pMessage);
  }
}

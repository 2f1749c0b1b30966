/*
 * Stand-in for the WSRP 1.0 fault InvalidRegistrationFault that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class InvalidRegistrationFault extends Fault
{
  public InvalidRegistrationFault()
  {
    super(null);
  }

  public InvalidRegistrationFault(String pMessage)
  {
    super(pMessage);
  }
}

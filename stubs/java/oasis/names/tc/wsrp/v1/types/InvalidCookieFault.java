/*
 * Stand-in for the WSRP 1.0 fault InvalidCookieFault that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class InvalidCookieFault extends Fault
{
  public InvalidCookieFault()
  {
    super(null);
  }

  public InvalidCookieFault(String pMessage)
  {
    super(pMessage);
  }
}

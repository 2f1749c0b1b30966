/*
 * Stand-in for the WSRP 1.0 fault UnsupportedMimeTypeFault that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class UnsupportedMimeTypeFault extends Fault
{
  public UnsupportedMimeTypeFault()
  {
    super(null);
  }

  public UnsupportedMimeTypeFault(String pMessage)
  {
    super(pMessage);
  }
}

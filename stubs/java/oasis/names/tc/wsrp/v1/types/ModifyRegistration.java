/*
 * Stand-in for the WSRP 1.0 type ModifyRegistration that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class ModifyRegistration
{
  public ModifyRegistration()
  {
  }
}

/*
 * Stand-in for the WSRP 1.0 fault InconsistentParametersFault that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class InconsistentParametersFault extends Fault
{
  public InconsistentParametersFault()
  {
    super(null);
  }

  public InconsistentParametersFault(String pMessage)
  {
    super(pMessage);
  }
}

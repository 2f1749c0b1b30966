/*
 * Stand-in for the WSRP 1.0 type PropertyList that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class PropertyList
{
  private Property[] mProperties;

  public PropertyList()
  {
  }

  public Property[] getProperties()
  {
    return mProperties;
  }

  public void setProperties(Property[] pProperties)
  {
    mProperties = pProperties;
  }
}

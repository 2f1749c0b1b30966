/*
 * Stand-in for the WSRP 1.0 type Resource that the JAX-RPC runtime generates
 * from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class Resource
{
  private String mResourceName;
  private ResourceValue[] mValues;

  public Resource()
  {
  }

  public String getResourceName()
  {
    return mResourceName;
  }

  public void setResourceName(String pResourceName)
  {
    mResourceName = pResourceName;
  }

  public ResourceValue[] getValues()
  {
    return mValues;
  }

  public void setValues(ResourceValue[] pValues)
  {
    mValues = pValues;
  }
}

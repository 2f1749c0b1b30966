/*
 * Stand-in for the WSRP 1.0 type ResourceList that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class ResourceList
{
  private Resource[] mResources;
  private Extension[] mExtensions;

  public ResourceList()
  {
  }

  public Resource[] getResources()
  {
    return mResources;
  }

  public void setResources(Resource[] pResources)
  {
    mResources = pResources;
  }

  public Extension[] getExtensions()
  {
    return mExtensions;
  }

  public void setExtensions(Extension[] pExtensions)
  {
    mExtensions = pExtensions;
  }
}

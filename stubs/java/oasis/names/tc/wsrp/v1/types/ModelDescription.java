/*
 * Stand-in for the WSRP 1.0 type ModelDescription that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class ModelDescription
{
  private PropertyDescription[] mPropertyDescriptions;
  private ModelTypes mModelTypes;
  private Extension[] mExtensions;

  public ModelDescription()
  {
  }

  public PropertyDescription[] getPropertyDescriptions()
  {
    return mPropertyDescriptions;
  }

  public void setPropertyDescriptions(PropertyDescription[] pPropertyDescriptions)
  {
    mPropertyDescriptions = pPropertyDescriptions;
  }

  public ModelTypes getModelTypes()
  {
    return mModelTypes;
  }

  public void setModelTypes(ModelTypes pModelTypes)
  {
    mModelTypes = pModelTypes;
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

/*
 * Stand-in for the ATG host's DynamicPropertyDescriptor: a property of a
 * dynamic bean such as a repository item, with the type of its values and,
 * for a property whose value is itself a dynamic bean, that bean's
 * description (for a repository item, its RepositoryItemDescriptor).
 */
package atg.beans;

import java.beans.FeatureDescriptor;

public class DynamicPropertyDescriptor extends FeatureDescriptor
{
  private Class mPropertyType;
  private Object mPropertyBeanInfo;

  public DynamicPropertyDescriptor(String pName, Class pPropertyType,
                                   Object pPropertyBeanInfo)
  {
    setName(pName);
    mPropertyType = pPropertyType;
    mPropertyBeanInfo = pPropertyBeanInfo;
  }

  public Class getPropertyType()
  {
    return mPropertyType;
  }

  /**
   * Returns the description of the property's value, or null if the value
   * is not a dynamic bean.
   */
  public Object getPropertyBeanInfo()
  {
    return mPropertyBeanInfo;
  }
}

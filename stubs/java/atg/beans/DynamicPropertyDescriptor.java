/*
 * Stand-in for the ATG host's DynamicPropertyDescriptor: a property of a
 * dynamic bean such as a repository item and, for a property whose value is
 * itself a dynamic bean, that bean's description (for a repository item,
 * its RepositoryItemDescriptor).
 */
package atg.beans;

import java.beans.FeatureDescriptor;

public class DynamicPropertyDescriptor extends FeatureDescriptor
{
  private Object mPropertyBeanInfo;

  public DynamicPropertyDescriptor(String pName, Object pPropertyBeanInfo)
  {
    setName(pName);
    mPropertyBeanInfo = pPropertyBeanInfo;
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

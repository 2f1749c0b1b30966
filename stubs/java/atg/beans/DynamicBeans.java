/*
 * Stand-in for the ATG host's DynamicBeans: reads and writes a dotted
 * sub-property such as <code>postal.city</code> of a repository item,
 * following item-valued properties.
 */
package atg.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

public class DynamicBeans
{
  /**
   * Returns the value of the dotted property, or null if an item on the way
   * is null.
   */
  public static Object getSubPropertyValue(Object pBean, String pPropertyName)
    throws PropertyNotFoundException
  {
    Object bean = pBean;
    String[] names = pPropertyName.split("\\.");
    for (int i = 0; i < names.length && bean != null; i++) {
      bean = item(bean, names[i]).getPropertyValue(names[i]);
    }
    return bean;
  }

  /**
   * Sets the value of the dotted property on the item it names.
   */
  public static void setSubPropertyValue(Object pBean, String pPropertyName,
                                         Object pValue)
    throws PropertyNotFoundException
  {
    int dot = pPropertyName.lastIndexOf('.');
    Object bean = dot < 0 ? pBean : getSubPropertyValue(pBean, pPropertyName.substring(0, dot));
    String name = pPropertyName.substring(dot + 1);
    if (!(bean instanceof MutableRepositoryItem))
      throw new PropertyNotFoundException("No item holds " + pPropertyName);
    ((MutableRepositoryItem)item(bean, name)).setPropertyValue(name, pValue);
  }

  //-------------------------------------
  // Returns the bean as an item that has the named property
  static RepositoryItem item(Object pBean, String pName)
    throws PropertyNotFoundException
  {
    if (pBean instanceof RepositoryItem) {
      try {
        DynamicPropertyDescriptor[] descriptors =
          ((RepositoryItem)pBean).getItemDescriptor().getPropertyDescriptors();
        for (int i = 0; i < descriptors.length; i++) {
          if (descriptors[i].getName().equals(pName))
            return (RepositoryItem)pBean;
        }
      }
      catch (RepositoryException exc) {
        throw new PropertyNotFoundException(exc.getMessage());
      }
    }
    throw new PropertyNotFoundException("No property " + pName + " in " + pBean);
  }
}

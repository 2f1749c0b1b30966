/*
 * Stand-in for an item descriptor of the ATG host's repository: the
 * properties one type of item has, read from the repository's definition
 * file, and the view that queries its stored items.
 */
package atg.adapter.memory;

import atg.beans.DynamicPropertyDescriptor;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryItemDescriptor implements RepositoryItemDescriptor
{
  private MemoryRepository mRepository;
  private String mItemDescriptorName;
  private Map mProperties = new LinkedHashMap();
  private Map mDefaultValues = new LinkedHashMap();

  MemoryItemDescriptor(MemoryRepository pRepository, String pItemDescriptorName)
  {
    mRepository = pRepository;
    mItemDescriptorName = pItemDescriptorName;
  }

  public String getItemDescriptorName()
  {
    return mItemDescriptorName;
  }

  public DynamicPropertyDescriptor[] getPropertyDescriptors()
  {
    return (DynamicPropertyDescriptor[])mProperties.values().toArray(
      new DynamicPropertyDescriptor[mProperties.size()]);
  }

  public RepositoryView getRepositoryView()
  {
    return new MemoryView(mRepository, this);
  }

  void addProperty(DynamicPropertyDescriptor pProperty)
  {
    mProperties.put(pProperty.getName(), pProperty);
  }

  void setDefaultValue(String pPropertyName, Object pValue)
  {
    mDefaultValues.put(pPropertyName, pValue);
  }

  Map getDefaultValues()
  {
    return mDefaultValues;
  }

  void checkProperty(String pPropertyName)
  {
    if (!mProperties.containsKey(pPropertyName))
      throw new IllegalArgumentException("No property " + pPropertyName +
                                         " in item descriptor " + mItemDescriptorName);
  }
}

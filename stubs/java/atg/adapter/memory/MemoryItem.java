/*
 * Stand-in for an item of the ATG host's repository: the values of the
 * properties its item descriptor declares, held in memory; transient until
 * its repository adds it.
 */
package atg.adapter.memory;

import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryItemDescriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryItem implements MutableRepositoryItem
{
  private MemoryRepository mRepository;
  private MemoryItemDescriptor mItemDescriptor;
  private String mRepositoryId;
  private Map mValues = new HashMap();
  boolean mTransient = true;

  MemoryItem(MemoryRepository pRepository, MemoryItemDescriptor pItemDescriptor,
             String pRepositoryId)
  {
    mRepository = pRepository;
    mItemDescriptor = pItemDescriptor;
    mRepositoryId = pRepositoryId;
  }

  public String getRepositoryId()
  {
    return mRepositoryId;
  }

  public Repository getRepository()
  {
    return mRepository;
  }

  public RepositoryItemDescriptor getItemDescriptor()
  {
    return mItemDescriptor;
  }

  public boolean isTransient()
  {
    return mTransient;
  }

  public Collection<String> getContextMemberships()
  {
    return Collections.emptyList();
  }

  public Object getPropertyValue(String pPropertyName)
  {
    mItemDescriptor.checkProperty(pPropertyName);
    return mValues.get(pPropertyName);
  }

  public void setPropertyValue(String pPropertyName, Object pPropertyValue)
  {
    mItemDescriptor.checkProperty(pPropertyName);
    mValues.put(pPropertyName, pPropertyValue);
  }

  Map getValues()
  {
    return mValues;
  }

  public String toString()
  {
    return mItemDescriptor.getItemDescriptorName() + ":" + mRepositoryId;
  }
}

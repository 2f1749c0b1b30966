/*
 * Stand-in for a query of the ATG host's repository: every item, or the
 * items whose property equals a value.
 */
package atg.adapter.memory;

import atg.repository.Query;

public class MemoryQuery implements Query
{
  private String mPropertyName;
  private Object mValue;

  MemoryQuery(String pPropertyName, Object pValue)
  {
    mPropertyName = pPropertyName;
    mValue = pValue;
  }

  boolean matches(MemoryItem pItem)
  {
    if (mPropertyName == null)
      return true;
    Object value = pItem.getPropertyValue(mPropertyName);
    return value == null ? mValue == null : value.equals(mValue);
  }
}

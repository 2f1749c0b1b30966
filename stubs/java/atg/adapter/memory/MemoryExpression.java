/*
 * Stand-in for a query expression of the ATG host's repository: a property
 * name or a constant value.
 */
package atg.adapter.memory;

import atg.repository.QueryExpression;

public class MemoryExpression implements QueryExpression
{
  private String mPropertyName;
  private Object mValue;

  MemoryExpression(String pPropertyName, Object pValue)
  {
    mPropertyName = pPropertyName;
    mValue = pValue;
  }

  String getPropertyName()
  {
    return mPropertyName;
  }

  Object getValue()
  {
    return mValue;
  }
}

/*
 * Stand-in for the ATG host's portlet preference: a name and its values.
 */
package atg.portal.portletstandard.om.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.pluto.om.common.Preference;
import org.apache.pluto.om.common.PreferenceCtrl;

public class ATGPreference implements Preference, PreferenceCtrl
{
  private String mName;
  private List mValues;
  private boolean mReadOnly;

  public ATGPreference(String pName, List pValues)
  {
    mName = pName;
    mValues = pValues == null ? null : new ArrayList(pValues);
  }

  public String getName()
  {
    return mName;
  }

  public void setName(String pName)
  {
    mName = pName;
  }

  public Iterator getValues()
  {
    return mValues == null ? null : mValues.iterator();
  }

  public void setValues(List pValues)
  {
    mValues = pValues == null ? null : new ArrayList(pValues);
  }

  List getValueList()
  {
    return mValues;
  }

  public boolean isReadOnly()
  {
    return mReadOnly;
  }

  public void setReadOnly(String pReadOnly)
  {
    mReadOnly = Boolean.valueOf(pReadOnly).booleanValue();
  }

  public boolean isValueSet()
  {
    return mValues != null;
  }
}

/*
 * Stand-in for the ATG host's portlet preference sets: preferences by name,
 * read from and written back to a map of names to value lists.
 */
package atg.portal.portletstandard.om.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.portlet.PreferencesValidator;

import org.apache.pluto.om.common.Preference;
import org.apache.pluto.om.common.PreferenceSet;
import org.apache.pluto.om.common.PreferenceSetCtrl;

public class ATGPreferenceSet implements PreferenceSet, PreferenceSetCtrl
{
  private Map mPreferences = new LinkedHashMap();

  public ATGPreferenceSet(Map pValues)
  {
    for (Iterator iter = pValues.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry)iter.next();
      add((String)entry.getKey(), (List)entry.getValue());
    }
  }

  public Iterator iterator()
  {
    return new ArrayList(mPreferences.values()).iterator();
  }

  public Preference get(String pName)
  {
    return (Preference)mPreferences.get(pName);
  }

  /** Gear preferences have no validator. */
  public PreferencesValidator getPreferencesValidator()
  {
    return null;
  }

  public Preference add(String pName, List pValues)
  {
    Preference preference = new ATGPreference(pName, pValues);
    mPreferences.put(pName, preference);
    return preference;
  }

  public Preference remove(String pName)
  {
    return (Preference)mPreferences.remove(pName);
  }

  public void remove(Preference pPreference)
  {
    remove(pPreference.getName());
  }

  /**
   * Returns the preferences as a map of names to value lists.
   */
  public Map getValueMap()
  {
    Map values = new LinkedHashMap();
    for (Iterator iter = mPreferences.values().iterator(); iter.hasNext();) {
      ATGPreference preference = (ATGPreference)iter.next();
      values.put(preference.getName(), preference.getValueList());
    }
    return values;
  }
}

/*
 * Stand-in for the ATG host's Gear: an instance of a gear definition placed
 * in a community, with the portlet preference values stored for it,
 * configured as a Nucleus component.
 */
package atg.portal.framework;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Gear
{
  private String mId;
  private GearDefinition mGearDefinition;
  private Map mPreferenceValues = new HashMap();

  public String getId()
  {
    return mId;
  }

  public void setId(String pId)
  {
    mId = pId;
  }

  public GearDefinition getGearDefinition()
  {
    return mGearDefinition;
  }

  public void setGearDefinition(GearDefinition pGearDefinition)
  {
    mGearDefinition = pGearDefinition;
  }

  /**
   * Returns the portlet preference values stored for this gear: each name
   * to its list of String values.
   */
  public synchronized Map getPreferenceValues()
  {
    return new HashMap(mPreferenceValues);
  }

  /**
   * Stores the portlet preference values of this gear.
   */
  public synchronized void setPreferenceValues(Map pPreferenceValues)
  {
    mPreferenceValues = new HashMap(pPreferenceValues);
  }
}

/*
 * Stand-in for the ATG host's portlet entity of a JSR168 gear: the gear's
 * portlet with the preferences stored for the gear over the portlet's
 * defaults. Changes made through the preference set's controller are
 * written to the gear by store().
 */
package atg.portal.portletstandard.om.entity;

import atg.portal.framework.Gear;
import atg.portal.portletstandard.om.common.ATGObjectID;
import atg.portal.portletstandard.om.common.ATGPreferenceSet;
import atg.portal.portletstandard.om.portlet.ATGPortletDefinitionImpl;

import java.util.Locale;
import java.util.Map;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.ObjectID;
import org.apache.pluto.om.common.PreferenceSet;
import org.apache.pluto.om.entity.PortletApplicationEntity;
import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.entity.PortletEntityCtrl;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.om.window.PortletWindowList;

public class ATGPortletEntity implements PortletEntity, PortletEntityCtrl
{
  private Gear mGear;
  private ATGPreferenceSet mPreferenceSet;

  public ATGPortletEntity(Gear pGear)
  {
    mGear = pGear;
  }

  public ObjectID getId()
  {
    return new ATGObjectID(mGear.getId());
  }

  public PortletDefinition getPortletDefinition()
  {
    return new ATGPortletDefinitionImpl(mGear.getGearDefinition());
  }

  public synchronized PreferenceSet getPreferenceSet()
  {
    if (mPreferenceSet == null) {
      Map values = ((ATGPortletDefinitionImpl)getPortletDefinition()).getDefaultPreferenceValues();
      values.putAll(mGear.getPreferenceValues());
      mPreferenceSet = new ATGPreferenceSet(values);
    }
    return mPreferenceSet;
  }

  public Description getDescription(Locale pLocale)
  {
    return getPortletDefinition().getDescription(pLocale);
  }

  //-------------------------------------
  // PortletEntityCtrl

  /**
   * Stores the preferences of this entity for its gear.
   */
  public synchronized void store()
  {
    if (mPreferenceSet != null)
      mGear.setPreferenceValues(mPreferenceSet.getValueMap());
  }

  /**
   * Drops the changes not stored yet.
   */
  public synchronized void reset()
  {
    mPreferenceSet = null;
  }

  public void setId(String pId)
  {
    throw new UnsupportedOperationException("The entity of a gear has the gear's id");
  }

  public void setPortletDefinition(PortletDefinition pPortletDefinition)
  {
    throw new UnsupportedOperationException("The entity of a gear has the gear's portlet");
  }

  //-------------------------------------
  // A gear's entity belongs to no portlet application entity and keeps
  // no list of windows.

  public PortletApplicationEntity getPortletApplicationEntity()
  {
    return null;
  }

  public PortletWindowList getPortletWindowList()
  {
    return null;
  }
}

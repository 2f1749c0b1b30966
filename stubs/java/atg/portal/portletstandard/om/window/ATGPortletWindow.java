/*
 * Stand-in for the ATG host's portlet window of a JSR168 gear: its id is the
 * gear's id, and its entity is the gear's portlet entity.
 */
package atg.portal.portletstandard.om.window;

import atg.portal.framework.Gear;
import atg.portal.portletstandard.om.common.ATGObjectID;
import atg.portal.portletstandard.om.entity.ATGPortletEntity;

import org.apache.pluto.om.common.ObjectID;
import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.window.PortletWindow;

public class ATGPortletWindow implements PortletWindow
{
  private Gear mGear;

  public ATGPortletWindow(Gear pGear)
  {
    mGear = pGear;
  }

  public ObjectID getId()
  {
    return new ATGObjectID(mGear.getId());
  }

  public PortletEntity getPortletEntity()
  {
    return new ATGPortletEntity(mGear);
  }
}

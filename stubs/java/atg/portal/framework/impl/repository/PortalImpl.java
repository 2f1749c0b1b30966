/*
 * Stand-in for the ATG host's repository-backed portal: a portal and its
 * communities, configured as a Nucleus component. The stand-in has no
 * access control, so the secured and unsecured lookups agree.
 */
package atg.portal.framework.impl.repository;

import atg.portal.framework.Community;
import atg.portal.framework.Gear;
import atg.portal.framework.Portal;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class PortalImpl implements Portal
{
  private Community[] mCommunities = new Community[0];

  public Community[] getCommunities()
  {
    return mCommunities;
  }

  public void setCommunities(Community[] pCommunities)
  {
    mCommunities = pCommunities;
  }

  public Set getGearSet()
  {
    Set gears = new LinkedHashSet();
    for (int i = 0; i < mCommunities.length; i++)
      gears.addAll(mCommunities[i].getGearSet());
    return gears;
  }

  public Gear getGearById(String pGearId)
  {
    return unsecuredGetGearById(pGearId);
  }

  /**
   * Returns the portal's gear of the given id, or null.
   */
  public Gear unsecuredGetGearById(String pGearId)
  {
    for (Iterator iter = getGearSet().iterator(); iter.hasNext();) {
      Gear gear = (Gear)iter.next();
      if (gear.getId().equals(pGearId))
        return gear;
    }
    return null;
  }

  /**
   * Returns the portal's community of the given id, or null.
   */
  public Community unsecuredGetCommunityById(String pCommunityId)
  {
    for (int i = 0; i < mCommunities.length; i++) {
      if (mCommunities[i].getId().equals(pCommunityId))
        return mCommunities[i];
    }
    return null;
  }
}

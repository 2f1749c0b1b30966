/*
 * Stand-in for the ATG host's Portal interface: a portal and the gears of
 * its communities.
 */
package atg.portal.framework;

import atg.security.SecurityException;

import java.util.Set;

public interface Portal
{
  /**
   * Returns the gears of all the portal's communities.
   */
  public Set getGearSet();

  /**
   * Returns the portal's gear of the given id, or null.
   */
  public Gear getGearById(String pGearId) throws SecurityException;
}

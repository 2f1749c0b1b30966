/*
 * Stand-in for the ATG host's portal Utilities: finds a portal by name. The
 * host's portals are the Nucleus components
 * <code>/atg/portal/framework/portals/&lt;name&gt;</code>.
 */
package atg.portal.framework;

import atg.nucleus.Nucleus;

public class Utilities
{
  public static Portal getPortal(String pPortalName)
  {
    return (Portal)Nucleus.getGlobalNucleus().resolveName("/atg/portal/framework/portals/" + pPortalName);
  }
}

/*
 * Stand-in for the ATG host's Community: a community of a portal and its
 * gears, configured as a Nucleus component.
 */
package atg.portal.framework;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class Community
{
  private String mId;
  private Gear[] mGears = new Gear[0];

  public String getId()
  {
    return mId;
  }

  public void setId(String pId)
  {
    mId = pId;
  }

  public Gear[] getGears()
  {
    return mGears;
  }

  public void setGears(Gear[] pGears)
  {
    mGears = pGears;
  }

  /**
   * Returns the community's gears.
   */
  public Set getGearSet()
  {
    return new LinkedHashSet(Arrays.asList(mGears));
  }
}

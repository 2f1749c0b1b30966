/*
 * Stand-in for the ATG host's gear modes: what a gear is rendering, its
 * content or one of its configuration or information pages.
 */
package atg.portal.framework.impl.repository;

import java.util.Arrays;
import java.util.List;

public final class GearModeImpl
{
  static final List NAMES = Arrays.asList(new String[] {
    "content", "userConfig", "instanceConfig", "installConfig", "initialConfig", "about", "help", "preview"});

  private String mName;

  private GearModeImpl(String pName)
  {
    mName = pName;
  }

  /**
   * Returns the gear mode of the given name.
   */
  public static GearModeImpl valueOf(String pName)
  {
    if (!NAMES.contains(pName))
      throw new IllegalArgumentException("No gear mode " + pName);
    return new GearModeImpl(pName);
  }

  public boolean equals(Object pOther)
  {
    return pOther instanceof GearModeImpl && mName.equals(((GearModeImpl)pOther).mName);
  }

  public int hashCode()
  {
    return mName.hashCode();
  }

  public String toString()
  {
    return mName;
  }
}

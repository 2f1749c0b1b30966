/*
 * Stand-in for the ATG host's DisplayMode: how a portal page shows a gear,
 * shared with the other gears of the page or full on a page of its own.
 */
package atg.portal.framework;

public final class DisplayMode
{
  public static final DisplayMode SHARED = new DisplayMode("shared");
  public static final DisplayMode FULL = new DisplayMode("full");

  private String mName;

  private DisplayMode(String pName)
  {
    mName = pName;
  }

  public String toString()
  {
    return mName;
  }
}

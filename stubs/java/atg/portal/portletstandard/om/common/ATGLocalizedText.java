/*
 * Stand-in for the ATG host's portlet description and display name objects:
 * a text in a locale.
 */
package atg.portal.portletstandard.om.common;

import java.util.Locale;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;

public class ATGLocalizedText implements Description, DisplayName
{
  private String mText;
  private Locale mLocale;

  public ATGLocalizedText(String pText, Locale pLocale)
  {
    mText = pText;
    mLocale = pLocale;
  }

  public String getDescription()
  {
    return mText;
  }

  public String getDisplayName()
  {
    return mText;
  }

  public Locale getLocale()
  {
    return mLocale;
  }
}

package atg.portal.portletstandard.om.common;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.common.LanguageSet;

/**
 * Stand-in for the ATG host's portlet languages: the one language of a
 * gear's portlet (its locale, title and short title), which is also the
 * portlet's language set.
 */
public class ATGLanguage implements Language, LanguageSet
{
  private Locale mLocale;
  private String mTitle;
  private String mShortTitle;

  public ATGLanguage(Locale pLocale, String pTitle, String pShortTitle)
  {
    mLocale = pLocale;
    mTitle = pTitle;
    mShortTitle = pShortTitle;
  }

  //-------------------------------------
  // Language

  public Locale getLocale()
  {
    return mLocale;
  }

  public String getTitle()
  {
    return mTitle;
  }

  public String getShortTitle()
  {
    return mShortTitle;
  }

  public Iterator getKeywords()
  {
    return Collections.emptyIterator();
  }

  /** The gear definition has no resource bundle. */
  public ResourceBundle getResourceBundle()
  {
    return null;
  }

  //-------------------------------------
  // LanguageSet

  public Iterator iterator()
  {
    return Collections.singleton(this).iterator();
  }

  public Iterator getLocales()
  {
    return Collections.singleton(mLocale).iterator();
  }

  public Language get(Locale pLocale)
  {
    return mLocale.equals(pLocale) ? this : null;
  }

  public Locale getDefaultLocale()
  {
    return mLocale;
  }
}

/*
 * Stand-in for the ATG host's portlet languages: the one language of a
 * gear's portlet (its locale, title and short title), which is also the
 * portlet's language set.
 */
package atg.portal.portletstandard.om.common;

import java.util.Collections;
import java.util.Iterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.common.LanguageSet;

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

  /**
   * Returns the portlet's texts in this language: its title and short title.
   */
  public ResourceBundle getResourceBundle()
  {
    final Object[][] contents = {
      {"javax.portlet.title", mTitle == null ? "" : mTitle},
      {"javax.portlet.short-title", mShortTitle == null ? "" : mShortTitle},
      {"javax.portlet.keywords", ""}};
    return new ListResourceBundle() {
      protected Object[][] getContents()
      {
        return contents;
      }
    };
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

  /**
   * Returns this language, the portlet's only one, for any locale.
   */
  public Language get(Locale pLocale)
  {
    return this;
  }

  public Locale getDefaultLocale()
  {
    return mLocale;
  }
}

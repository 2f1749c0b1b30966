/*
 * Stand-in for the ATG host's GearDefinition: the definition of a gear; for
 * a JSR168 gear, the deployment description of its portlet (class, name,
 * texts in one locale, content type and modes, default preferences),
 * configured as a Nucleus component.
 */
package atg.portal.framework;

public class GearDefinition
{
  private boolean mJSR168;
  private String mPortletClass;
  private String mPortletName;
  private String mLocale = "en";
  private String mTitle;
  private String mShortTitle;
  private String mDescription;
  private String mDisplayName;
  private String mContentType = "text/html";
  private String[] mPortletModes = new String[] {"view"};
  private String[] mPreferences = new String[0];

  public boolean isJSR168()
  {
    return mJSR168;
  }

  public void setJSR168(boolean pJSR168)
  {
    mJSR168 = pJSR168;
  }

  public String getPortletClass()
  {
    return mPortletClass;
  }

  public void setPortletClass(String pPortletClass)
  {
    mPortletClass = pPortletClass;
  }

  public String getPortletName()
  {
    return mPortletName;
  }

  public void setPortletName(String pPortletName)
  {
    mPortletName = pPortletName;
  }

  public String getLocale()
  {
    return mLocale;
  }

  public void setLocale(String pLocale)
  {
    mLocale = pLocale;
  }

  public String getTitle()
  {
    return mTitle;
  }

  public void setTitle(String pTitle)
  {
    mTitle = pTitle;
  }

  public String getShortTitle()
  {
    return mShortTitle;
  }

  public void setShortTitle(String pShortTitle)
  {
    mShortTitle = pShortTitle;
  }

  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription(String pDescription)
  {
    mDescription = pDescription;
  }

  public String getDisplayName()
  {
    return mDisplayName;
  }

  public void setDisplayName(String pDisplayName)
  {
    mDisplayName = pDisplayName;
  }

  public String getContentType()
  {
    return mContentType;
  }

  public void setContentType(String pContentType)
  {
    mContentType = pContentType;
  }

  public String[] getPortletModes()
  {
    return mPortletModes;
  }

  public void setPortletModes(String[] pPortletModes)
  {
    mPortletModes = pPortletModes;
  }

  /**
   * Returns the portlet's default preferences, each as name=value.
   */
  public String[] getPreferences()
  {
    return mPreferences;
  }

  public void setPreferences(String[] pPreferences)
  {
    mPreferences = pPreferences;
  }
}

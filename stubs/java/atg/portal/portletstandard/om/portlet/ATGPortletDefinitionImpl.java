/*
 * Stand-in for the ATG host's JSR168 portlet definition: the portlet that a
 * JSR168 gear definition describes, and the portlet modes and window states
 * the host's container knows by name.
 */
package atg.portal.portletstandard.om.portlet;

import atg.portal.framework.GearDefinition;
import atg.portal.portletstandard.om.common.ATGContentType;
import atg.portal.portletstandard.om.common.ATGLanguage;
import atg.portal.portletstandard.om.common.ATGLocalizedText;
import atg.portal.portletstandard.om.common.ATGObjectID;
import atg.portal.portletstandard.om.common.ATGPreferenceSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;
import org.apache.pluto.om.common.LanguageSet;
import org.apache.pluto.om.common.ObjectID;
import org.apache.pluto.om.common.ParameterSet;
import org.apache.pluto.om.common.PreferenceSet;
import org.apache.pluto.om.common.SecurityRoleRefSet;
import org.apache.pluto.om.portlet.ContentTypeSet;
import org.apache.pluto.om.portlet.PortletApplicationDefinition;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.om.servlet.ServletDefinition;

/**
 * Answers getDescription and getDisplayName in the gear definition's one locale whatever locale is
 * passed, unlike Pluto's PortletDefinitionImpl, which looks the text up for the locale asked.
 */
public class ATGPortletDefinitionImpl implements PortletDefinition
{
  /** The portlet modes the container knows, by name. */
  public static final Map PORTLET_MODE_MAP;

  /** The window states the container knows, by name. */
  public static final Map WINDOW_STATE_MAP;

  static
  {
    Map modes = new HashMap();
    modes.put(PortletMode.VIEW.toString(), PortletMode.VIEW);
    modes.put(PortletMode.EDIT.toString(), PortletMode.EDIT);
    modes.put(PortletMode.HELP.toString(), PortletMode.HELP);
    PORTLET_MODE_MAP = Collections.unmodifiableMap(modes);
    Map states = new HashMap();
    states.put(WindowState.NORMAL.toString(), WindowState.NORMAL);
    states.put(WindowState.MINIMIZED.toString(), WindowState.MINIMIZED);
    states.put(WindowState.MAXIMIZED.toString(), WindowState.MAXIMIZED);
    WINDOW_STATE_MAP = Collections.unmodifiableMap(states);
  }

  private GearDefinition mGearDefinition;

  public ATGPortletDefinitionImpl(GearDefinition pGearDefinition)
  {
    mGearDefinition = pGearDefinition;
  }

  public ObjectID getId()
  {
    return new ATGObjectID(getName());
  }

  public String getClassName()
  {
    return mGearDefinition.getPortletClass();
  }

  public String getName()
  {
    return mGearDefinition.getPortletName();
  }

  public Description getDescription(Locale pLocale)
  {
    return mGearDefinition.getDescription() == null ? null
      : new ATGLocalizedText(mGearDefinition.getDescription(), getLocale());
  }

  public DisplayName getDisplayName(Locale pLocale)
  {
    return mGearDefinition.getDisplayName() == null ? null
      : new ATGLocalizedText(mGearDefinition.getDisplayName(), getLocale());
  }

  public LanguageSet getLanguageSet()
  {
    return new ATGLanguage(getLocale(), mGearDefinition.getTitle(),
                           mGearDefinition.getShortTitle());
  }

  public ContentTypeSet getContentTypeSet()
  {
    String[] names = mGearDefinition.getPortletModes();
    List modes = new ArrayList();
    for (int i = 0; i < names.length; i++)
      modes.add(new PortletMode(names[i]));
    return new ATGContentType(mGearDefinition.getContentType(), modes);
  }

  /**
   * Returns the default preferences of the portlet.
   */
  public PreferenceSet getPreferenceSet()
  {
    return new ATGPreferenceSet(getDefaultPreferenceValues());
  }

  /**
   * Returns the default preferences as a map of names to value lists.
   */
  public Map getDefaultPreferenceValues()
  {
    Map values = new LinkedHashMap();
    String[] preferences = mGearDefinition.getPreferences();
    for (int i = 0; i < preferences.length; i++) {
      int equals = preferences[i].indexOf('=');
      values.put(preferences[i].substring(0, equals),
                 Collections.singletonList(preferences[i].substring(equals + 1)));
    }
    return values;
  }

  public ClassLoader getPortletClassLoader()
  {
    // Gives the loader of this class itself, unlike Pluto's PortletDefinitionImpl, which gives the
    // class loader the container set for the portlet's web application.
    return ATGPortletDefinitionImpl.class.getClassLoader();
  }

  Locale getLocale()
  {
    return new Locale(mGearDefinition.getLocale());
  }

  //-------------------------------------
  // A gear definition holds none of the following.

  public ParameterSet getInitParameterSet()
  {
    return null;
  }

  public SecurityRoleRefSet getInitSecurityRoleRefSet()
  {
    return null;
  }

  public PortletApplicationDefinition getPortletApplicationDefinition()
  {
    return null;
  }

  public ServletDefinition getServletDefinition()
  {
    return null;
  }

  public String getExpirationCache()
  {
    return null;
  }
}

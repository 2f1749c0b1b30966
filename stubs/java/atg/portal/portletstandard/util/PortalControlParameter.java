/*
 * Stand-in for the ATG host's PortalControlParameter: the portal's control
 * of its portlet windows, carried as request parameters named
 * <code>paf_pm_&lt;window&gt;</code> (portlet mode),
 * <code>paf_ws_&lt;window&gt;</code> (window state),
 * <code>paf_rp_&lt;window&gt;_&lt;name&gt;</code> (render parameters),
 * <code>paf_action</code> (the window an action is for) and
 * <code>paf_gear_id</code> (the window a URL targets). A control parameter
 * starts from those of the current request, but for the action, which
 * only its own request carries.
 */
package atg.portal.portletstandard.util;

import atg.portal.framework.PortalURI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.om.window.PortletWindow;

public class PortalControlParameter
{
  static final String PREFIX = "paf_";
  static final String MODE = PREFIX + "pm_";
  static final String STATE = PREFIX + "ws_";
  static final String RENDER_PARAMETER = PREFIX + "rp_";
  static final String ACTION = PREFIX + "action";
  static final String PORTLET_ID = PREFIX + "gear_id";

  private Map mParameters = new LinkedHashMap();

  /**
   * Creates the control parameter of the given request for a URI of the
   * portal.
   */
  public PortalControlParameter(HttpServletRequest pRequest, PortalURI pURI)
  {
    for (Iterator iter = pRequest.getParameterMap().entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry)iter.next();
      String name = (String)entry.getKey();
      if (name.startsWith(PREFIX) && !name.equals(ACTION))
        mParameters.put(name, entry.getValue());
    }
  }

  /**
   * Returns the control parameters as request parameters: names to String[].
   */
  public Map getParameters()
  {
    return new LinkedHashMap(mParameters);
  }

  public void setPortletId(PortletWindow pWindow)
  {
    mParameters.put(PORTLET_ID, new String[] {id(pWindow)});
  }

  public void setAction(PortletWindow pWindow)
  {
    mParameters.put(ACTION, new String[] {id(pWindow)});
  }

  public void setMode(PortletWindow pWindow, PortletMode pMode)
  {
    mParameters.put(MODE + id(pWindow), new String[] {pMode.toString()});
  }

  public void setState(PortletWindow pWindow, WindowState pState)
  {
    mParameters.put(STATE + id(pWindow), new String[] {pState.toString()});
  }

  public void setRenderParam(PortletWindow pWindow, String pName, String[] pValues)
  {
    mParameters.put(RENDER_PARAMETER + id(pWindow) + "_" + pName, pValues);
  }

  public void clearRenderParameters(PortletWindow pWindow)
  {
    String prefix = RENDER_PARAMETER + id(pWindow) + "_";
    for (Iterator iter = mParameters.keySet().iterator(); iter.hasNext();) {
      if (((String)iter.next()).startsWith(prefix))
        iter.remove();
    }
  }

  /**
   * Returns the window's portlet mode, view when none is set.
   */
  public PortletMode getMode(PortletWindow pWindow)
  {
    String mode = value(MODE + id(pWindow));
    return mode == null ? PortletMode.VIEW : new PortletMode(mode);
  }

  /**
   * Returns the window's state, normal when none is set.
   */
  public WindowState getState(PortletWindow pWindow)
  {
    String state = value(STATE + id(pWindow));
    return state == null ? WindowState.NORMAL : new WindowState(state);
  }

  /**
   * Returns the window's render parameters: names to String[].
   */
  public Map getRenderParameters(PortletWindow pWindow)
  {
    String prefix = RENDER_PARAMETER + id(pWindow) + "_";
    Map parameters = new HashMap();
    for (Iterator iter = mParameters.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry)iter.next();
      String name = (String)entry.getKey();
      if (name.startsWith(prefix))
        parameters.put(name.substring(prefix.length()), values(entry.getValue()));
    }
    return parameters;
  }

  /**
   * Returns true if the name is that of a control parameter.
   */
  public static boolean isControlParameter(String pName)
  {
    return pName.startsWith(PREFIX);
  }

  //-------------------------------------

  String value(String pName)
  {
    Object value = mParameters.get(pName);
    return value == null ? null : values(value)[0];
  }

  static String[] values(Object pValue)
  {
    return pValue instanceof String ? new String[] {(String)pValue} : (String[])pValue;
  }

  static String id(PortletWindow pWindow)
  {
    return pWindow.getId().toString();
  }
}

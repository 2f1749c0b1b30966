package atg.wsrp.producer.servlet;

import atg.portal.portletstandard.util.PortalControlParameter;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.pluto.om.window.PortletWindow;

/**
 * The HttpServletRequest that a WSRP markup or blocking interaction request
 * becomes on its way through the producer's filter chain: its content type
 * is the mime type the consumer asked for, and its parameters are the
 * render or action parameters of the WSRP request.
 */
public class WSRPRequestWrapper extends HttpServletRequestWrapper
{
  private String mMimeType;
  private Map mParameters;

  /**
   * @param pParameters the request's parameters: names to a String or a String[]
   */
  public WSRPRequestWrapper(HttpServletRequest pRequest, String pMimeType, Map pParameters)
  {
    super(pRequest);
    mMimeType = pMimeType;
    mParameters = parameterValues(pParameters);
  }

  /**
   * Returns the mime type the consumer asked for.
   */
  public String getContentType()
  {
    return mMimeType;
  }

  public String getParameter(String pName)
  {
    String[] values = getParameterValues(pName);
    return values == null || values.length == 0 ? null : values[0];
  }

  public String[] getParameterValues(String pName)
  {
    return (String[])mParameters.get(pName);
  }

  public Map getParameterMap()
  {
    return Collections.unmodifiableMap(mParameters);
  }

  public Enumeration getParameterNames()
  {
    return Collections.enumeration(mParameters.keySet());
  }

  /**
   * Puts the WSRP mode and window state of the request into the portal's
   * control parameters of the window, where the portlet container reads
   * them.
   */
  public void replaceControlParams(String pMode, String pWindowState, PortletWindow pWindow)
  {
    PortalControlParameter control = new PortalControlParameter(this, null);
    control.setMode(pWindow, new PortletMode(pMode));
    control.setState(pWindow, new WindowState(pWindowState));
    mParameters.putAll(control.getParameters());
  }

  /**
   * Returns a copy of the parameters with every value as a String[].
   */
  static Map parameterValues(Map pParameters)
  {
    Map values = new HashMap();
    for (Iterator iter = pParameters.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry)iter.next();
      Object value = entry.getValue();
      values.put(entry.getKey(), value instanceof String ? new String[] {(String)value} : value);
    }
    return values;
  }
}

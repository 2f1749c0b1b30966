/*
 * Stand-in for the ATG host container's request of one portlet: the portal
 * request, with the portlet's own parameters in place of the page's.
 */
package atg.portal.portletstandard.core.impl;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class PortletServletRequest extends HttpServletRequestWrapper
{
  private Map mParameters;

  /**
   * @param pParameters the portlet's parameters: names to String[]
   */
  public PortletServletRequest(HttpServletRequest pRequest, Map pParameters)
  {
    super(pRequest);
    mParameters = pParameters;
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
}

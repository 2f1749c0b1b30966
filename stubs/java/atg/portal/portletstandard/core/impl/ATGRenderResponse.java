/*
 * Stand-in for the ATG host's render response: Pluto's render response,
 * whose namespace goes through encodeNamespace, which a subclass may
 * override.
 */
package atg.portal.portletstandard.core.impl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.core.impl.RenderResponseImpl;
import org.apache.pluto.om.window.PortletWindow;

public class ATGRenderResponse extends RenderResponseImpl
{
  public ATGRenderResponse(PortletWindow pPortletWindow, HttpServletRequest pServletRequest,
                           HttpServletResponse pServletResponse)
  {
    super(pPortletWindow, pServletRequest, pServletResponse, false);
  }

  public String getNamespace()
  {
    return encodeNamespace(super.getNamespace());
  }

  /**
   * Returns the namespace to write for the given one: the same.
   */
  public String encodeNamespace(String pValue)
  {
    return pValue;
  }
}

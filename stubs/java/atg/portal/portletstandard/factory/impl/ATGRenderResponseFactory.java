/*
 * Stand-in for the ATG host's render response factory, the portlet
 * container's factory of render responses: it makes ATGRenderResponses.
 */
package atg.portal.portletstandard.factory.impl;

import atg.portal.portletstandard.core.impl.ATGRenderResponse;

import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.impl.RenderResponseFactoryImpl;
import org.apache.pluto.om.window.PortletWindow;

public class ATGRenderResponseFactory extends RenderResponseFactoryImpl
{
  public RenderResponse getRenderResponse(PortletWindow pPortletWindow,
                                          HttpServletRequest pServletRequest,
                                          HttpServletResponse pServletResponse,
                                          boolean pContainerSupportsBuffering)
  {
    return getRenderResponse(pPortletWindow, pServletRequest, pServletResponse);
  }

  public RenderResponse getRenderResponse(PortletWindow pPortletWindow,
                                          HttpServletRequest pServletRequest,
                                          HttpServletResponse pServletResponse)
  {
    return new ATGRenderResponse(pPortletWindow, pServletRequest, pServletResponse);
  }
}

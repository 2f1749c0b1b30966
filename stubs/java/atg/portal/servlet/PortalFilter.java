/*
 * Stand-in for the ATG host's portal filter: it makes the portal request
 * and response of the page (request attributes
 * <code>atg.portal.servlet.portalservletrequest</code> and
 * <code>atg.portal.servlet.portalservletresponse</code>) for the filters
 * after it. For a WSRP blocking interaction it runs the action of the
 * request's gear through the portlet container and, instead of redirecting
 * to the render location the container sends, puts that location into the
 * request attribute <code>atg.wsrp.producer.renderlocation</code> and ends
 * the chain.
 */
package atg.portal.servlet;

import atg.nucleus.Nucleus;
import atg.portal.framework.Gear;
import atg.portal.portletstandard.om.window.ATGPortletWindow;
import atg.portal.portletstandard.services.ATGContainerService;
import atg.servlet.GenericFilterService;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.window.PortletWindow;

public class PortalFilter extends GenericFilterService
{
  static final String CONTAINER_NAME = "/atg/portal/portletstandard/ATGContainerService";

  protected boolean doFilterRequest(HttpServletRequest pRequest, HttpServletResponse pResponse,
                                    FilterChain pChain)
    throws IOException, ServletException
  {
    PortalServletRequestImpl request = new PortalServletRequestImpl(pRequest);
    PortalServletResponseImpl response = new PortalServletResponseImpl(pResponse);
    pRequest.setAttribute("atg.portal.servlet.portalservletrequest", request);
    pRequest.setAttribute("atg.portal.servlet.portalservletresponse", response);
    if (pRequest.getAttribute("atg.wsrp.producer.blockinginteraction.request") == null)
      return true;

    Gear gear = (Gear)pRequest.getAttribute("atg.portal.servlet.gear");
    ATGContainerService container =
      (ATGContainerService)Nucleus.getGlobalNucleus().resolveName(CONTAINER_NAME);
    if (gear == null || container == null)
      throw new ServletException("No gear or portlet container for the action");
    try {
      PortletWindow window = new ATGPortletWindow(gear);
      container.portletLoad(window, request, response);
      container.processPortletAction(window, request, response);
    }
    catch (PortletException exc) {
      throw new ServletException("PortletException: portlet=" + gear.getId(), exc);
    }
    catch (PortletContainerException exc) {
      throw new ServletException("PortletContainerException: portlet=" + gear.getId(), exc);
    }
    pRequest.setAttribute("atg.wsrp.producer.renderlocation", response.getRedirectLocation());
    return false;
  }

  protected void doFilterResponse(HttpServletRequest pRequest, HttpServletResponse pResponse,
                                  FilterChain pChain)
  {
    pRequest.removeAttribute("atg.portal.servlet.portalservletrequest");
    pRequest.removeAttribute("atg.portal.servlet.portalservletresponse");
  }
}

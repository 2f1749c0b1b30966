/*
 * Renders the portlet for a WSRP markup request and ends the filter chain. Only markup requests
 * are accepted. It defaults the gear mode to content, finds the gear, and has the container
 * service load and then render a portlet window for that gear. Loading and rendering use the
 * portal request and response objects stored as request attributes. Gear lookup first uses gear
 * attributes already on the request and otherwise decodes the markup request's portlet handle.
 */
package atg.wsrp.producer.servlet.filter;

import atg.portal.framework.Gear;
import atg.portal.framework.impl.repository.GearModeImpl;
import atg.portal.portletstandard.om.window.ATGPortletWindow;
import atg.portal.portletstandard.services.ATGContainerService;
import atg.portal.servlet.PortalServletRequest;
import atg.portal.servlet.PortalServletResponse;
import atg.servlet.GenericFilterService;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.util.Utilities;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oasis.names.tc.wsrp.v1.types.GetMarkup;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.window.PortletWindow;

/**
 * This is a filter to the WSRP markup requests. It loads and renders the portlet
 * of the requested gear through the portlet container.
 */
public class WSRPTailFilter extends GenericFilterService {

   //----------------------------------------------------------------------------------------
    //   CONSTANTS

    public static String CLASS_VERSION =
        "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/servlet/filter/WSRPTailFilter.java#2 $$Change: 651448 $";

    //----------------------------------------------------------------------------------------
    // METHODS
    /**
     * Renders the portlet for a WSRP markup request.
     *
     * @param pReq  The <code>HttpServletRequest</code> object
     * @param pResp The <code>HttpServletResponse</code> object
     * @param pChain The <code>FilterChain</code> object
     *
     * @return always false, the request does not continue
     */

    protected boolean doFilterRequest (HttpServletRequest pReq, HttpServletResponse pResp, FilterChain pChain)
         throws IOException, ServletException
    {
        if (isLoggingDebug()) { logDebug("doFilter"); }
        PortalServletRequest portalServletRequest = null;
        PortalServletResponse portalServletResponse = null;
        Gear gear = null;
        PortletWindow pw = null;
        ATGContainerService container = null;

        try {

            // A blocking interaction is rejected even when a markup request is also present; only
            // pure markup requests pass.
            if (pReq.getAttribute("atg.wsrp.producer.blockinginteraction.request")!=null||
               pReq.getAttribute("atg.wsrp.producer.markup.request")==null) {

                 throw  new ServletException("This request is invalid, cannot process this request");

            } else  { //for markup request
                // The mode is defaulted only when absent, so a gear mode already set on the
                // request is kept.
                if (pReq.getAttribute("atg.portal.servlet.gearmode")==null)
                    pReq.setAttribute("atg.portal.servlet.gearmode", GearModeImpl.valueOf("content"));

                gear = getGear(pReq);
                // The portal request and response come from attributes rather than from the
                // servlet request itself, and the container receives whatever is stored there.
                portalServletRequest = (PortalServletRequest)pReq.getAttribute("atg.portal.servlet.portalservletrequest");
                portalServletResponse = (PortalServletResponse)pReq.getAttribute("atg.portal.servlet.portalservletresponse");
                container = Utilities.getContainerService();
                // With no container service or no gear, nothing is rendered and the method still
                // returns false.
                if(container !=null && gear!=null) {
                    pw = new ATGPortletWindow(gear);
                    // Loading precedes rendering for the same window object.
                    container.portletLoad(pw, portalServletRequest, portalServletResponse);


                    container.renderPortlet(pw, portalServletRequest, portalServletResponse);

                }
           }
         } catch (PortletContainerException pce) {
            // Container and portlet failures are rethrown as ServletException, with the gear id in
            // the message.
            throw new ServletException("PortletContainerException: portlet="+gear.getId(),pce);
        } catch (PortletException pe) {
            throw new ServletException("PortletException: portlet="+gear.getId(),pe);
        }

        // False stops the chain here; the output comes from the rendered portlet.
        return false;
    }


   /**
    * Retrieve the gear from the incoming http servlet request
    */
   Gear getGear(HttpServletRequest pHttpServletRequest) throws ServletException {

        // Lookup order: the portal gear attribute first, then the WSRP gear attribute, and only
        // then decoding the markup request's handle.
        Gear gear = (Gear)pHttpServletRequest.getAttribute("atg.portal.servlet.gear");
        if (gear==null)
             gear = (Gear)pHttpServletRequest.getAttribute("atg.wsrp.producer.gear");
        if (gear==null) {
            GetMarkup getMarkup = (GetMarkup)pHttpServletRequest.getAttribute("atg.wsrp.producer.markup.request");
            // Unlike the head filter's lookup, a missing markup request, context or handle throws
            // here; a lookup that finds nothing can still return null.
            if (getMarkup==null || getMarkup.getPortletContext()==null || getMarkup.getPortletContext().getPortletHandle()==null)
                throw new ServletException("Gear instance cannot be retrieved for this request.");
            try {
                String portletHandle = getMarkup.getPortletContext().getPortletHandle();
                String gearId = Utilities.getHandleManager().decodeConcretePortletKey(portletHandle);
                gear = Utilities.getPortalTool().findJSR168GearFromATGPortal(gearId);
            } catch (ProducerException pe) {
                throw new ServletException("Gear instance cannot be retrieved for this request.", pe);
            }

      }
      return gear;
   }


}

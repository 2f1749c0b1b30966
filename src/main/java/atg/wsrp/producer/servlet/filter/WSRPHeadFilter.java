/*
 * Prepares a WSRP request for the rest of the filter chain and clears that setup once the response
 * has been handled. The request side reads the blocking-interaction or markup request object
 * stored on the request and resolves its gear from the portlet handle. It then stores the gear and
 * a dynamic information provider as request attributes and replaces the control params with the
 * portlet's mode and window state. The response side reads those same attributes back to copy the
 * URL provider's navigation state onto the response, then removes the attributes. Both sides
 * expect the WSRP request and response wrapper types.
 */
package atg.wsrp.producer.servlet.filter;

import atg.portal.framework.Gear;
import atg.portal.portletstandard.om.window.ATGPortletWindow;
import atg.servlet.GenericFilterService;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.portletstandard.services.information.ATGWSRPDynamicInformationProvider;
import atg.wsrp.producer.portletstandard.services.information.ATGWSRPPortletURLProvider;
import atg.wsrp.producer.servlet.WSRPRequestWrapper;
import atg.wsrp.producer.servlet.WSRPResponseWrapper;
import atg.wsrp.producer.util.Utilities;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction;
import oasis.names.tc.wsrp.v1.types.PortletContext;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.DynamicInformationProvider;

/**
 * This is a filter to the WSRP requests. This filter initializes the request
 * (gear, information provider, portlet mode and window state) and cleans it up
 * again once the response has been handled.
 */
public class WSRPHeadFilter extends GenericFilterService {


   //----------------------------------------------------------------------------------------
    //   CONSTANTS

    public static String CLASS_VERSION =
        "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/servlet/filter/WSRPHeadFilter.java#2 $$Change: 651448 $";

    //----------------------------------------------------------------------------------------
    // METHODS

    protected boolean doFilterRequest(HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse, FilterChain pFilterChain)
        throws IOException, ServletException {

        // Stays false if initialize throws, so the finally block below undoes any partial setup
        // before the exception leaves the method.
        boolean succesfullyInitialized = false;

        if(isLoggingDebug())
            logDebug("doFilterRequest");

        if(isLoggingDebug()) {


            logDebug("Request Elements");
            logDebug("================");

            logDebug("QueryString: "+ pHttpServletRequest.getQueryString());
            logDebug("RequestURI : "+ pHttpServletRequest.getRequestURI());

            logDebug("=======");

        }

        // Only the wrapper types carry the attributes and methods that initialize relies on, so
        // any other pair is rejected before any attribute is set.
        if(pHttpServletRequest instanceof WSRPRequestWrapper && (Object)pHttpServletResponse instanceof WSRPResponseWrapper) {
            try {
                initialize((WSRPRequestWrapper)pHttpServletRequest,(WSRPResponseWrapper)(Object)pHttpServletResponse);
                succesfullyInitialized = true;
            } finally {
                // On the failure path this removes whatever initialize had already set (gear,
                // provider) along with the incoming WSRP attributes.
                if(succesfullyInitialized==false)
                    unInitialize((WSRPRequestWrapper)pHttpServletRequest,(WSRPResponseWrapper)(Object)pHttpServletResponse);
            }
        } else
            throw new ServletException("Invalid WSRP HttpServletRequest/HttpServletResponse");

        // True is returned only after initialize has completed, since a failure leaves the method
        // by exception; the chain then goes on with a fully prepared request.
        return succesfullyInitialized;
    }

    protected void doFilterResponse(HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse, FilterChain pFilterChain)
        throws IOException, ServletException {

        if(isLoggingDebug())
            logDebug("doFilterResponse");

        try {

            //get the new NavigationState from PortletURLProvider and update the response

            ATGWSRPDynamicInformationProvider infoProvider = (ATGWSRPDynamicInformationProvider)pHttpServletRequest.getAttribute("org.apache.pluto.portalImpl.DynamicInformationProvider");

            // Both attributes are set by initialize; if either is missing, no navigation state is
            // set, but the cleanup in finally still runs.
            Gear gear = (Gear)pHttpServletRequest.getAttribute("atg.wsrp.producer.gear");

            if(gear!=null && infoProvider!=null) {
                // A new window over the same gear, matching the window that initialize passed to
                // replaceControlParams, so the provider can find this portlet's URL provider.
                PortletWindow window = new ATGPortletWindow(gear);

                ATGWSRPPortletURLProvider urlProvider = (ATGWSRPPortletURLProvider)infoProvider.getPortletURLProvider(window);

                if(urlProvider!=null)
                    ((WSRPResponseWrapper)(Object)pHttpServletResponse).setNavigationState(urlProvider.getNavigationState());
            }



        } finally {
            // Cleanup sits in finally so the request attributes are dropped even when a cast or
            // the provider throws.
            unInitialize((WSRPRequestWrapper)pHttpServletRequest,(WSRPResponseWrapper)(Object)pHttpServletResponse);
        }
    }

    void initialize(WSRPRequestWrapper pWSRPRequest, WSRPResponseWrapper pWSRPResponse)  throws IOException, ServletException {


        // Precondition: either a blocking-interaction or a markup request must be present,
        // together with a provider attribute; otherwise the request is rejected before any state
        // is changed.
        if(!  ((pWSRPRequest.getAttribute("atg.wsrp.producer.blockinginteraction.request")!=null ||
                pWSRPRequest.getAttribute("atg.wsrp.producer.markup.request")!=null) &&
                pWSRPRequest.getAttribute("atg.wsrp.producer.provider")!=null) )
            throw new ServletException("WSRP HttpServletRequest not initialized..");


        Gear gear = null;

        String portletMode = null;
        String windowState = null;


        //for BlockingInteraction Request
        //for markup request

        try {
            // The blocking interaction is checked first, so if both request kinds are present it
            // takes precedence over the markup request.
            if(pWSRPRequest.getAttribute("atg.wsrp.producer.blockinginteraction.request")!=null) {
                PerformBlockingInteraction interactionReq = (PerformBlockingInteraction)pWSRPRequest.getAttribute("atg.wsrp.producer.blockinginteraction.request");
                gear = getGear(interactionReq.getPortletContext());

                //strip the "wsrp:" prefix from mode and windowState
                portletMode = (interactionReq.getMarkupParams().getMode().startsWith("wsrp:")?interactionReq.getMarkupParams().getMode().substring(5):interactionReq.getMarkupParams().getMode());
                // substring(5) drops the five-character prefix, so "wsrp:maximized" becomes
                // "maximized"; a value without the prefix, such as "normal", is kept as it is.
                windowState = (interactionReq.getMarkupParams().getWindowState().startsWith("wsrp:")?interactionReq.getMarkupParams().getWindowState().substring(5):interactionReq.getMarkupParams().getWindowState());            } else {
                GetMarkup markupReq = (GetMarkup) pWSRPRequest.getAttribute("atg.wsrp.producer.markup.request");
                gear = getGear(markupReq.getPortletContext());

                //strip the "wsrp:" prefix from mode and windowState
                portletMode = (markupReq.getMarkupParams().getMode().startsWith("wsrp:")?markupReq.getMarkupParams().getMode().substring(5):markupReq.getMarkupParams().getMode());
                windowState = (markupReq.getMarkupParams().getWindowState().startsWith("wsrp:")?markupReq.getMarkupParams().getWindowState().substring(5):markupReq.getMarkupParams().getWindowState());
            }

            // getGear returns null when the portlet context or handle is missing, or when the
            // lookup finds no gear.
            if(gear==null)
                throw new ServletException("Unable to initialize WSRP ServletRequest in WSRPHeadFilter.");

            // The gear is stored under two names, and unInitialize removes both of them.
            pWSRPRequest.setAttribute("atg.portal.servlet.gear",gear);

            pWSRPRequest.setAttribute("atg.wsrp.producer.gear",gear);


            // The provider is built over the wrapped request; doFilterResponse reads it back under
            // the same key to reach the portlet's URL provider.
            DynamicInformationProvider infoProvider = new ATGWSRPDynamicInformationProvider(pWSRPRequest);

            pWSRPRequest.setAttribute("org.apache.pluto.portalImpl.DynamicInformationProvider",infoProvider);


            //replace the control params in the Request with the portlet specific mode and window state

            pWSRPRequest.replaceControlParams(portletMode, windowState, new ATGPortletWindow(gear));


          if(isLoggingDebug())
                logDebug("Initialized request by WSRHeadFilter");

        } catch(ProducerException wpe) {

            // Handle decoding or gear lookup failures from getGear are wrapped, so callers only
            // ever see ServletException.
            throw new ServletException("WSRP ProducerException",wpe);

        }
    }

    /**
     * Runs both after a failed setup and after a completed response, so some of these attributes
     * may never have been set. It also drops the incoming WSRP request and provider attributes.
     */
    void unInitialize(WSRPRequestWrapper pWSRPRequest, WSRPResponseWrapper pWSRPResponse)  throws IOException, ServletException {

        pWSRPRequest.removeAttribute("atg.portal.servlet.gear");
        pWSRPRequest.removeAttribute("atg.wsrp.producer.gear");
        pWSRPRequest.removeAttribute("org.apache.pluto.portalImpl.DynamicInformationProvider");
        pWSRPRequest.removeAttribute("atg.wsrp.producer.blockinginteraction.request");
        pWSRPRequest.removeAttribute("atg.wsrp.producer.markup.request");
        pWSRPRequest.removeAttribute("atg.wsrp.producer.provider");


        if(isLoggingDebug())
            logDebug("UnInitialized request by WSRHeadFilter");

        if(isLoggingDebug())
            logDebug("UnInitialized request by WSRHeadFilter");

    }

    /**
     * Decodes the portlet handle into a gear id and looks that gear up. It returns null rather
     * than throwing when the context or handle is absent, leaving the caller to reject the
     * request.
     */
    Gear getGear(PortletContext pPortletContext) throws IOException, ProducerException {

        Gear gear = null;
        if(pPortletContext != null && pPortletContext.getPortletHandle()!=null) {
            String portletHandle = pPortletContext.getPortletHandle();
            String gearId = Utilities.getHandleManager().decodeConcretePortletKey(portletHandle);
            gear = Utilities.getPortalTool().findJSR168GearFromATGPortal(gearId);
        }
        return gear;

    }


}

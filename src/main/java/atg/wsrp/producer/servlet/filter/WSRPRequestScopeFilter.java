/*
 * Carries a request scope from a WSRP blocking interaction request over to later markup requests.
 * On the response of a blocking interaction, the current request scope is saved against the
 * session. Its numeric id is then added under "_requestid" to the navigation state map, which the
 * portlet URL provider holds as a Base64 string of a serialized map. On a markup request, that id
 * is read back from the request parameters and the saved scope is set on the request. When more
 * than one nucleus runs, a second scope is also restored from the global nucleus. Both paths act
 * only while the enabled flag is set, and they log any failure at debug level instead of letting
 * it stop the request.
 */
package atg.wsrp.producer.servlet.filter;

import atg.apache.wsrp4j.producer.util.Base64;
import atg.apache.wsrp4j.producer.util.MapDeserializer;
import atg.apache.wsrp4j.producer.util.MapSerializer;
import atg.nucleus.GenericContext;
import atg.nucleus.Nucleus;
import atg.portal.framework.Gear;
import atg.portal.portletstandard.om.window.ATGPortletWindow;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.GenericFilterService;
import atg.servlet.NameContextManager;
import atg.servlet.ServletUtil;
import atg.wsrp.producer.portletstandard.services.information.ATGWSRPPortletURLProvider;
import atg.wsrp.producer.servlet.WSRPDynamoRequestWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.DynamicInformationProvider;

/**
 * This filter restores (or saves) the RequestScope of (to) the original HttpServletRequest received for WSRP
 * requests.
 */
public class WSRPRequestScopeFilter extends GenericFilterService {


   //----------------------------------------------------------------------------------------
    //   CONSTANTS

    public static String CLASS_VERSION =
        "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/servlet/filter/WSRPRequestScopeFilter.java#2 $$Change: 651448 $";

   //----------------------------------------------------------------------------------------
    // PROPERTIES

    //enabled
    boolean mEnabled = true;
     /**
     * Sets enabled
     * @beaninfo description: Set the value of the Enabled property.
     * @param pEnabled Value to set
     */
    public void setEnabled (boolean pEnabled) { mEnabled = pEnabled; }
    /**
     * Returns enabled
     * @beaninfo description: Get the value of the  Enabled property.
     * @return The current value of the Enabled property
     */
    public boolean isEnabled () { return mEnabled; }


    //----------------------------------------------------------------------------------------
    // METHODS

    /**
     * Restores the saved RequestScope for WSRP markup requests that carry a request id.
     *
     * @param pReq  The <code>HttpServletRequest</code> object
     * @param pResp The <code>HttpServletResponse</code> object
     * @param pChain The <code>FilterChain</code> object
     *
     * @return always true, the request continues
     */
    protected boolean doFilterRequest (HttpServletRequest pReq, HttpServletResponse pResp, FilterChain pChain)
         throws IOException, ServletException
    {
        if (isLoggingDebug()) { logDebug("doFilterRequest enabled="+isEnabled()); }

        // When disabled, the filter passes every request through without touching the request
        // scope.
        if (isEnabled()) {
            // Only requests carrying the markup request attribute, with any non-null value, are
            // considered for restoring.
            if (pReq.getAttribute("atg.wsrp.producer.markup.request")!=null) {
                try {
                DynamoHttpServletRequest dynRequest =  ServletUtil.getDynamoRequest (pReq);
                // The id is read from the request as handed in, before any unwrapping below.
                String requestId = (dynRequest!=null?dynRequest.getParameter ("_requestid"):null);
                // If the request is a WSRPDynamoRequestWrapper, the scope is restored on the
                // request it wraps, not on the wrapper itself.
                dynRequest= ((Object)dynRequest instanceof WSRPDynamoRequestWrapper?((WSRPDynamoRequestWrapper)(Object)dynRequest).getWrappedRequest():dynRequest);
                if (dynRequest==null) {
                    if (isLoggingDebug()) { logDebug("Cannot proceed to restore the RequestScope of WSRP request as incompatible HttpServletRequest instance found."); }
                }
                // dynRequest is null here only when no Dynamo request was found or the wrapper
                // held none.
                if ( dynRequest!=null)
                    restoreRequestScope (dynRequest, requestId);
                } catch (Throwable th) {
                    // Catching Throwable means even errors during restoring are only logged, and
                    // the request still proceeds.
                    if (isLoggingDebug()) { logDebug("Restoring RequestScope of WSRP request failed ", th); }
                }
            }
        }
        // Returning true lets the filter chain continue whether or not a scope was restored.
        return true;
    }

    /**
     * Saves the RequestScope of WSRP blocking interaction requests and stores its id
     * in the navigation state.
     *
     * @param pReq  The <code>HttpServletRequest</code> object
     * @param pResp The <code>HttpServletResponse</code> object
     * @param pChain The <code>FilterChain</code> object
     */
    protected void doFilterResponse (HttpServletRequest pReq, HttpServletResponse pResp, FilterChain pChain)
         throws IOException, ServletException
    {
        if (isLoggingDebug()) { logDebug("doFilterResponse enabled="+isEnabled()); }

        if (isEnabled()) {
            // Saving happens only for requests marked as blocking interactions, after the rest of
            // the chain has run.
            if (pReq.getAttribute("atg.wsrp.producer.blockinginteraction.request")!=null) {
                try {
                DynamoHttpServletRequest dynRequest =  ServletUtil.getDynamoRequest (pReq);
                dynRequest= ((Object)dynRequest instanceof WSRPDynamoRequestWrapper?((WSRPDynamoRequestWrapper)(Object)dynRequest).getWrappedRequest():dynRequest);
                ATGWSRPPortletURLProvider urlProvider = null;
                // The URL provider is found through a portlet window built from the gear request
                // attribute. If the provider returned is not an ATGWSRPPortletURLProvider, the
                // cast throws, and the catch below logs it.
                DynamicInformationProvider infoProvider = (DynamicInformationProvider)pReq.getAttribute("org.apache.pluto.portalImpl.DynamicInformationProvider");
                Gear gear = (Gear)pReq.getAttribute("atg.wsrp.producer.gear");
                    if(gear!=null && infoProvider!=null) {
                            PortletWindow window = new ATGPortletWindow(gear);
                            urlProvider = (ATGWSRPPortletURLProvider)infoProvider.getPortletURLProvider(window);
                    }



                // A missing request or provider is logged, and nothing is saved.
                if ( dynRequest==null || urlProvider == null ) {
                    if (isLoggingDebug()) { logDebug("Cannot proceed to save the RequestScope of WSRP request as either  PortletURLProvider or DynamoHttpServletRequest instance not found."); }
                }
                if ( dynRequest!=null && urlProvider !=null)
                    saveRequestScope (dynRequest, urlProvider);
                } catch (Throwable th) {
                    if (isLoggingDebug()) { logDebug("Saving RequestScope of WSRP request failed ", th); }
                }

            }

        }
    }

    /**
     * Saves the scope and rewrites the provider's navigation state so that it also carries the new
     * scope id. Any other entries already in that state are kept.
     */
    private void saveRequestScope (DynamoHttpServletRequest pDynRequest, ATGWSRPPortletURLProvider pWSRPURLProvider) {
        int requestScopeId;
        // getSession(true) creates a session if there is none, so the else branch runs only if the
        // container still returns null.
        HttpSession session = pDynRequest.getSession (true);
        if (session!=null) {
            //store the current Navigation state.
            Map navigationStateMap = new HashMap();
            String navigationState = pWSRPURLProvider.getNavigationState();
            //keep the current navigation state in the provider, so it is still returned
            //to the consumer if the deserialization below fails
            pWSRPURLProvider.setNavigationState(navigationState);

            // With no prior navigation state, the new map holds only the "_requestid" entry.
            if (navigationState!=null) {
                // The state string decodes to bytes of a serialized map, which MapDeserializer
                // turns back into a Map.
                byte [] desMap = Base64.decode (navigationState);
                Map orgNavigationStateMap = null;
                try {
                    orgNavigationStateMap = MapDeserializer.deserialize (desMap);
                } catch (IOException iox) {
                    if (isLoggingDebug()) { logDebug ("IOException occured during de-serialization of navigation state string to a map.", iox); }
                } catch (ClassNotFoundException classNotFoundEx) {
                    if (isLoggingDebug()) { logDebug ("ClassNotFoundException occured during de-serialization of navigation state string to a map.", classNotFoundEx); }
                }
                // If deserialization fails, the method returns before saving any scope, so the
                // provider keeps the unchanged state set above.
                if (orgNavigationStateMap!=null)
                    navigationStateMap.putAll(orgNavigationStateMap);
                else
                    return;
            }
            //save the current request scope in session.
            requestScopeId = pDynRequest.getRequestScopeManager().saveRequestScope (pDynRequest, session.getId());
            // A negative id signals that the manager did not save the scope, so the navigation
            // state is left without an id.
            if (requestScopeId<0) {
                if (isLoggingDebug()) { logDebug("Saving RequestScope of WSRP request failed "); }
                return;
            }

            // For example, scope id 7 adds "_requestid" mapped to the string "7", replacing any id
            // left from an earlier save.
            navigationStateMap.put("_requestid",String.valueOf(requestScopeId));

            try {
                // This is the reverse of the decoding above: serialize the map, then Base64-encode
                // it. If serialization throws, the provider keeps its previous state.
                navigationState = Base64.encode(MapSerializer.serialize (navigationStateMap));
                pWSRPURLProvider.setNavigationState(navigationState);
            } catch (IOException iox) {
                if (isLoggingDebug()) { logDebug ("IOException occured during serialization of navigation state map to navigation state string.", iox); }
            }
        } else
            if (isLoggingDebug()) { logDebug("Cannot save RequestScope of WSRP request as there is no Session "); }
    }

    /**
     * Looks up the scope saved under pRequestId and sets it on the request. Also restores the web
     * application scope from the global nucleus when the nucleus is not single.
     */
    private void restoreRequestScope (DynamoHttpServletRequest pDynRequest, String pRequestId) {
       GenericContext ctx = null;
        // A null id skips restoring entirely, while getSession(true) may create a session as a
        // side effect.
        if (pRequestId!=null &&  pDynRequest.getSession(true)!=null) {
                try {
                    // A non-numeric id, for example "abc", throws NumberFormatException, which the
                    // catch below logs.
                    int id = Integer.parseInt (pRequestId);
                    // The lookup uses the parent session id, whereas saving stored the scope under
                    // session.getId(). Without a parent session id, nothing is restored.
                    String sessionId = ServletUtil.getParentSessionId (pDynRequest);

                    if (sessionId!=null) {
                        // First lookup: the request's own scope manager.
                        ctx = pDynRequest.getRequestScopeManager ().getSavedRequestScope (pDynRequest,id, sessionId);
                        if (ctx==null) {
                            if (isLoggingDebug()) logDebug ("did not find a saved request scope for id = " + id + " in system nucleus.");
                        }
                        if (ctx != null)
                            pDynRequest.setRequestScope (ctx);
                        // With more than one nucleus, a second saved scope with the same id and
                        // session is fetched from the global nucleus's manager.
                        if (!Nucleus.isSingleNucleus ()) {
                            ctx = NameContextManager.getRequestScopeManager (Nucleus.getGlobalNucleus ())
                                .getSavedRequestScope (pDynRequest, id, sessionId);
                            if (ctx==null) {
                                if (isLoggingDebug()) logDebug ("did not find a saved request scope for id = " + id + " in application nucleus.");
                            }
                            // This second scope goes into mWebAppRequestScope directly, apart from
                            // the scope set by setRequestScope above.
                            if (ctx != null)
                                pDynRequest.mWebAppRequestScope = ctx;
                        }
                    }
                } catch ( NumberFormatException exc ) {
                    // Only the number format error is caught here; other failures propagate to the
                    // catch in doFilterRequest.
                    if (isLoggingDebug()) logDebug ("invalid format for _requestid parameter: " + pRequestId);
                }
            }
    }


}

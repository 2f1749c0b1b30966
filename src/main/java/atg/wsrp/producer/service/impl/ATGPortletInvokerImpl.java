/*
 * Runs a portlet for a WSRP getMarkup or performBlockingInteraction call by wrapping the current
 * servlet request and response, passing them through a configured FilterChain, and turning the
 * captured output into a WSRP response object. Each invoke method decodes navigational or
 * interaction state from Base64 into a parameter map. It strips a "wsrp:" prefix from the mode and
 * window state, checks both against the portlet definition's maps, and picks a wrapping scheme
 * that depends on the server type. The provider and its session handler are fetched lazily and
 * cached in fields, and doStartService sets the logger.
 */
package atg.wsrp.producer.service.impl;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.apache.wsrp4j.exception.WSRPXHelper;
import atg.apache.wsrp4j.log.Logger;
import atg.apache.wsrp4j.producer.provider.PortletInvoker;
import atg.apache.wsrp4j.producer.provider.Provider;
import atg.apache.wsrp4j.producer.provider.SessionHandler;
import atg.apache.wsrp4j.producer.util.Base64;
import atg.apache.wsrp4j.producer.util.MapDeserializer;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.portal.portletstandard.om.portlet.ATGPortletDefinitionImpl;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.wsrp.log.ATGLogManager;
import atg.wsrp.producer.servlet.WSRPDynamoRequestWrapper;
import atg.wsrp.producer.servlet.WSRPRequestWrapper;
import atg.wsrp.producer.servlet.WSRPResponseWrapper;
import atg.wsrp.producer.util.Utilities;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.MarkupContext;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction;
import oasis.names.tc.wsrp.v1.types.SessionContext;
import oasis.names.tc.wsrp.v1.types.UpdateResponse;

public class ATGPortletInvokerImpl extends GenericService
  implements PortletInvoker
{
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/impl/ATGPortletInvokerImpl.java#2 $$Change: 651448 $";
  /**
   * Chain that renders the portlet; both invoke methods call doFilter on it without a null check,
   * so it must be set before any invocation.
   */
  private FilterChain mFilterChain;
  /**
   * Cached by getProvider on first use; stays null until then.
   */
  private Provider mProvider;
  /**
   * Cached from the provider by getSessionHandler; left null while no provider is available, so
   * the lookup is retried on later calls.
   */
  private SessionHandler mSessionHandler;
  /**
   * Set only in doStartService and passed to every WSRPXHelper.throwX call in this class for error
   * reporting.
   */
  private Logger mLogger;

  public FilterChain getFilterChain()
  {
    return this.mFilterChain;
  }

  public void setFilterChain(FilterChain pFilterChain) {
    this.mFilterChain = pFilterChain;
  }

  /**
   * Produces the markup for one render request. The current request and response come from
   * ServletUtil, the navigational state becomes the render parameters, and the filter chain's
   * cached output becomes the MarkupContext. pCookieID together with the runtime session ID
   * selects the portlet session whose expiration is reported back.
   */
  public MarkupResponse invokeGetMarkup(GetMarkup pGetMarkup, String pCookieID)
    throws WSRPException
  {
    DynamoHttpServletResponse orgServletResponse;
    Map renderParams;
    DynamoHttpServletRequest orgServletRequest = ServletUtil.getCurrentRequest();
    orgServletResponse = ServletUtil.getCurrentResponse();
    renderParams = getMarkupParams(pGetMarkup);

    if (renderParams == null)
      renderParams = new HashMap();

    // Only the first requested MIME type is passed to the request wrapper.
    String mimeType = pGetMarkup.getMarkupParams().getMimeTypes()[0];
    String mode = null;

    // A "wsrp:" prefix is five characters, so "wsrp:edit" becomes "edit", while a value without
    // the prefix is used as is; the window state below is handled the same way.
    mode = pGetMarkup.getMarkupParams().getMode().startsWith("wsrp:") ? pGetMarkup.getMarkupParams().getMode().substring(5) : pGetMarkup.getMarkupParams().getMode();

    String windowState = pGetMarkup.getMarkupParams().getWindowState().startsWith("wsrp:") ? pGetMarkup.getMarkupParams().getWindowState().substring(5) : pGetMarkup.getMarkupParams().getWindowState();

    String key = mode;
    // The stripped mode must be a key of PORTLET_MODE_MAP, otherwise error code 1112 goes to
    // WSRPXHelper; window states are checked against WINDOW_STATE_MAP with code 1113.
    if ((ATGPortletDefinitionImpl.PORTLET_MODE_MAP.get(key) == null)) {
      WSRPXHelper.throwX(this.mLogger, Logger.ERROR, "invokeGetMarkup", 1112);
    }

    key = windowState;
    if ((ATGPortletDefinitionImpl.WINDOW_STATE_MAP.get(key) == null)) {
      WSRPXHelper.throwX(this.mLogger, Logger.ERROR, "invokeGetMarkup", 1113);
    }

    WSRPDynamoRequestWrapper wrapper = new WSRPDynamoRequestWrapper(orgServletRequest, renderParams);
    WSRPRequestWrapper wsrpServletRequest = null;
    WSRPResponseWrapper wsrpServletResponse = null;
    DynamoHttpServletRequest attributeReq = null;

    // When isDynamoJ2EEServer is true the Dynamo wrapper itself is wrapped; otherwise the plain
    // HttpServletRequest underneath is wrapped and the Dynamo wrapper is reached through a request
    // attribute.
    if (ServletUtil.isDynamoJ2EEServer())
    {
      wsrpServletRequest = new WSRPRequestWrapper(wrapper, mimeType, renderParams);

      wsrpServletResponse = new WSRPResponseWrapper(orgServletResponse);
    }
    else
    {
      HttpServletRequest httpServletReq = ((DynamoHttpServletRequest)(Object)wrapper).getRequest();
      HttpServletResponse httpServletRes = orgServletResponse.getResponse();
      // The earlier value of the "atg.servlet.request" attribute is kept so the finally block can
      // put it back after the chain has run; during doFilter the attribute points at the wrapper
      // that carries the decoded parameters.
      attributeReq = (DynamoHttpServletRequest)httpServletReq.getAttribute("atg.servlet.request");
      httpServletReq.setAttribute("atg.servlet.request", wrapper);

      wsrpServletRequest = new WSRPRequestWrapper(httpServletReq, mimeType, renderParams);

      wsrpServletResponse = new WSRPResponseWrapper(httpServletRes);
    }

    String locale = null;
    try {
      String[] charSets = pGetMarkup.getMarkupParams().getMarkupCharacterSets();
      String charEncoding = null;
      if (charSets != null) {
        // The first character set the consumer lists wins, and with no list at all UTF-8 is used.
        // An UnsupportedEncodingException is ignored, leaving the request's encoding unchanged.
        charEncoding = charSets[0];
      }
      else {
        charEncoding = "UTF-8";
      }

      wsrpServletRequest.setCharacterEncoding(charEncoding);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
    }

    // The raw WSRP request and the provider are exposed as attributes so components in the filter
    // chain can read them.
    wsrpServletRequest.setAttribute("atg.wsrp.producer.markup.request", pGetMarkup);

    wsrpServletRequest.setAttribute("atg.wsrp.producer.provider", getProvider());

    String markup = "Error occured while invoking portlet service!";

    try
    {
      // The response wrapper collects the portlet output, and getCachedMarkup and getLocale are
      // read only after the whole chain has returned. Any Throwable, not only exceptions, goes to
      // WSRPXHelper.throwX with code 1108 and the cause.
      getFilterChain().doFilter(wsrpServletRequest, wsrpServletResponse);
      markup = wsrpServletResponse.getCachedMarkup();
      locale = wsrpServletResponse.getLocale().toString();
    }
    catch (Throwable th) {
      WSRPXHelper.throwX(this.mLogger, Logger.ERROR, "invokeGetMarkup", 1108, th);
    }
    finally
    {
      // Restores the saved attribute on success and failure alike; when no earlier value existed,
      // nothing is reset.
      if ((!ServletUtil.isDynamoJ2EEServer()) && (attributeReq != null)) {
        ((DynamoHttpServletRequest)(Object)wrapper).getRequest().setAttribute("atg.servlet.request", attributeReq);
      }
    }

    SessionContext sessionContext = new SessionContext();
    String sessionID = pGetMarkup.getRuntimeContext().getSessionID();

    sessionContext.setSessionID(sessionID);

    // With no matching portlet session the expiry is reported as 1; otherwise the session's long
    // expiration is narrowed to int.
    if (getSessionHandler().getPortletSession(pCookieID, sessionID) == null)
    {
      sessionContext.setExpires(1);
    }
    else {
      sessionContext.setExpires(new Long(getSessionHandler().getPortletSession(pCookieID, sessionID).getExpiration()).intValue());
    }

    MarkupResponse markupResponse = new MarkupResponse();

    // A null markup yields a response that carries only the session context.
    if (markup != null) {
      MarkupContext markupContext = new MarkupContext();
      markupContext.setMarkupString(markup);
      markupContext.setLocale(locale);
      // The MIME type is read back from the request wrapper's content type rather than from the
      // requested list.
      markupContext.setMimeType(wsrpServletRequest.getContentType());
      markupResponse.setMarkupContext(markupContext);
    }

    markupResponse.setSessionContext(sessionContext);

    return markupResponse;
  }

  /**
   * Runs an action request the same way invokeGetMarkup runs a render request. Its parameters come
   * from the interaction state plus the form parameters. Its result is either a redirect or an
   * update carrying navigational state, session context and optional markup.
   */
  public BlockingInteractionResponse invokePerformBlockingInteraction(PerformBlockingInteraction pPerformBlockingInteraction, String pCookieID)
    throws WSRPException
  {
    DynamoHttpServletResponse orgServletResponse;
    Map actionParams;
    DynamoHttpServletRequest orgServletRequest = ServletUtil.getCurrentRequest();
    orgServletResponse = ServletUtil.getCurrentResponse();
    actionParams = getInteractionParams(pPerformBlockingInteraction);

    if (actionParams == null) {
      actionParams = new HashMap();
    }
    String mimeType = pPerformBlockingInteraction.getMarkupParams().getMimeTypes()[0];
    String mode = null;

    mode = pPerformBlockingInteraction.getMarkupParams().getMode().startsWith("wsrp:") ? pPerformBlockingInteraction.getMarkupParams().getMode().substring(5) : pPerformBlockingInteraction.getMarkupParams().getMode();

    String windowState = pPerformBlockingInteraction.getMarkupParams().getWindowState().startsWith("wsrp:") ? pPerformBlockingInteraction.getMarkupParams().getWindowState().substring(5) : pPerformBlockingInteraction.getMarkupParams().getWindowState();

    String key = mode;
    if ((ATGPortletDefinitionImpl.PORTLET_MODE_MAP.get(key) == null)) {
      WSRPXHelper.throwX(this.mLogger, Logger.ERROR, "invokePerformBlockingInteraction", 1112);
    }

    key = windowState;
    if ((ATGPortletDefinitionImpl.WINDOW_STATE_MAP.get(key) == null)) {
      WSRPXHelper.throwX(this.mLogger, Logger.ERROR, "invokePerformBlockingInteraction", 1113);
    }

    WSRPDynamoRequestWrapper wrapper = new WSRPDynamoRequestWrapper(orgServletRequest, actionParams);
    WSRPRequestWrapper wsrpServletRequest = null;
    WSRPResponseWrapper wsrpServletResponse = null;
    DynamoHttpServletRequest attributeReq = null;
    if (ServletUtil.isDynamoJ2EEServer())
    {
      wsrpServletRequest = new WSRPRequestWrapper(wrapper, mimeType, actionParams);

      wsrpServletResponse = new WSRPResponseWrapper(orgServletResponse);
    }
    else
    {
      HttpServletRequest httpServletReq = ((DynamoHttpServletRequest)(Object)wrapper).getRequest();
      HttpServletResponse httpServletRes = orgServletResponse.getResponse();
      attributeReq = (DynamoHttpServletRequest)httpServletReq.getAttribute("atg.servlet.request");
      httpServletReq.setAttribute("atg.servlet.request", wrapper);

      wsrpServletRequest = new WSRPRequestWrapper(httpServletReq, mimeType, actionParams);

      wsrpServletResponse = new WSRPResponseWrapper(httpServletRes);
    }
    try
    {
      String[] charSets = pPerformBlockingInteraction.getMarkupParams().getMarkupCharacterSets();

      String charEncoding = null;
      if (charSets != null) {
        charEncoding = charSets[0];
      }
      else {
        charEncoding = "UTF-8";
      }

      wsrpServletRequest.setCharacterEncoding(charEncoding);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
    }

    wsrpServletRequest.setAttribute("atg.wsrp.producer.blockinginteraction.request", pPerformBlockingInteraction);

    wsrpServletRequest.setAttribute("atg.wsrp.producer.provider", getProvider());

    // Empty defaults here, unlike invokeGetMarkup, so an action that writes nothing produces no
    // MarkupContext further down.
    String markup = "";
    String locale = "";

    try {
      getFilterChain().doFilter(wsrpServletRequest, wsrpServletResponse);
      markup = wsrpServletResponse.getCachedMarkup();
      locale = wsrpServletResponse.getLocale().toString();
    }
    catch (Throwable th) {
      WSRPXHelper.throwX(this.mLogger, Logger.ERROR, "invokePerformBlockingInteraction", 1108, th);
    }
    finally
    {
      if ((!ServletUtil.isDynamoJ2EEServer()) && (attributeReq != null)) {
        ((DynamoHttpServletRequest)(Object)wrapper).getRequest().setAttribute("atg.servlet.request", attributeReq);
      }

    }

    BlockingInteractionResponse blockingInteractionResponse = new BlockingInteractionResponse();

    // A null or empty redirect URL means no redirect, so an UpdateResponse is built. Otherwise
    // only the redirect URL is returned, with no session context or markup.
    if ((wsrpServletResponse.getRedirectURL() == null) || (wsrpServletResponse.getRedirectURL().equals("")))
    {
      UpdateResponse updateResponse = new UpdateResponse();
      String renderParamState = wsrpServletResponse.getNavigationState();

      String navState = "none";

      // Navigational state precedence: first the state set by the portlet during the action, then
      // the state the consumer sent, then the literal "none".
      if (renderParamState != null)
        navState = renderParamState;
      else if (pPerformBlockingInteraction.getMarkupParams().getNavigationalState() != null) {
        navState = pPerformBlockingInteraction.getMarkupParams().getNavigationalState();
      }

      updateResponse.setNavigationalState(navState);

      SessionContext sessionContext = new SessionContext();
      String sessionID = pPerformBlockingInteraction.getRuntimeContext().getSessionID();

      sessionContext.setSessionID(sessionID);

      if (getSessionHandler().getPortletSession(pCookieID, sessionID) == null)
      {
        sessionContext.setExpires(1);
      }
      else {
        sessionContext.setExpires(new Long(getSessionHandler().getPortletSession(pCookieID, sessionID).getExpiration()).intValue());
      }

      updateResponse.setSessionContext(sessionContext);

      // Markup is attached only when it is non-null and non-empty.
      if ((markup != null) && (markup.length() != 0)) {
        MarkupContext markupContext = new MarkupContext();
        markupContext.setLocale(locale);
        markupContext.setMimeType(wsrpServletRequest.getContentType());
        markupContext.setMarkupString(markup);
        updateResponse.setMarkupContext(markupContext);
      }

      blockingInteractionResponse.setUpdateResponse(updateResponse);
      // Redirect and extensions are cleared explicitly because this branch sends an update
      // instead.
      blockingInteractionResponse.setRedirectURL(null);
      blockingInteractionResponse.setExtensions(null);
    }
    else {
      blockingInteractionResponse.setRedirectURL(wsrpServletResponse.getRedirectURL());
    }
    return blockingInteractionResponse;
  }

  /**
   * Obtains the logger from ATGLogManager; any failure is wrapped in a ServiceException, so the
   * service does not start.
   */
  public void doStartService() throws ServiceException
  {
    if (isLoggingDebug()) {
      logDebug("Starting Service : " + getAbsoluteName());
    }
    try {
      this.mLogger = ATGLogManager.getLogManager().getLogger(this);

      if (isLoggingDebug())
        logDebug("Successfully started Service : " + getAbsoluteName());
    } catch (Exception ex) {
      throw new ServiceException(ex);
    }
  }

  public void doStopService() throws ServiceException
  {
  }

  /**
   * Lazily fetches the provider from Utilities; if that returns null, the next call tries again.
   */
  Provider getProvider()
  {
    if (this.mProvider == null)
    {
      this.mProvider = Utilities.getProvider();
    }
    return this.mProvider;
  }

  /**
   * Returns null while no provider can be found; once one is found, its session handler is cached
   * for later calls.
   */
  SessionHandler getSessionHandler() {
    if (this.mSessionHandler == null)
    {
      if (getProvider() == null) {
        return null;
      }
      this.mSessionHandler = getProvider().getSessionHandler();
    }
    return this.mSessionHandler;
  }

  /**
   * Decodes the Base64 navigational state and deserializes it into a map, which is copied into a
   * fresh HashMap. A missing state, or one that fails with IOException or ClassNotFoundException,
   * gives an empty map, never null.
   */
  private Map getMarkupParams(GetMarkup pMarkupRequest)
  {
    Map navParams = new HashMap();

    String naviStateStr = pMarkupRequest.getMarkupParams().getNavigationalState();

    if (naviStateStr != null) {
      byte[] desMap = Base64.decode(naviStateStr);
      Map naviState = null;

      try {
        naviState = MapDeserializer.deserialize(desMap);
      } catch (IOException iox) {
      } catch (ClassNotFoundException classNotFoundEx) {
      }
      if (naviState != null) {
        navParams.putAll(naviState);
      }
    }

    return navParams;
  }

  /**
   * Builds the action parameter map from two sources: first the Base64-serialized interaction
   * state, decoded as in getMarkupParams, then the form parameters. Because the form parameters
   * are added last, a form field with the same name replaces the state entry.
   */
  private Map getInteractionParams(PerformBlockingInteraction pPerformBlockingInteraction)
  {
    Map actionParams = new HashMap();

    String actionStateStr = pPerformBlockingInteraction.getInteractionParams().getInteractionState();

    if (actionStateStr != null) {
      byte[] desMap = Base64.decode(actionStateStr);
      Map actionState = null;

      try {
        actionState = MapDeserializer.deserialize(desMap);
      } catch (IOException iox) {
      } catch (ClassNotFoundException classNotFoundEx) {
      }
      if (actionState != null) {
        actionParams.putAll(actionState);
      }
    }

    actionParams.putAll(getFormParameters(pPerformBlockingInteraction.getInteractionParams().getFormParameters()));

    return actionParams;
  }

  /**
   * Turns WSRP name/value pairs into a map from name to String array, the shape servlet parameter
   * maps use. For example, pairs (a,1), (b,2), (a,3) give a to {1,3} and b to {2}. A null array
   * gives an empty map.
   */
  private static Map getFormParameters(NamedString[] pParams)
  {
    HashMap tmp = new HashMap();

    if (pParams != null) {
      for (int i = 0; i < pParams.length; i++) {
        String[] values = { pParams[i].getValue() };
        // a name given more than once keeps all its values, in order
        String[] previous = (String[])tmp.get(pParams[i].getName());
        if (previous != null) {
          // Each repeat copies the old array into one a slot longer and appends the new value at
          // the end.
          values = new String[previous.length + 1];
          System.arraycopy(previous, 0, values, 0, previous.length);
          values[previous.length] = pParams[i].getValue();
        }
        tmp.put(pParams[i].getName(), values);
      }
    }
    return tmp;
  }
}

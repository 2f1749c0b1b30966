/*
 * Drives MarkupWebService through getMarkup, performBlockingInteraction, initCookie and
 * releaseSessions against the gear that PortletManagementWebServiceTest.offerTheGear registers and
 * offers, reusing its registration context and portlet handle. Every service call is preceded by
 * setCurrentRequest, which wraps mConnection as the current Dynamo request and pairs it with a
 * fresh in-memory response. Assertions look at the rewritten markup: render, action and resource
 * URL tokens, the navigational and interaction state pulled out with find, and the session
 * context. They then feed that state back into later calls.
 */
package atg.wsrp.producer.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.apache.wsrp4j.producer.provider.SessionHandler;
import atg.apache.wsrp4j.producer.util.Base64;
import atg.apache.wsrp4j.producer.util.MapDeserializer;
import atg.apache.wsrp4j.producer.util.MapSerializer;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.InMemoryServletRequest;
import atg.servlet.InMemoryServletResponse;
import atg.servlet.ServletUtil;
import atg.wsrp.producer.util.Utilities;

import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.InitCookie;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.ReleaseSessions;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UnsupportedModeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault;
import oasis.names.tc.wsrp.v1.types.UpdateResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MarkupWebServiceTest
{
  static RegistrationContext sRegistration;
  static String sHandle;

  MarkupWebService mService = new MarkupWebService();
  InMemoryServletRequest mConnection;

  @BeforeClass
  public static void offerTheGear() throws Exception
  {
    // Runs the other test class's setup, which starts Nucleus, registers a consumer and stores an
    // offered portlet, then copies its registration and handle.
    PortletManagementWebServiceTest.offerTheGear();
    sRegistration = PortletManagementWebServiceTest.sRegistration;
    sHandle = PortletManagementWebServiceTest.sOffered;
  }

  @Before
  public void openConnection()
  {
    // A new connection per test keeps its HTTP session and any scheme or port override from
    // leaking into other tests.
    mConnection = new InMemoryServletRequest();
  }

  @Test
  public void markupHasRewrittenUrlsAndASession() throws Exception
  {
    // A first render with no session ID and no navigational state; the portlet greets "stranger".
    MarkupResponse response = getMarkup(null, "wsrp:view", "wsrp:normal", null);
    String markup = response.getMarkupContext().getMarkupString();

    assertTrue(markup, markup.contains("stranger!</p>"));
    // Inside the HTML the separators are escaped as &amp;. The navigational state is matched as
    // one run without & or quote, followed by the mode and window state of the render URL.
    assertTrue(markup, Pattern.compile(
      "href=\"wsrp_rewrite\\?wsrp-urlType=render&amp;wsrp-navigationalState=[^&\"]+"
      + "&amp;wsrp-mode=wsrp:view&amp;wsrp-windowState=wsrp:normal/wsrp_rewrite\"").matcher(markup).find());
    assertTrue(markup, markup.contains("action=\"wsrp_rewrite?wsrp-urlType=blockingAction&amp;wsrp-interactionState="));
    assertTrue(markup, markup.contains(
      "src=\"wsrp_rewrite?wsrp-urlType=resource&amp;wsrp-url=http:%2F%2Flocalhost:8080%2Fimages%2Fgreeting.gif"
      + "&amp;wsrp-requiresRewrite=false/wsrp_rewrite\""));
    assertTrue(markup, markup.contains("id=\"wsrp_rewrite_"));
    assertEquals("text/html", response.getMarkupContext().getMimeType());
    assertNotNull(response.getSessionContext().getSessionID());
    assertTrue(response.getSessionContext().getExpires() > 0);

    // the render URL's navigational state carries its parameter
    String renderState = URLDecoder.decode(find("wsrp-navigationalState=([^&\"]*)", markup), "UTF-8");
    String again = getMarkup(response.getSessionContext().getSessionID(), "wsrp:view", "wsrp:normal",
                             renderState).getMarkupContext().getMarkupString();
    assertTrue(again, again.contains("world!</p>"));
  }

  @Test
  public void actionStateComesBackAsRenderParameters() throws Exception
  {
    // One form value "Alice" reaches the greeting and comes back as the render parameter "name".
    String markup = performActionAndRender(new String[] {"Alice"});
    assertTrue(markup, markup.contains("Alice!</p>"));
    assertTrue(markup, markup.contains("parameter name=Alice"));
  }

  @Test
  public void formValuesReachThePortletAllAndShowAsText() throws Exception
  {
    // the portlet reads the first of several values of a form parameter
    String markup = performActionAndRender(new String[] {"Alice", "Bob"});
    assertTrue(markup, markup.contains("Alice!</p>"));

    // Markup in a form value is HTML-escaped both in the greeting and in the parameter line.
    markup = performActionAndRender(new String[] {"<b>Alice</b>"});
    assertTrue(markup, markup.contains("&lt;b&gt;Alice&lt;/b&gt;!</p>"));
    assertTrue(markup, markup.contains("parameter name=&lt;b&gt;Alice&lt;/b&gt;</p>"));
  }

  @Test
  public void resourceUrlsAreAbsoluteInTheSchemeOfTheConnection() throws Exception
  {
    // The override changes only the scheme and port, so the host part of the expected URL stays
    // localhost.
    mConnection = new InMemoryServletRequest() {
      public String getScheme() { return "https"; }
      public int getServerPort() { return 8443; }
    };
    String markup = getMarkup(null, "wsrp:view", "wsrp:normal", null).getMarkupContext().getMarkupString();
    assertTrue(markup, markup.contains("wsrp-url=https:%2F%2Flocalhost:8443%2Fimages%2Fgreeting.gif&amp;"));

    // a portlet that does URL template processing gets the URL itself
    PortletDescription templates = Utilities.getConcretePortletImporter("JSR168")
      .importConcretePortlet(Utilities.getHandleManager().decodeConcretePortletKey(sHandle));
    templates.setDoesUrlTemplateProcessing(true);
    Utilities.getProducerPersistenceManager().addPortletDescription(templates);
    try {
      setCurrentRequest();
      // The service is called directly because the getMarkup helper always uses sHandle.
      markup = mService.getMarkup(request(templates.getPortletHandle(), "wsrp:view", "wsrp:normal"))
        .getMarkupContext().getMarkupString();
      assertTrue(markup, markup.contains("src=\"https://localhost:8443/images/greeting.gif\""));
    }
    finally {
      Utilities.getProducerPersistenceManager().removePortletDescription(templates.getPortletHandle());
    }
  }

  @Test
  public void stateHoldingOtherClassesIsNotRead() throws Exception
  {
    String markup = getMarkup(null, "wsrp:view", "wsrp:normal", null).getMarkupContext().getMarkupString();
    // the render URL's state, with its parameter as an object that is no String
    Map state = MapDeserializer.deserialize(Base64.decode(
      URLDecoder.decode(find("wsrp-navigationalState=([^&\"]*)", markup), "UTF-8")));
    // Iterates a copy of the key set so the map can be written inside the loop.
    for (Object key : new HashSet(state.keySet()))
      if (((String)key).endsWith("_name"))
        state.put(key, new StringBuffer("world"));
    String again = getMarkup(null, "wsrp:view", "wsrp:normal", Base64.encode(MapSerializer.serialize(state)))
      .getMarkupContext().getMarkupString();
    assertTrue(again, again.contains("stranger!</p>"));
  }

  @Test
  public void cookieOpensAGroupSessionAndReleaseEndsPortletSessions() throws Exception
  {
    InitCookie init = new InitCookie();
    init.setRegistrationContext(sRegistration);
    setCurrentRequest();
    mService.initCookie(init);
    SessionHandler sessions = Utilities.getProvider().getSessionHandler();
    // The group session is looked up by the HTTP session ID of mConnection, which initCookie used
    // as the cookie.
    String cookie = mConnection.getSession().getId();
    assertNotNull(sessions.getGroupSession(cookie));

    // Rendering without a session ID starts a portlet session under that group. Releasing its ID
    // must make the lookup return null.
    String sessionID = getMarkup(null, "wsrp:view", "wsrp:normal", null).getSessionContext().getSessionID();
    assertNotNull(sessions.getPortletSession(cookie, sessionID));
    ReleaseSessions release = new ReleaseSessions();
    release.setRegistrationContext(sRegistration);
    release.setSessionIDs(new String[] {sessionID});
    setCurrentRequest();
    mService.releaseSessions(release);
    assertNull(sessions.getPortletSession(cookie, sessionID));
  }

  @Test
  public void unknownHandleModeStateOrRegistrationAreFaults() throws Exception
  {
    // Each call must fail with exactly the named fault class: an unknown handle, an undeclared
    // mode, an undeclared window state, and a null registration context.
    expectFault(request("UNKNOWNHANDLE", "wsrp:view", "wsrp:normal"), InvalidHandleFault.class);
    expectFault(request(sHandle, "wsrp:dance", "wsrp:normal"), UnsupportedModeFault.class);
    expectFault(request(sHandle, "wsrp:view", "wsrp:huge"), UnsupportedWindowStateFault.class);
    GetMarkup unregistered = request(sHandle, "wsrp:view", "wsrp:normal");
    unregistered.setRegistrationContext(null);
    expectFault(unregistered, InvalidRegistrationFault.class);
  }

  //-------------------------------------

  /**
   * Runs the portlet's action with the form values of "name", then renders
   * the navigational state it returns, in the same portlet session.
   */
  String performActionAndRender(String[] pNames) throws Exception
  {
    // A first render supplies the session ID and, from the form's action URL, the interaction
    // state the action must receive.
    MarkupResponse first = getMarkup(null, "wsrp:view", "wsrp:normal", null);
    String sessionID = first.getSessionContext().getSessionID();
    String interactionState = URLDecoder.decode(
      find("wsrp-interactionState=([^&\"]*)", first.getMarkupContext().getMarkupString()), "UTF-8");

    PerformBlockingInteraction interaction = new PerformBlockingInteraction();
    interaction.setRegistrationContext(sRegistration);
    interaction.setPortletContext(PortletManagementWebServiceTest.portletContext(sHandle));
    interaction.setRuntimeContext(runtimeContext(sessionID));
    interaction.setMarkupParams(markupParams("wsrp:view", "wsrp:normal", null));
    InteractionParams params = new InteractionParams();
    params.setInteractionState(interactionState);
    // Each value becomes its own NamedString called "name"; {"Alice", "Bob"} gives two form
    // parameters with the same name.
    NamedString[] form = new NamedString[pNames.length];
    for (int i = 0; i < pNames.length; i++) {
      form[i] = new NamedString();
      form[i].setName("name");
      form[i].setValue(pNames[i]);
    }
    params.setFormParameters(form);
    interaction.setInteractionParams(params);
    setCurrentRequest();
    UpdateResponse update = mService.performBlockingInteraction(interaction).getUpdateResponse();

    // The interaction must stay in the session it was given. The navigational state it returns is
    // rendered in that same session.
    assertEquals(sessionID, update.getSessionContext().getSessionID());
    return getMarkup(sessionID, "wsrp:view", "wsrp:normal", update.getNavigationalState())
      .getMarkupContext().getMarkupString();
  }

  MarkupResponse getMarkup(String pSessionID, String pMode, String pWindowState, String pState)
    throws Exception
  {
    // Always targets sHandle. A null session ID asks for a new session, and a null state renders
    // from scratch.
    GetMarkup request = request(sHandle, pMode, pWindowState);
    // request() leaves the session ID null, so it is overwritten here.
    request.getRuntimeContext().setSessionID(pSessionID);
    request.getMarkupParams().setNavigationalState(pState);
    setCurrentRequest();
    return mService.getMarkup(request);
  }

  /**
   * Compares getClass exactly, so a subclass of the expected fault does not match. The
   * AssertionError from fail is not a RemoteException, so it is not caught.
   */
  void expectFault(GetMarkup pRequest, Class pFault) throws Exception
  {
    try {
      setCurrentRequest();
      mService.getMarkup(pRequest);
      fail("expected " + pFault.getName());
    }
    catch (java.rmi.RemoteException fault) {
      assertEquals(pFault, fault.getClass());
    }
  }

  void setCurrentRequest()
  {
    // Each call gets a fresh response object but shares mConnection, and with it the HTTP session.
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(mConnection));
    ServletUtil.setCurrentResponse(new DynamoHttpServletResponse(new InMemoryServletResponse()));
  }

  /**
   * Builds a request with the shared registration, the given handle, no session, no navigational
   * state, and text/html as the only MIME type.
   */
  static GetMarkup request(String pHandle, String pMode, String pWindowState)
  {
    GetMarkup request = new GetMarkup();
    request.setRegistrationContext(sRegistration);
    request.setPortletContext(PortletManagementWebServiceTest.portletContext(pHandle));
    request.setRuntimeContext(runtimeContext(null));
    request.setMarkupParams(markupParams(pMode, pWindowState, null));
    return request;
  }

  static RuntimeContext runtimeContext(String pSessionID)
  {
    RuntimeContext context = new RuntimeContext();
    context.setSessionID(pSessionID);
    return context;
  }

  static MarkupParams markupParams(String pMode, String pWindowState, String pState)
  {
    MarkupParams params = new MarkupParams();
    params.setMimeTypes(new String[] {"text/html"});
    params.setMode(pMode);
    params.setWindowState(pWindowState);
    params.setNavigationalState(pState);
    return params;
  }

  static String find(String pPattern, String pText)
  {
    // Fails with the whole text as message when nothing matches; otherwise returns group 1 of the
    // first match, so every pattern must have a capturing group.
    Matcher matcher = Pattern.compile(pPattern).matcher(pText);
    assertTrue(pText, matcher.find());
    return matcher.group(1);
  }
}

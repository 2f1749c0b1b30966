/*
 * Acts as a WSRP consumer and host against the producer's web services, printing each answer. It
 * starts Nucleus on two configuration layers, then calls the services in turn: service
 * description, registration, offering the portal's JSR168 gears, portlet management, markup,
 * destruction, modifying the registration and deregistration. One RegistrationContext from
 * register travels through every later request. The markup calls share one in-memory connection,
 * and each call is preceded by setCurrentRequest. The clone handle from managePortlets is kept for
 * the final destroy.
 */
package sample;

import atg.nucleus.Nucleus;
import atg.portal.framework.Gear;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.InMemoryServletRequest;
import atg.servlet.InMemoryServletResponse;
import atg.servlet.ServletUtil;
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.producer.webservice.MarkupWebService;
import atg.wsrp.producer.webservice.PortletManagementWebService;
import atg.wsrp.producer.webservice.RegistrationWebService;
import atg.wsrp.producer.webservice.ServiceDescriptionWebService;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;

import oasis.names.tc.wsrp.v1.types.ClonePortlet;
import oasis.names.tc.wsrp.v1.types.DestroyFailed;
import oasis.names.tc.wsrp.v1.types.DestroyPortlets;
import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.GetPortletDescription;
import oasis.names.tc.wsrp.v1.types.GetPortletProperties;
import oasis.names.tc.wsrp.v1.types.GetPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InitCookie;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.ModifyRegistration;
import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.Property;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.ReleaseSessions;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.types.SetPortletProperties;

/**
 * The producer's example. It plays the host's part: it starts Nucleus on the
 * host's configuration layer and the producer's, and, as the JAX-RPC runtime
 * would after reading a consumer's SOAP request, calls the producer's web
 * services with WSRP request objects and prints what they answer.
 */
public class ProducerExample
{
  public static void main(String[] pArgs) throws Exception
  {
    // Nucleus must run before any web service is constructed; it loads the stub host layer first,
    // then the producer's own config layer.
    Nucleus.startNucleus(new String[] {"stubs/config", "config"});

    ServiceDescriptionWebService serviceDescriptionService = new ServiceDescriptionWebService();
    // An empty request carries no registration context, so this is the description an unregistered
    // consumer sees.
    ServiceDescription description =
      serviceDescriptionService.getServiceDescription(new GetServiceDescription());
    System.out.println("Service description");
    System.out.println("  requires registration: " + description.isRequiresRegistration());
    PropertyDescription[] properties =
      description.getRegistrationPropertyDescription().getPropertyDescriptions();
    // Lists the registration properties the producer asks for; registrationData below supplies
    // values for contact.familyName and contact.online.email.
    for (int i = 0; i < properties.length; i++) {
      System.out.println("  registration property: " + properties[i].getName() +
                         " (" + properties[i].getLabel().getValue() + ")");
    }
    printOfferedPortlets(description);

    // Registration
    RegistrationWebService registrationService = new RegistrationWebService();
    // The returned context holds the registration handle that every later request in this run
    // carries.
    RegistrationContext context = registrationService.register(
      registrationData("Example Portal", "Jones", "jones@example.com"));
    System.out.println("Registered: handle " + context.getRegistrationHandle());
    // This request is sent twice: once while registered, and again after deregistration to show
    // the fault.
    GetServiceDescription request = new GetServiceDescription();
    request.setRegistrationContext(context);

    // The portal administrator offers the portal's JSR168 gears
    for (Iterator iter = Utilities.getPortalTool().findAllJSR168GearsInATGPortal().iterator(); iter.hasNext();) {
      // Each gear is turned into a concrete portlet by the "JSR168" importer and stored by the
      // persistence manager, so the next service description includes it.
      Gear gear = (Gear)iter.next();
      Utilities.getProducerPersistenceManager().addPortletDescription(
        Utilities.getConcretePortletImporter("JSR168").importConcretePortlet(gear.getId()));
      System.out.println("Offered gear " + gear.getId());
    }
    System.out.println("Service description for the registered consumer");
    ServiceDescription registered = serviceDescriptionService.getServiceDescription(request);
    printOfferedPortlets(registered);
    // Relies on at least one portlet being offered by now; the first one is used for both
    // management and markup.
    String offeredHandle = registered.getOfferedPortlets()[0].getPortletHandle();
    // Portlet management runs on a clone and leaves the offered portlet in place, so showMarkup
    // can still render it.
    String cloneHandle = managePortlets(context, offeredHandle);
    showMarkup(context, offeredHandle);

    // Destroying the clone is expected to succeed and the offered portlet to fail; destroyPortlets
    // prints whatever failures the service reports.
    destroyPortlets(context, new String[] {cloneHandle, offeredHandle});

    // Sent with the same context, so the new consumer name and contact data replace those given at
    // registration.
    ModifyRegistration modify = new ModifyRegistration();
    modify.setRegistrationContext(context);
    modify.setRegistrationData(registrationData("Example Portal 2", "Smith", "smith@example.com"));
    registrationService.modifyRegistration(modify);
    System.out.println("Modified the registration");

    registrationService.deregister(context);
    System.out.println("Deregistered");
    try {
      // The handle is no longer registered, so the service is expected to throw
      // InvalidRegistrationFault; if it returns normally, nothing is printed.
      serviceDescriptionService.getServiceDescription(request);
    }
    catch (InvalidRegistrationFault fault) {
      System.out.println("The deregistered handle now gets: " + fault.getClass().getSimpleName());
    }
  }

  /**
   * Portlet management: describes the offered portlet, clones it, sets and
   * gets a property of the clone, destroys the clone and, which fails, the
   * offered portlet. Returns the clone's handle.
   */
  static String managePortlets(RegistrationContext pContext, String pOfferedHandle)
    throws Exception
  {
    PortletManagementWebService service = new PortletManagementWebService();
    GetPortletDescription getDescription = new GetPortletDescription();
    getDescription.setRegistrationContext(pContext);
    getDescription.setPortletContext(portletContext(pOfferedHandle));
    // The description's title, description and first markup type's modes are printed, so all three
    // must be present.
    PortletDescription description = service.getPortletDescription(getDescription).getPortletDescription();
    System.out.println("Portlet description: " + description.getTitle().getValue() + ", " +
                       description.getDescription().getValue() + ", modes " +
                       String.join(" ", description.getMarkupTypes()[0].getModes()));

    ClonePortlet clone = new ClonePortlet();
    clone.setRegistrationContext(pContext);
    clone.setPortletContext(portletContext(pOfferedHandle));
    // The clone gets a handle of its own, which every following request in this method addresses
    // instead of the offered portlet.
    String cloneHandle = service.clonePortlet(clone).getPortletHandle();
    System.out.println("Cloned: handle " + cloneHandle);

    GetPortletPropertyDescription describe = new GetPortletPropertyDescription();
    describe.setRegistrationContext(pContext);
    describe.setPortletContext(portletContext(cloneHandle));
    PropertyDescription[] properties =
      service.getPortletPropertyDescription(describe).getModelDescription().getPropertyDescriptions();
    for (int i = 0; i < properties.length; i++)
      System.out.println("  property " + properties[i].getName() + " of type " + properties[i].getType());

    SetPortletProperties set = new SetPortletProperties();
    set.setRegistrationContext(pContext);
    set.setPortletContext(portletContext(cloneHandle));
    PropertyList list = new PropertyList();
    // The value is stored on the clone only; reading it back below shows greeting=Welcome if the
    // set took effect.
    list.setProperties(new Property[] {property("greeting", "Welcome")});
    set.setPropertyList(list);
    service.setPortletProperties(set);
    GetPortletProperties get = new GetPortletProperties();
    get.setRegistrationContext(pContext);
    get.setPortletContext(portletContext(cloneHandle));
    Property[] values = service.getPortletProperties(get).getProperties();
    for (int i = 0; i < values.length; i++)
      System.out.println("  " + values[i].getName() + "=" + values[i].getStringValue());
    return cloneHandle;
  }

  /**
   * Markup: opens the consumer's cookie, gets the portlet's markup, runs its
   * action with the interaction state of its action URL and a form
   * parameter, gets the markup of the navigational state the action returns,
   * and releases the portlet session.
   */
  static void showMarkup(RegistrationContext pContext, String pHandle) throws Exception
  {
    MarkupWebService service = new MarkupWebService();
    // the consumer's HTTP connection to the producer, which carries its cookie
    InMemoryServletRequest connection = new InMemoryServletRequest();

    // initCookie comes first so the connection carries the consumer's cookie, and the group
    // session it opens, into the markup calls that follow.
    InitCookie initCookie = new InitCookie();
    initCookie.setRegistrationContext(pContext);
    setCurrentRequest(connection);
    service.initCookie(initCookie);
    System.out.println("Opened the consumer's cookie");

    GetMarkup getMarkup = new GetMarkup();
    getMarkup.setRegistrationContext(pContext);
    getMarkup.setPortletContext(portletContext(pHandle));
    // An empty runtime context has no session ID; the producer's response supplies one in its
    // session context.
    getMarkup.setRuntimeContext(new RuntimeContext());
    getMarkup.setMarkupParams(markupParams(null));
    setCurrentRequest(connection);
    MarkupResponse markup = service.getMarkup(getMarkup);
    String sessionID = markup.getSessionContext().getSessionID();
    System.out.println("Markup (" + markup.getMarkupContext().getMimeType() + ", session " + sessionID +
                       ", expires in " + markup.getSessionContext().getExpires() + " s):");
    System.out.println(markup.getMarkupContext().getMarkupString());

    Matcher action = Pattern.compile("wsrp-interactionState=([^&]*)")
      .matcher(markup.getMarkupContext().getMarkupString());
    // The result of find is ignored; if the markup holds no action URL, group(1) below throws
    // IllegalStateException.
    action.find();
    PerformBlockingInteraction interaction = new PerformBlockingInteraction();
    interaction.setRegistrationContext(pContext);
    interaction.setPortletContext(portletContext(pHandle));
    RuntimeContext runtime = new RuntimeContext();
    // Reusing the session ID from the first markup call runs the action in the same portlet
    // session.
    runtime.setSessionID(sessionID);
    interaction.setRuntimeContext(runtime);
    interaction.setMarkupParams(markupParams(null));
    InteractionParams interactionParams = new InteractionParams();
    interactionParams.setInteractionState(URLDecoder.decode(action.group(1), "UTF-8"));
    NamedString name = new NamedString();
    name.setName("name");
    name.setValue("Alice");
    interactionParams.setFormParameters(new NamedString[] {name});
    interaction.setInteractionParams(interactionParams);
    setCurrentRequest(connection);
    BlockingInteractionResponse update = service.performBlockingInteraction(interaction);
    // The navigational state the action returns is what the next getMarkup sends to render the
    // result of the action.
    String state = update.getUpdateResponse().getNavigationalState();
    System.out.println("Performed the action with name=Alice: navigational state " + state);

    // The GetMarkup object from the first call is reused, now carrying the session ID and the new
    // navigational state.
    getMarkup.getRuntimeContext().setSessionID(sessionID);
    getMarkup.setMarkupParams(markupParams(state));
    setCurrentRequest(connection);
    System.out.println("Markup after the action:");
    System.out.println(service.getMarkup(getMarkup).getMarkupContext().getMarkupString());

    ReleaseSessions release = new ReleaseSessions();
    release.setRegistrationContext(pContext);
    // Only the one session opened above is released; the cookie's group session itself stays.
    release.setSessionIDs(new String[] {sessionID});
    setCurrentRequest(connection);
    service.releaseSessions(release);
    System.out.println("Released session " + sessionID);
  }

  /**
   * Always asks for text/html in view mode and normal window state; a null navigational state
   * requests the portlet's initial view.
   */
  static MarkupParams markupParams(String pNavigationalState)
  {
    MarkupParams params = new MarkupParams();
    params.setMimeTypes(new String[] {"text/html"});
    params.setMode("wsrp:view");
    params.setWindowState("wsrp:normal");
    params.setNavigationalState(pNavigationalState);
    return params;
  }

  /**
   * Sets the current Dynamo request and response, as the host's request
   * pipeline does for each SOAP request, over the consumer's connection.
   */
  static void setCurrentRequest(InMemoryServletRequest pConnection)
  {
    // Fresh request and response wrappers are made each time, but over the same connection, so the
    // cookie set by initCookie goes with every call.
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(pConnection));
    ServletUtil.setCurrentResponse(new DynamoHttpServletResponse(new InMemoryServletResponse()));
  }

  static void destroyPortlets(RegistrationContext pContext, String[] pHandles) throws Exception
  {
    DestroyPortlets destroy = new DestroyPortlets();
    destroy.setRegistrationContext(pContext);
    destroy.setPortletHandles(pHandles);
    // getDestroyFailed may be null, which the loop below treats like an empty array.
    DestroyFailed[] failed = new PortletManagementWebService().destroyPortlets(destroy).getDestroyFailed();
    // The handles are printed as destroyed before any failures are listed, so failures must be
    // read from the lines that follow.
    System.out.println("Destroyed " + String.join(" and ", pHandles));
    for (int i = 0; failed != null && i < failed.length; i++)
      System.out.println("  failed: " + failed[i].getPortletHandle() + ": " + failed[i].getReason());
  }

  /**
   * Only the portlet handle is set; every request here names its portlet this way.
   */
  static PortletContext portletContext(String pHandle)
  {
    PortletContext context = new PortletContext();
    context.setPortletHandle(pHandle);
    return context;
  }

  /**
   * The consumer agent is fixed, so one call differs from another only in consumer name and
   * contact data.
   */
  static RegistrationData registrationData(String pConsumerName, String pFamilyName, String pEmail)
  {
    RegistrationData data = new RegistrationData();
    data.setConsumerName(pConsumerName);
    data.setConsumerAgent("Example Consumer 1.0");
    data.setRegistrationProperties(new Property[] {
      property("contact.familyName", pFamilyName), property("contact.online.email", pEmail)});
    return data;
  }

  /**
   * Every property is a string value tagged with language "en".
   */
  static Property property(String pName, String pValue)
  {
    Property property = new Property();
    property.setName(pName);
    property.setStringValue(pValue);
    property.setLang("en");
    return property;
  }

  static void printOfferedPortlets(ServiceDescription pDescription)
  {
    PortletDescription[] portlets = pDescription.getOfferedPortlets();
    // A null array and an empty one both print "none", as before any gear is offered.
    if (portlets == null || portlets.length == 0) {
      System.out.println("  offered portlets: none");
      return;
    }
    for (int i = 0; i < portlets.length; i++) {
      System.out.println("  offered portlet: " + portlets[i].getPortletHandle() + " " +
                         portlets[i].getTitle().getValue());
    }
  }
}

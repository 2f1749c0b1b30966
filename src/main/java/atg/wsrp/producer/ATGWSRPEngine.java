/*
 * Receives each WSRP 1.0 operation as a typed request and validates its registration through the
 * ATGConsumerRegistry. It then runs the operation through services reached via Utilities: the
 * provider's description handler, portlet invoker and session handler, or the persistence manager.
 * Markup and interaction requests both go through prepareMarkupRequest, which validates
 * parameters, resolves the portlet handle and binds a portlet session keyed by the HTTP session ID
 * of the current request. Property operations map WSRP properties onto the JSR168 preferences of
 * the Pluto portlet entity behind a handle. WSRPExceptions become WSRP faults through fault, while
 * ProducerExceptions and I/O failures become OperationFailedFault through operationFailed. The
 * consumer registry must be set before any operation runs, because every registration check and
 * registration call reads it without a null check.
 */
package atg.wsrp.producer;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.apache.wsrp4j.producer.provider.SessionHandler;
import atg.nucleus.GenericService;
import atg.servlet.ServletUtil;
import atg.wsrp.producer.service.ATGConsumerRegistry;
import atg.wsrp.producer.service.HandleManager;
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.util.ATGConstants;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oasis.names.tc.wsrp.v1.types.AccessDeniedFault;
import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.ClonePortlet;
import oasis.names.tc.wsrp.v1.types.DestroyFailed;
import oasis.names.tc.wsrp.v1.types.DestroyPortlets;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;
import oasis.names.tc.wsrp.v1.types.GetPortletDescription;
import oasis.names.tc.wsrp.v1.types.GetPortletProperties;
import oasis.names.tc.wsrp.v1.types.GetPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InconsistentParametersFault;
import oasis.names.tc.wsrp.v1.types.InitCookie;
import oasis.names.tc.wsrp.v1.types.InvalidCookieFault;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.InvalidSessionFault;
import oasis.names.tc.wsrp.v1.types.InvalidUserCategoryFault;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.ModifyRegistration;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.PortletDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletPropertyDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletStateChangeRequiredFault;
import oasis.names.tc.wsrp.v1.types.Property;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RegistrationState;
import oasis.names.tc.wsrp.v1.types.ReleaseSessions;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.types.SetPortletProperties;
import oasis.names.tc.wsrp.v1.types.UnsupportedLocaleFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedMimeTypeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedModeFault;
import oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault;

import org.apache.pluto.om.common.Preference;
import org.apache.pluto.om.common.PreferenceSetCtrl;
import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.entity.PortletEntityCtrl;

/**
 * The entry point of the WSRP request processing: the web services hand
 * each WSRP operation to this component, which checks the consumer's
 * registration, runs the operation through the Provider's services and turns
 * their WSRPExceptions into the WSRP faults.
 */
public class ATGWSRPEngine extends GenericService
{
  //-------------------------------------
  // Properties

  private ATGConsumerRegistry mConsumerRegistry;

  /**
   * Returns the registry of the consumers registered with this producer.
   */
  public ATGConsumerRegistry getConsumerRegistry()
  {
    return mConsumerRegistry;
  }

  /**
   * Must be set before the first request; checkRegistration and the registration operations
   * dereference the registry directly.
   */
  public void setConsumerRegistry(ATGConsumerRegistry pConsumerRegistry)
  {
    mConsumerRegistry = pConsumerRegistry;
  }

  //-------------------------------------
  // Service Description

  //-------------------------------------
  /**
   * Returns the producer's service description; a given registration context
   * must name a valid registration.
   */
  public ServiceDescription getServiceDescription(GetServiceDescription pGetServiceDescription)
    throws OperationFailedFault, InvalidRegistrationFault, RemoteException
  {
    try {
      RegistrationContext context = pGetServiceDescription.getRegistrationContext();
      // Unlike the other checked operations, a null context skips the check entirely, so an
      // unregistered consumer still gets the description even when registration is required; a
      // context that is present must name a valid registration.
      if (context != null)
        checkRegistration(context);
      // The context is passed on even when null, so the description handler decides what a
      // consumer without a registration sees.
      return Utilities.getProvider().getDescriptionHandler()
        .get(context, pGetServiceDescription.getDesiredLocales());
    }
    catch (WSRPException exc) {
      // fault maps the exception's error code to a specific WSRP fault, or logs it and falls back
      // to OperationFailedFault.
      throw fault(exc);
    }
  }

  //-------------------------------------
  // Registration

  //-------------------------------------
  /**
   * Registers a consumer and returns the context that holds its new
   * registration handle.
   */
  public RegistrationContext register(RegistrationData pRegister)
    throws MissingParametersFault, OperationFailedFault, RemoteException
  {
    try {
      // The registry builds the new registration and the consumer gets back only its context,
      // which holds the generated handle.
      return getConsumerRegistry().register(pRegister).getRegistrationContext();
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Replaces the data of a consumer's registration.
   */
  public RegistrationState modifyRegistration(ModifyRegistration pModifyRegistration)
    throws MissingParametersFault, OperationFailedFault,
           InvalidRegistrationFault, RemoteException
  {
    // Checked before the try, so this fault reaches the consumer directly instead of going through
    // fault.
    RegistrationContext context = pModifyRegistration.getRegistrationContext();
    if (context == null || pModifyRegistration.getRegistrationData() == null)
      throw new MissingParametersFault("A registration context and data are required");
    try {
      // The handle goes to the registry without a checkRegistration call first; any WSRPException
      // the registry throws is mapped by fault.
      getConsumerRegistry().modifyRegistration(context.getRegistrationHandle(),
                                               pModifyRegistration.getRegistrationData());
      // An empty state is returned, so the consumer has nothing to store for the registration.
      return new RegistrationState();
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Removes a consumer's registration.
   */
  public ReturnAny deregister(RegistrationContext pDeregisterRequest)
    throws InvalidRegistrationFault, OperationFailedFault, RemoteException
  {
    try {
      // The handle goes straight to the registry; there is no checkRegistration step before
      // removal.
      getConsumerRegistry().deregister(pDeregisterRequest.getRegistrationHandle());
      return new ReturnAny();
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  // Portlet Management

  //-------------------------------------
  /**
   * Returns the description of a portlet.
   */
  public PortletDescriptionResponse getPortletDescription(GetPortletDescription pGetPortletDescription)
    throws InvalidHandleFault, InconsistentParametersFault,
           InvalidUserCategoryFault, OperationFailedFault,
           AccessDeniedFault, MissingParametersFault, InvalidRegistrationFault, RemoteException
  {
    try {
      PortletDescriptionResponse response = new PortletDescriptionResponse();
      // findPortletDescription does all the checking here: registration, a present portlet
      // context, and a known handle; the desired locales pass through to the description handler.
      response.setPortletDescription(findPortletDescription(
        pGetPortletDescription.getPortletContext(), pGetPortletDescription.getRegistrationContext(),
        pGetPortletDescription.getDesiredLocales()));
      return response;
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Clones a portlet: the clone has a handle of its own, for the same gear,
   * and its own stored description; the consumer's registration records it.
   */
  public PortletContext clonePortlet(ClonePortlet pClonePortlet)
    throws OperationFailedFault, InvalidHandleFault, InvalidRegistrationFault,
           InconsistentParametersFault, InvalidUserCategoryFault,
           AccessDeniedFault, MissingParametersFault, RemoteException
  {
    try {
      RegistrationContext registration = pClonePortlet.getRegistrationContext();
      // Resolving the source first means registration, a missing context and an unknown handle all
      // fail before any clone is created or stored.
      String source =
        findPortletDescription(pClonePortlet.getPortletContext(), registration, null).getPortletHandle();
      // a copy of the stored description, not the cached one, becomes the clone's
      PortletDescription description = Utilities.getProducerPersistenceManager().findPortletDescription(source);
      HandleManager handles = Utilities.getHandleManager();
      // The new handle combines the cloned type with the concrete type and key decoded from the
      // source, so the clone keeps the source's key and thus its gear; cloning a clone decodes
      // those parts from the clone's own handle in the same way.
      description.setPortletHandle(handles.generatePortletHandle(
        ATGConstants.CLONED_PORTLET_TYPE, handles.decodeConcretePortletType(source),
        handles.decodeConcretePortletKey(source)));
      // The clone's description is stored before any registration records it; if recording fails
      // afterwards, the stored description remains.
      Utilities.getProducerPersistenceManager().addPortletDescription(description);
      // A null registration context, which checkRegistration lets through when registration is not
      // required, leaves the clone stored but recorded by no consumer.
      Registration consumer =
        registration == null ? null : getConsumerRegistry().get(registration.getRegistrationHandle());
      if (consumer != null)
        consumer.addClonePortletHandle(description.getPortletHandle());
      PortletContext clone = new PortletContext();
      clone.setPortletHandle(description.getPortletHandle());
      return clone;
    }
    catch (ProducerException exc) {
      // ProducerExceptions from the persistence or handle steps become OperationFailedFault and
      // are logged; other WSRPExceptions are mapped by error code.
      throw operationFailed(exc);
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Destroys cloned portlets. A handle that cannot be destroyed, such as
   * that of a producer-offered portlet, is listed with its reason.
   */
  public DestroyPortletsResponse destroyPortlets(DestroyPortlets pDestroyPortlets)
    throws MissingParametersFault, InconsistentParametersFault,
           InvalidRegistrationFault, OperationFailedFault, RemoteException
  {
    String[] handles = pDestroyPortlets.getPortletHandles();
    // A null array is a missing parameter, but an empty array passes and yields a response with no
    // failures.
    if (handles == null)
      throw new MissingParametersFault("No portlet handles to destroy");
    try {
      // Registration is checked once, before any handle; if it fails, nothing is destroyed.
      checkRegistration(pDestroyPortlets.getRegistrationContext());
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
    List failed = new ArrayList();
    // Each handle is removed on its own: a WSRPException for one is recorded with its message and
    // the loop continues, so removals that already succeeded stand.
    for (int i = 0; i < handles.length; i++) {
      try {
        Utilities.getProducerPersistenceManager().removeClonedPortletDescription(handles[i]);
      }
      catch (WSRPException exc) {
        DestroyFailed failure = new DestroyFailed();
        failure.setPortletHandle(handles[i]);
        failure.setReason(exc.getMessage());
        failed.add(failure);
      }
    }
    DestroyPortletsResponse response = new DestroyPortletsResponse();
    // When every removal succeeded, destroyFailed stays unset rather than an empty array.
    if (!failed.isEmpty())
      response.setDestroyFailed((DestroyFailed[])failed.toArray(new DestroyFailed[failed.size()]));
    return response;
  }

  //-------------------------------------
  /**
   * Describes the properties of a portlet: its JSR168 preferences, as
   * strings.
   */
  public PortletPropertyDescriptionResponse getPortletPropertyDescription(GetPortletPropertyDescription pGetPortletPropertyDescription)
    throws OperationFailedFault, InvalidUserCategoryFault,
           AccessDeniedFault, InvalidHandleFault,
           InconsistentParametersFault, MissingParametersFault,
           InvalidRegistrationFault, RemoteException
  {
    try {
      // findPortletEntity validates registration and handle, then looks up the entity by the
      // concrete key decoded from the handle.
      PortletEntity entity = findPortletEntity(pGetPortletPropertyDescription.getPortletContext(),
                                               pGetPortletPropertyDescription.getRegistrationContext());
      List descriptions = new ArrayList();
      for (Iterator iter = entity.getPreferenceSet().iterator(); iter.hasNext();) {
        PropertyDescription description = new PropertyDescription();
        description.setName(((Preference)iter.next()).getName());
        // Every preference is described as xsd:string, whatever its values, since preferences are
        // held as strings.
        description.setType(XSD_STRING);
        descriptions.add(description);
      }
      ModelDescription model = new ModelDescription();
      model.setPropertyDescriptions((PropertyDescription[])descriptions.toArray(
        new PropertyDescription[descriptions.size()]));
      PortletPropertyDescriptionResponse response = new PortletPropertyDescriptionResponse();
      response.setModelDescription(model);
      return response;
    }
    catch (ProducerException exc) {
      throw operationFailed(exc);
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Returns the properties of a portlet, all or the named ones: a property
   * for each value of its JSR168 preferences.
   */
  public PropertyList getPortletProperties(GetPortletProperties pGetPortletProperties)
    throws InconsistentParametersFault, AccessDeniedFault,
           OperationFailedFault, MissingParametersFault,
           InvalidRegistrationFault, InvalidHandleFault,
           InvalidUserCategoryFault, RemoteException
  {
    try {
      PortletEntity entity = findPortletEntity(pGetPortletProperties.getPortletContext(),
                                               pGetPortletProperties.getRegistrationContext());
      String[] names = pGetPortletProperties.getNames();
      List properties = new ArrayList();
      for (Iterator iter = entity.getPreferenceSet().iterator(); iter.hasNext();) {
        Preference preference = (Preference)iter.next();
        // A null names array selects all preferences; requested names that match no preference are
        // ignored without a fault. For example, names {"color"} with preferences color and size
        // returns only color's values.
        if (names != null && !java.util.Arrays.asList(names).contains(preference.getName()))
          continue;
        // A multi-valued preference yields one Property per value, all with the same name; a
        // preference with no values, or a null iterator, contributes nothing.
        for (Iterator values = preference.getValues(); values != null && values.hasNext();) {
          Property property = new Property();
          property.setName(preference.getName());
          property.setStringValue((String)values.next());
          properties.add(property);
        }
      }
      PropertyList list = new PropertyList();
      // An empty result still gets an empty array, not null.
      list.setProperties((Property[])properties.toArray(new Property[properties.size()]));
      return list;
    }
    catch (ProducerException exc) {
      throw operationFailed(exc);
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Sets properties of a portlet: the properties of one name become the
   * values of its JSR168 preference, stored through the portlet entity of
   * its gear.
   */
  public PortletContext setPortletProperties(SetPortletProperties pSetPortletProperties)
    throws OperationFailedFault, InvalidRegistrationFault,
           MissingParametersFault, AccessDeniedFault,
           InconsistentParametersFault, InvalidHandleFault,
           InvalidUserCategoryFault, RemoteException
  {
    PropertyList list = pSetPortletProperties.getPropertyList();
    // Checked before the portlet lookup, so a missing list fails even for an unknown handle.
    if (list == null || list.getProperties() == null)
      throw new MissingParametersFault("No properties to set");
    try {
      PortletEntity entity = findPortletEntity(pSetPortletProperties.getPortletContext(),
                                               pSetPortletProperties.getRegistrationContext());
      // Properties are grouped by name in order of first appearance; for example (color=red),
      // (size=L), (color=blue) becomes color→[red, blue], size→[L], each list then replacing that
      // preference's values.
      Map values = new LinkedHashMap();
      Property[] properties = list.getProperties();
      for (int i = 0; i < properties.length; i++) {
        if (!values.containsKey(properties[i].getName()))
          values.put(properties[i].getName(), new ArrayList());
        ((List)values.get(properties[i].getName())).add(properties[i].getStringValue());
      }
      // Only preferences named in the request are added; the others on the entity keep their
      // values, and nothing reaches storage until store is called on the entity.
      PreferenceSetCtrl preferences = (PreferenceSetCtrl)entity.getPreferenceSet();
      for (Iterator iter = values.entrySet().iterator(); iter.hasNext();) {
        Map.Entry entry = (Map.Entry)iter.next();
        preferences.add((String)entry.getKey(), (List)entry.getValue());
      }
      ((PortletEntityCtrl)entity).store();
      // The consumer gets its own portlet context back; no clone is made before the change, so the
      // preferences of the gear's entity change in place.
      return pSetPortletProperties.getPortletContext();
    }
    catch (java.io.IOException exc) {
      // I/O failures and ProducerExceptions both become a logged OperationFailedFault; they are
      // caught before WSRPException so they are not mapped by error code.
      throw operationFailed(exc);
    }
    catch (ProducerException exc) {
      throw operationFailed(exc);
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  // Markup

  //-------------------------------------
  /**
   * Renders a portlet and returns its markup, with the portlet session the
   * request runs in.
   */
  public MarkupResponse getMarkup(GetMarkup pGetMarkup)
    throws AccessDeniedFault, InvalidSessionFault, OperationFailedFault,
           UnsupportedWindowStateFault, UnsupportedMimeTypeFault,
           InvalidUserCategoryFault, InconsistentParametersFault,
           InvalidHandleFault, InvalidCookieFault, UnsupportedModeFault,
           InvalidRegistrationFault, UnsupportedLocaleFault,
           MissingParametersFault, RemoteException
  {
    try {
      // prepareMarkupRequest validates the request and may set a new session ID on the runtime
      // context it is given; the returned cookie ID tells the invoker which group of sessions to
      // use.
      String cookie = prepareMarkupRequest(pGetMarkup.getRegistrationContext(),
                                           pGetMarkup.getPortletContext(),
                                           pGetMarkup.getRuntimeContext(), pGetMarkup.getMarkupParams());
      return Utilities.getProvider().getPortletInvoker().invokeGetMarkup(pGetMarkup, cookie);
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Runs the action of a portlet and returns its new navigational state,
   * with the portlet session the request runs in.
   */
  public BlockingInteractionResponse performBlockingInteraction(PerformBlockingInteraction pPerformBlockingInteraction)
    throws PortletStateChangeRequiredFault, UnsupportedModeFault,
           MissingParametersFault, UnsupportedLocaleFault,
           InvalidRegistrationFault, InconsistentParametersFault,
           InvalidCookieFault, OperationFailedFault,
           UnsupportedWindowStateFault, InvalidHandleFault,
           AccessDeniedFault, InvalidUserCategoryFault,
           InvalidSessionFault, UnsupportedMimeTypeFault, RemoteException
  {
    // Interaction parameters are required only here; the shared checks in prepareMarkupRequest
    // cover the rest.
    if (pPerformBlockingInteraction.getInteractionParams() == null)
      throw new MissingParametersFault("Interaction parameters are required");
    try {
      String cookie = prepareMarkupRequest(pPerformBlockingInteraction.getRegistrationContext(),
                                           pPerformBlockingInteraction.getPortletContext(),
                                           pPerformBlockingInteraction.getRuntimeContext(),
                                           pPerformBlockingInteraction.getMarkupParams());
      return Utilities.getProvider().getPortletInvoker()
        .invokePerformBlockingInteraction(pPerformBlockingInteraction, cookie);
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Opens the group session of the consumer's cookie.
   */
  public ReturnAny initCookie(InitCookie pInitCookie)
    throws OperationFailedFault, AccessDeniedFault, InvalidRegistrationFault, RemoteException
  {
    try {
      // Registration is checked first, so an invalid registration never opens a group session.
      checkRegistration(pInitCookie.getRegistrationContext());
      // The group session is keyed by the current HTTP session's ID, which getCookieID creates if
      // needed.
      getSessionHandler().createGroupSession(getCookieID());
      return new ReturnAny();
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  /**
   * Destroys the named portlet sessions of the consumer's cookie.
   */
  public ReturnAny releaseSessions(ReleaseSessions pReleaseSessions)
    throws MissingParametersFault, InvalidRegistrationFault,
           AccessDeniedFault, OperationFailedFault, RemoteException
  {
    // A null array is refused up front; the registry is not consulted before this check.
    if (pReleaseSessions.getSessionIDs() == null)
      throw new MissingParametersFault("The session IDs to release are required");
    try {
      checkRegistration(pReleaseSessions.getRegistrationContext());
      // Sessions are looked up under the current HTTP session's ID, so only sessions created
      // through the same cookie can be released.
      getSessionHandler().destroyPortletSessions(getCookieID(), pReleaseSessions.getSessionIDs());
      return new ReturnAny();
    }
    catch (WSRPException exc) {
      throw fault(exc);
    }
  }

  //-------------------------------------
  // Helpers

  //-------------------------------------
  /**
   * Checks a markup or interaction request: its parameters, its
   * registration and its portlet; makes sure it runs in a portlet session of the
   * consumer's cookie, whose ID goes into the runtime context; and returns
   * the cookie's ID.
   */
  String prepareMarkupRequest(RegistrationContext pRegistrationContext, PortletContext pPortletContext,
                              RuntimeContext pRuntimeContext, MarkupParams pMarkupParams)
    throws MissingParametersFault, InvalidHandleFault, InvalidRegistrationFault, WSRPException
  {
    // Mime types, mode and window state must all be present; locales are not checked here.
    if (pRuntimeContext == null || pMarkupParams == null || pMarkupParams.getMimeTypes() == null
        || pMarkupParams.getMode() == null || pMarkupParams.getWindowState() == null)
      throw new MissingParametersFault("A runtime context and markup parameters are required");
    // Resolving the description also checks the registration, and its handle is the one a newly
    // created portlet session is bound to.
    String handle = findPortletDescription(pPortletContext, pRegistrationContext, null).getPortletHandle();
    // Fetched before the session lookup so that the same cookie ID is used for lookup, creation
    // and the return value.
    String cookie = getCookieID();
    SessionHandler sessions = getSessionHandler();
    // A missing session ID, or one the handler does not know under this cookie, gets a fresh
    // portlet session whose ID is written into the runtime context; a known ID is kept as it is.
    if (pRuntimeContext.getSessionID() == null
        || sessions.getPortletSession(cookie, pRuntimeContext.getSessionID()) == null)
      pRuntimeContext.setSessionID(sessions.createPortletSession(cookie, handle).getSessionID());
    return cookie;
  }

  //-------------------------------------
  /**
   * Returns the ID of the consumer's cookie: that of the HTTP session of the
   * current request.
   */
  String getCookieID()
  {
    // getSession(true) creates an HTTP session when the request carries none, so a consumer that
    // does not send back the session cookie gets a new ID each time and cannot find its earlier
    // group or portlet sessions.
    return ServletUtil.getCurrentRequest().getSession(true).getId();
  }

  /**
   * Looked up from the provider on each call rather than held in a field.
   */
  SessionHandler getSessionHandler()
  {
    return Utilities.getProvider().getSessionHandler();
  }

  /** The XML schema type of every portlet property. */
  static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

  //-------------------------------------
  /**
   * Checks the registration and returns the description of the portlet
   * that the context names: a MissingParametersFault without a context, an
   * InvalidHandleFault for a handle the producer does not know.
   */
  PortletDescription findPortletDescription(PortletContext pPortletContext,
                                            RegistrationContext pRegistrationContext,
                                            String[] pDesiredLocales)
    throws MissingParametersFault, InvalidHandleFault, InvalidRegistrationFault, WSRPException
  {
    // Registration is checked before the portlet context, so a bad registration reports
    // InvalidRegistrationFault even when the context is also missing.
    checkRegistration(pRegistrationContext);
    if (pPortletContext == null || pPortletContext.getPortletHandle() == null)
      throw new MissingParametersFault("A portlet context is required");
    PortletDescription description = Utilities.getProvider().getDescriptionHandler()
      .getPortletDescription(pPortletContext.getPortletHandle(), pRegistrationContext, pDesiredLocales);
    // A null description means the handler knows no portlet by this handle, which is reported as
    // an InvalidHandleFault naming the handle.
    if (description == null)
      throw new InvalidHandleFault("Unknown portlet handle " + pPortletContext.getPortletHandle());
    return description;
  }

  //-------------------------------------
  /**
   * Returns the portlet entity of the gear of the portlet that the context
   * names.
   */
  PortletEntity findPortletEntity(PortletContext pPortletContext,
                                  RegistrationContext pRegistrationContext)
    throws MissingParametersFault, InvalidHandleFault, InvalidRegistrationFault,
           WSRPException, ProducerException
  {
    // The handle is taken from the resolved description, and only its concrete key is used: a
    // clone carries its source's key, so both look up the entity with the same key.
    String handle = findPortletDescription(pPortletContext, pRegistrationContext, null).getPortletHandle();
    return Utilities.getPortalTool().findPortletEntityFromATGPortal(
      Utilities.getHandleManager().decodeConcretePortletKey(handle));
  }

  //-------------------------------------
  /**
   * Logs an unexpected failure and returns the OperationFailedFault for it.
   */
  OperationFailedFault operationFailed(Exception pException)
  {
    // The full exception is logged, while the consumer sees only its toString, the class name and
    // message.
    if (isLoggingError())
      logError(pException);
    return new OperationFailedFault(pException.toString());
  }

  //-------------------------------------
  /**
   * Throws an InvalidRegistrationFault when the producer requires
   * registration and the context names no valid registration.
   */
  void checkRegistration(RegistrationContext pContext)
    throws InvalidRegistrationFault, WSRPException
  {
    // When registration is not required, every context passes, even null or one with an unknown
    // handle; when it is required, both null and a handle the registry rejects fail.
    if (getConsumerRegistry().isRegistrationRequired()
        && (pContext == null || !getConsumerRegistry().check(pContext.getRegistrationHandle()))) {
      // The fault message carries the handle, or the text null when there was no context.
      throw new InvalidRegistrationFault("Invalid registration " +
        (pContext == null ? null : pContext.getRegistrationHandle()));
    }
  }

  //-------------------------------------
  /**
   * Returns the WSRP fault that stands for the exception's error code.
   */
  RemoteException fault(WSRPException pException)
  {
    String message = pException.getMessage();
    // Only these error codes map to specific faults; each carries the exception's message.
    switch (pException.getErrorCode()) {
      case 1102:
        return new InvalidRegistrationFault(message);
      case 1107:
        return new MissingParametersFault(message);
      case 1112:
        return new UnsupportedModeFault(message);
      case 1113:
        return new UnsupportedWindowStateFault(message);
      case 3020:
        return new InvalidHandleFault(message);
      default:
        // Unmapped codes are logged with their stack trace, as the consumer receives only the
        // generic OperationFailedFault.
        if (isLoggingError())
          logError(message, pException);
        return new OperationFailedFault(message);
    }
  }
}

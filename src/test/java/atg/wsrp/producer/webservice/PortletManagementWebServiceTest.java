/*
 * Tests PortletManagementWebService and the offered-portlet list from ServiceDescriptionWebService
 * against the single JSR168 gear in the stub portal. offerTheGear registers a consumer with no
 * properties, imports that gear as an offered portlet, and stores it. It leaves the registration
 * and handle in static fields, which MarkupWebServiceTest also uses. Tests that change state work
 * on a clone made with clone(), so the offered portlet stays available.
 */
package atg.wsrp.producer.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.nucleus.Nucleus;
import atg.portal.framework.Gear;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.service.HandleManager;
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.util.ATGConstants;

import java.util.Arrays;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.ClonePortlet;
import oasis.names.tc.wsrp.v1.types.DestroyFailed;
import oasis.names.tc.wsrp.v1.types.DestroyPortlets;
import oasis.names.tc.wsrp.v1.types.GetPortletDescription;
import oasis.names.tc.wsrp.v1.types.GetPortletProperties;
import oasis.names.tc.wsrp.v1.types.GetPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.Property;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.SetPortletProperties;

import org.junit.BeforeClass;
import org.junit.Test;

public class PortletManagementWebServiceTest
{
  static RegistrationContext sRegistration;
  static String sOffered;

  PortletManagementWebService mService = new PortletManagementWebService();

  @BeforeClass
  public static void offerTheGear() throws Exception
  {
    Nucleus.startNucleus(new String[] {"stubs/config", "config"});
    sRegistration = new RegistrationWebService().register(
      RegistrationWebServiceTest.data("Portal", "Agent", new String[0]));
    // Takes the first gear of the set; the import test asserts the set has exactly one, so this
    // pick is fixed.
    Gear gear = (Gear)Utilities.getPortalTool().findAllJSR168GearsInATGPortal().iterator().next();
    PortletDescription offered =
      Utilities.getConcretePortletImporter("JSR168").importConcretePortlet(gear.getId());
    Utilities.getProducerPersistenceManager().addPortletDescription(offered);
    sOffered = offered.getPortletHandle();
  }

  @Test
  public void importTurnsTheGearIntoAnOfferedPortlet() throws Exception
  {
    Set gears = Utilities.getPortalTool().findAllJSR168GearsInATGPortal();
    assertEquals(1, gears.size());
    HandleManager handles = Utilities.getHandleManager();
    // An offered handle decodes to the producer-offered type and to the gear ID as its key.
    assertEquals(ATGConstants.PRODUCER_OFFERRED_PORTLET_TYPE, handles.decodePortletType(sOffered));
    assertEquals(((Gear)gears.iterator().next()).getId(), handles.decodeConcretePortletKey(sOffered));

    PortletDescription description = mService.getPortletDescription(getDescription(sOffered))
      .getPortletDescription();
    // Title, short title, display name, language and the markup type with modes view then edit are
    // all read from the imported gear.
    assertEquals("Greeting Portlet", description.getTitle().getValue());
    assertEquals("Greeting", description.getShortTitle().getValue());
    assertEquals("Greeting Sample", description.getDisplayName().getValue());
    assertEquals("en", description.getTitle().getLang());
    assertEquals("text/html", description.getMarkupTypes()[0].getMimeType());
    assertEquals(Arrays.asList("wsrp:view", "wsrp:edit"),
                 Arrays.asList(description.getMarkupTypes()[0].getModes()));

    GetServiceDescription request = new GetServiceDescription();
    request.setRegistrationContext(sRegistration);
    assertTrue(handles(new ServiceDescriptionWebService().getServiceDescription(request)
                       .getOfferedPortlets()).contains(sOffered));
    try {
      // An ID the portal has no gear for, "999", must raise ProducerException.
      Utilities.getPortalTool().findJSR168GearFromATGPortal("999");
      fail("found a gear the portal does not have");
    }
    catch (ProducerException expected) {
    }
  }

  @Test
  public void cloneHasItsOwnHandleAndDescription() throws Exception
  {
    // A clone decodes to the cloned type but keeps the offered portlet's key. It also describes
    // itself under its own handle and is recorded under the consumer's registration.
    String clone = clone(sOffered);
    HandleManager handles = Utilities.getHandleManager();
    assertEquals(ATGConstants.CLONED_PORTLET_TYPE, handles.decodePortletType(clone));
    assertEquals(handles.decodeConcretePortletKey(sOffered), handles.decodeConcretePortletKey(clone));
    assertEquals(clone, mService.getPortletDescription(getDescription(clone))
                 .getPortletDescription().getPortletHandle());
    assertTrue(Utilities.getATGWSRPEngine().getConsumerRegistry()
               .get(sRegistration.getRegistrationHandle()).hasPortletHandle(clone));

    // the clone is not offered, and the offered portlet keeps its handle
    GetServiceDescription request = new GetServiceDescription();
    request.setRegistrationContext(sRegistration);
    java.util.List offered = handles(new ServiceDescriptionWebService().getServiceDescription(request)
                                     .getOfferedPortlets());
    assertTrue(offered.contains(sOffered));
    assertTrue(!offered.contains(clone));
    assertEquals(sOffered, mService.getPortletDescription(getDescription(sOffered))
                 .getPortletDescription().getPortletHandle());
  }

  @Test
  public void propertiesAreThePreferencesOfTheGear() throws Exception
  {
    // The property descriptions are the gear's preferences: two of them, the first named
    // "greeting" with type local part "string".
    String clone = clone(sOffered);
    GetPortletPropertyDescription describe = new GetPortletPropertyDescription();
    describe.setRegistrationContext(sRegistration);
    describe.setPortletContext(portletContext(clone));
    PropertyDescription[] descriptions =
      mService.getPortletPropertyDescription(describe).getModelDescription().getPropertyDescriptions();
    assertEquals("greeting", descriptions[0].getName());
    assertEquals("string", descriptions[0].getType().getLocalPart());
    assertEquals(2, descriptions.length);

    // Sets the greeting on the clone; the finally block puts back "Hello" even if an assertion
    // fails.
    setGreeting(clone, "Welcome");
    try {
      GetPortletProperties get = new GetPortletProperties();
      get.setRegistrationContext(sRegistration);
      get.setPortletContext(portletContext(clone));
      // Naming one property returns just that one; null names return all two.
      get.setNames(new String[] {"greeting"});
      Property[] properties = mService.getPortletProperties(get).getProperties();
      assertEquals(1, properties.length);
      assertEquals("Welcome", properties[0].getStringValue());
      get.setNames(null);
      assertEquals(2, mService.getPortletProperties(get).getProperties().length);
    }
    finally {
      setGreeting(clone, "Hello");
    }
  }

  @Test
  public void destroyRemovesClonesAndListsTheOtherHandles() throws Exception
  {
    String clone = clone(sOffered);
    DestroyPortlets destroy = new DestroyPortlets();
    destroy.setRegistrationContext(sRegistration);
    // Destroys a clone, the offered handle and an unknown handle in one call. Only the clone goes.
    // The failures are listed in request order, offered first and then unknown, with a reason on
    // the offered one.
    destroy.setPortletHandles(new String[] {clone, sOffered, "UNKNOWN"});
    DestroyFailed[] failed = mService.destroyPortlets(destroy).getDestroyFailed();

    assertEquals(2, failed.length);
    assertEquals(sOffered, failed[0].getPortletHandle());
    assertEquals("UNKNOWN", failed[1].getPortletHandle());
    assertNotEquals(null, failed[0].getReason());
    expectFault(getDescription(clone), InvalidHandleFault.class);
    mService.getPortletDescription(getDescription(sOffered));

    destroy.setPortletHandles(new String[] {sOffered});
    // Without a registration the whole call faults instead of returning failure entries.
    destroy.setRegistrationContext(null);
    try {
      mService.destroyPortlets(destroy);
      fail("destroyed without a registration");
    }
    catch (InvalidRegistrationFault expected) {
    }
  }

  @Test
  public void unknownHandleRegistrationOrMissingContextAreFaults() throws Exception
  {
    // An unknown handle gives InvalidHandleFault and a null portlet context gives
    // MissingParametersFault. An unknown registration handle and a null registration context both
    // give InvalidRegistrationFault.
    expectFault(getDescription("UNKNOWNHANDLE"), InvalidHandleFault.class);
    expectFault(getDescription(null), MissingParametersFault.class);
    GetPortletDescription request = getDescription(sOffered);
    RegistrationContext unknown = new RegistrationContext();
    unknown.setRegistrationHandle("UNKNOWN");
    request.setRegistrationContext(unknown);
    expectFault(request, InvalidRegistrationFault.class);
    request.setRegistrationContext(null);
    expectFault(request, InvalidRegistrationFault.class);
  }

  //-------------------------------------

  void expectFault(GetPortletDescription pRequest, Class pFault) throws Exception
  {
    // Matches the exact fault class; the AssertionError from fail is not a RemoteException and so
    // passes through.
    try {
      mService.getPortletDescription(pRequest);
      fail("expected " + pFault.getName());
    }
    catch (java.rmi.RemoteException fault) {
      assertEquals(pFault, fault.getClass());
    }
  }

  String clone(String pHandle) throws Exception
  {
    ClonePortlet clone = new ClonePortlet();
    clone.setRegistrationContext(sRegistration);
    clone.setPortletContext(portletContext(pHandle));
    // Each call creates a new clone and returns its handle.
    return mService.clonePortlet(clone).getPortletHandle();
  }

  void setGreeting(String pHandle, String pGreeting) throws Exception
  {
    Property property = new Property();
    property.setName("greeting");
    property.setStringValue(pGreeting);
    PropertyList list = new PropertyList();
    list.setProperties(new Property[] {property});
    SetPortletProperties set = new SetPortletProperties();
    set.setRegistrationContext(sRegistration);
    set.setPortletContext(portletContext(pHandle));
    set.setPropertyList(list);
    // Setting properties must return the same handle, so no new clone is made.
    assertEquals(pHandle, mService.setPortletProperties(set).getPortletHandle());
  }

  static GetPortletDescription getDescription(String pHandle)
  {
    GetPortletDescription request = new GetPortletDescription();
    request.setRegistrationContext(sRegistration);
    // A null handle yields a null portlet context, which is how the missing-parameters case is
    // built.
    request.setPortletContext(pHandle == null ? null : portletContext(pHandle));
    return request;
  }

  static PortletContext portletContext(String pHandle)
  {
    PortletContext context = new PortletContext();
    context.setPortletHandle(pHandle);
    return context;
  }

  static java.util.List handles(PortletDescription[] pDescriptions)
  {
    // Collects handles in array order; a null array throws NullPointerException.
    java.util.List handles = new java.util.ArrayList();
    for (int i = 0; i < pDescriptions.length; i++)
      handles.add(pDescriptions[i].getPortletHandle());
    return handles;
  }
}

package sample;

import atg.nucleus.Nucleus;
import atg.portal.framework.Gear;
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.producer.webservice.PortletManagementWebService;
import atg.wsrp.producer.webservice.RegistrationWebService;
import atg.wsrp.producer.webservice.ServiceDescriptionWebService;

import java.util.Iterator;

import oasis.names.tc.wsrp.v1.types.ClonePortlet;
import oasis.names.tc.wsrp.v1.types.DestroyFailed;
import oasis.names.tc.wsrp.v1.types.DestroyPortlets;
import oasis.names.tc.wsrp.v1.types.GetPortletDescription;
import oasis.names.tc.wsrp.v1.types.GetPortletProperties;
import oasis.names.tc.wsrp.v1.types.GetPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.ModifyRegistration;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.Property;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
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
    Nucleus.startNucleus(new String[] {"stubs/config", "config"});

    ServiceDescriptionWebService serviceDescriptionService = new ServiceDescriptionWebService();
    ServiceDescription description =
      serviceDescriptionService.getServiceDescription(new GetServiceDescription());
    System.out.println("Service description");
    System.out.println("  requires registration: " + description.isRequiresRegistration());
    PropertyDescription[] properties =
      description.getRegistrationPropertyDescription().getPropertyDescriptions();
    for (int i = 0; i < properties.length; i++) {
      System.out.println("  registration property: " + properties[i].getName() +
                         " (" + properties[i].getLabel().getValue() + ")");
    }
    printOfferedPortlets(description);

    // Registration
    RegistrationWebService registrationService = new RegistrationWebService();
    RegistrationContext context = registrationService.register(
      registrationData("Example Portal", "Jones", "jones@example.com"));
    System.out.println("Registered: handle " + context.getRegistrationHandle());
    GetServiceDescription request = new GetServiceDescription();
    request.setRegistrationContext(context);

    // The portal administrator offers the portal's JSR168 gears
    for (Iterator iter = Utilities.getPortalTool().findAllJSR168GearsInATGPortal().iterator(); iter.hasNext();) {
      Gear gear = (Gear)iter.next();
      Utilities.getProducerPersistenceManager().addPortletDescription(
        Utilities.getConcretePortletImporter("JSR168").importConcretePortlet(gear.getId()));
      System.out.println("Offered gear " + gear.getId());
    }
    System.out.println("Service description for the registered consumer");
    ServiceDescription registered = serviceDescriptionService.getServiceDescription(request);
    printOfferedPortlets(registered);
    String offeredHandle = registered.getOfferedPortlets()[0].getPortletHandle();
    String cloneHandle = managePortlets(context, offeredHandle);

    destroyPortlets(context, new String[] {cloneHandle, offeredHandle});

    ModifyRegistration modify = new ModifyRegistration();
    modify.setRegistrationContext(context);
    modify.setRegistrationData(registrationData("Example Portal 2", "Smith", "smith@example.com"));
    registrationService.modifyRegistration(modify);
    System.out.println("Modified the registration");

    registrationService.deregister(context);
    System.out.println("Deregistered");
    try {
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
    PortletDescription description = service.getPortletDescription(getDescription).getPortletDescription();
    System.out.println("Portlet description: " + description.getTitle().getValue() + ", " +
                       description.getDescription().getValue() + ", modes " +
                       String.join(" ", description.getMarkupTypes()[0].getModes()));

    ClonePortlet clone = new ClonePortlet();
    clone.setRegistrationContext(pContext);
    clone.setPortletContext(portletContext(pOfferedHandle));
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

  static void destroyPortlets(RegistrationContext pContext, String[] pHandles) throws Exception
  {
    DestroyPortlets destroy = new DestroyPortlets();
    destroy.setRegistrationContext(pContext);
    destroy.setPortletHandles(pHandles);
    DestroyFailed[] failed = new PortletManagementWebService().destroyPortlets(destroy).getDestroyFailed();
    System.out.println("Destroyed " + String.join(" and ", pHandles));
    for (int i = 0; failed != null && i < failed.length; i++)
      System.out.println("  failed: " + failed[i].getPortletHandle() + ": " + failed[i].getReason());
  }

  static PortletContext portletContext(String pHandle)
  {
    PortletContext context = new PortletContext();
    context.setPortletHandle(pHandle);
    return context;
  }

  static RegistrationData registrationData(String pConsumerName, String pFamilyName, String pEmail)
  {
    RegistrationData data = new RegistrationData();
    data.setConsumerName(pConsumerName);
    data.setConsumerAgent("Example Consumer 1.0");
    data.setRegistrationProperties(new Property[] {
      property("contact.familyName", pFamilyName), property("contact.online.email", pEmail)});
    return data;
  }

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

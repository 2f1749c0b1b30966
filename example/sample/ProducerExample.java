package sample;

import atg.nucleus.Nucleus;
import atg.wsrp.producer.webservice.RegistrationWebService;
import atg.wsrp.producer.webservice.ServiceDescriptionWebService;

import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.ModifyRegistration;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.Property;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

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
    System.out.println("Service description for the registered consumer");
    printOfferedPortlets(serviceDescriptionService.getServiceDescription(request));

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

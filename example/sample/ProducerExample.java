package sample;

import atg.nucleus.Nucleus;
import atg.wsrp.producer.webservice.ServiceDescriptionWebService;

import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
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

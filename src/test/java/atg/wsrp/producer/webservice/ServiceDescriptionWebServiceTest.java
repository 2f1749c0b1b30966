/*
 * Tests that the service description a consumer receives depends on its registration context. With
 * no context, the consumer gets the shipped description and no offered portlets. With a known
 * registration it gets portlets, and with an unknown handle it gets InvalidRegistrationFault. All
 * tests share one Nucleus started before them, and the second test relies on
 * PortletManagementWebServiceTest, calling its offerTheGear and reusing its static sRegistration.
 */
package atg.wsrp.producer.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.nucleus.Nucleus;

import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceDescriptionWebServiceTest
{
  @BeforeClass
  public static void startNucleus()
  {
    // Runs once for the whole class, so every test below reads the same Nucleus components; each
    // test only makes a fresh web service object.
    Nucleus.startNucleus(new String[] {"stubs/config", "config"});
  }

  @Test
  public void unregisteredConsumerGetsTheShippedDescriptionWithoutPortlets() throws Exception
  {
    ServiceDescription description =
      new ServiceDescriptionWebService().getServiceDescription(new GetServiceDescription());

    assertTrue(description.isRequiresRegistration());
    PropertyDescription[] properties =
      description.getRegistrationPropertyDescription().getPropertyDescriptions();
    assertEquals(3, properties.length);
    assertTrue(properties[0].getName().startsWith("contact."));
    assertEquals("string", properties[0].getType().getLocalPart());
    assertEquals("en", description.getLocales()[0]);
    assertNull(description.getOfferedPortlets());
  }

  @Test
  public void registeredAndUnregisteredConsumersEachGetTheirOwnOfferedPortlets() throws Exception
  {
    PortletManagementWebServiceTest.offerTheGear();
    // Fetched after offerTheGear, so a null offered-portlet list here shows that offering to a
    // registration does not reach consumers without one.
    ServiceDescription unregistered =
      new ServiceDescriptionWebService().getServiceDescription(new GetServiceDescription());
    GetServiceDescription request = new GetServiceDescription();
    request.setRegistrationContext(PortletManagementWebServiceTest.sRegistration);
    ServiceDescription registered = new ServiceDescriptionWebService().getServiceDescription(request);

    assertTrue(registered.getOfferedPortlets().length > 0);
    assertNull(unregistered.getOfferedPortlets());
  }

  @Test
  public void unknownRegistrationHandleIsInvalidRegistration() throws Exception
  {
    GetServiceDescription request = new GetServiceDescription();
    RegistrationContext context = new RegistrationContext();
    context.setRegistrationHandle("UNKNOWNHANDLE");
    request.setRegistrationContext(context);
    // Only InvalidRegistrationFault counts as a pass. Any other exception leaves through the
    // throws clause and fails the test, and a normal return reaches fail.
    try {
      new ServiceDescriptionWebService().getServiceDescription(request);
      fail("an unknown registration handle was accepted");
    }
    catch (InvalidRegistrationFault expected) {
    }
  }
}

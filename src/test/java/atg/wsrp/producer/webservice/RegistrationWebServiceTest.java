/*
 * Tests RegistrationWebService register, modify and deregister against the persistence manager,
 * and the faults for missing data or unknown handles. Registration properties are sent with a
 * "contact." prefix. They are expected back from the stored registration data without that prefix.
 * A property with no stored value, "contact.company", is expected to be absent from the contact.
 */
package atg.wsrp.producer.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import atg.nucleus.Nucleus;
import atg.wsrp.producer.persistence.om.Contact;
import atg.wsrp.producer.util.Utilities;

import java.util.HashMap;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.GetServiceDescription;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.ModifyRegistration;
import oasis.names.tc.wsrp.v1.types.Property;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

import org.junit.BeforeClass;
import org.junit.Test;

public class RegistrationWebServiceTest
{
  RegistrationWebService mService = new RegistrationWebService();

  @BeforeClass
  public static void startNucleus()
  {
    Nucleus.startNucleus(new String[] {"stubs/config", "config"});
  }

  @Test
  public void registerModifyAndDeregister() throws Exception
  {
    // Properties go in as alternating name and value strings; these six strings make three
    // properties.
    RegistrationContext context = mService.register(data("Portal A", "Agent 1", new String[] {
      "contact.familyName", "Jones", "contact.telecom.telephone.number", "555-0100",
      "contact.company", "not declared"}));
    assertNotNull(context.getRegistrationHandle());

    RegistrationData stored = Utilities.getProducerPersistenceManager()
      .findRegistration(context.getRegistrationHandle()).getRegistrationData();
    assertEquals("Portal A", stored.getConsumerName());
    Map values = values(stored.getRegistrationProperties());
    // The stored name drops the prefix: "contact.familyName" is read back as "familyName". An
    // email never sent reads as null.
    assertEquals("Jones", values.get("familyName"));
    assertEquals("555-0100", values.get("telecom.telephone.number"));
    assertNull(values.get("online.email"));
    Contact contact = Utilities.getProducerPersistenceManager()
      .findRegistrationContact(context.getRegistrationHandle());
    // The company value was sent but is not kept on the contact.
    assertNull(contact.getPropertyValue("company"));

    ModifyRegistration modify = new ModifyRegistration();
    modify.setRegistrationContext(context);
    // The modification changes the consumer name and adds an email, and both are read back from
    // storage.
    modify.setRegistrationData(data("Portal B", "Agent 2", new String[] {
      "contact.online.email", "b@example.com"}));
    mService.modifyRegistration(modify);
    stored = Utilities.getProducerPersistenceManager()
      .findRegistration(context.getRegistrationHandle()).getRegistrationData();
    assertEquals("Portal B", stored.getConsumerName());
    assertEquals("b@example.com", values(stored.getRegistrationProperties()).get("online.email"));

    GetServiceDescription request = new GetServiceDescription();
    request.setRegistrationContext(context);
    assertNotNull(new ServiceDescriptionWebService().getServiceDescription(request).getOfferedPortlets());

    // After deregistering, the same handle must be refused with InvalidRegistrationFault.
    mService.deregister(context);
    try {
      new ServiceDescriptionWebService().getServiceDescription(request);
      fail("a deregistered handle was accepted");
    }
    catch (InvalidRegistrationFault expected) {
    }
  }

  @Test
  public void missingDataAndUnknownHandlesAreFaults() throws Exception
  {
    // A null consumer name or a null agent must each fault as missing parameters.
    expectMissingParameters(data(null, "Agent", new String[0]));
    expectMissingParameters(data("Portal", null, new String[0]));
    ModifyRegistration modify = new ModifyRegistration();
    modify.setRegistrationData(data("Portal", "Agent", new String[0]));
    // Modifying without a registration context is a missing parameter. An unknown handle is an
    // invalid registration, both for modify and for deregister.
    try {
      mService.modifyRegistration(modify);
      fail("modified a registration without a context");
    }
    catch (MissingParametersFault expected) {
    }

    RegistrationContext unknown = new RegistrationContext();
    unknown.setRegistrationHandle("UNKNOWNHANDLE");
    modify.setRegistrationContext(unknown);
    try {
      mService.modifyRegistration(modify);
      fail("modified an unknown registration");
    }
    catch (InvalidRegistrationFault expected) {
    }
    try {
      mService.deregister(unknown);
      fail("deregistered an unknown registration");
    }
    catch (InvalidRegistrationFault expected) {
    }
  }

  void expectMissingParameters(RegistrationData pData) throws Exception
  {
    try {
      mService.register(pData);
      fail("registered without a consumer name or agent");
    }
    catch (MissingParametersFault expected) {
    }
  }

  /**
   * Pairs up pProperties as name, value, name, value. The count is length / 2, so a trailing odd
   * string is ignored and an empty array gives no properties.
   */
  static RegistrationData data(String pName, String pAgent, String[] pProperties)
  {
    RegistrationData data = new RegistrationData();
    data.setConsumerName(pName);
    data.setConsumerAgent(pAgent);
    Property[] properties = new Property[pProperties.length / 2];
    for (int i = 0; i < properties.length; i++) {
      properties[i] = new Property();
      properties[i].setName(pProperties[2 * i]);
      properties[i].setStringValue(pProperties[2 * i + 1]);
    }
    data.setRegistrationProperties(properties);
    return data;
  }

  static Map values(Property[] pProperties)
  {
    Map values = new HashMap();
    // A later duplicate name overwrites the earlier value.
    for (int i = 0; i < pProperties.length; i++)
      values.put(pProperties[i].getName(), pProperties[i].getStringValue());
    return values;
  }
}

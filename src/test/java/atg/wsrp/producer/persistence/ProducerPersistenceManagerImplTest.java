/*
 * Checks that the producer persistence manager stores a WSRP service description in a memory
 * repository and reads it back with its registration property descriptions. It also checks that a
 * repository-backed model description returns its property descriptions in order. Each test gets
 * its own repository from repository(). The descriptions come from description(), which gives
 * every property the same type, an English label built from its name, and the single locale "de".
 */
package atg.wsrp.producer.persistence;

import static org.junit.Assert.assertEquals;

import atg.adapter.memory.MemoryRepository;
import atg.nucleus.Nucleus;
import atg.wsrp.producer.persistence.om.RepositoryModelDescription;

import javax.xml.namespace.QName;

import oasis.names.tc.wsrp.v1.types.LocalizedString;
import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

import org.junit.Test;

public class ProducerPersistenceManagerImplTest
{
  @Test
  public void storedServiceDescriptionIsFoundWithItsPropertyDescriptions() throws Exception
  {
    ProducerPersistenceManagerImpl manager = new ProducerPersistenceManagerImpl();
    // The repository is set first and the service started second, and only then are descriptions
    // added or found.
    manager.setProducerRepository(repository());
    manager.doStartService();

    // A first description with requiresRegistration false and a single property; both values are
    // checked after the round trip through the repository.
    manager.addServiceDescription(description(false, new String[] {"contact.company"}));
    ServiceDescription found = manager.findServiceDescription();
    assertEquals(false, found.isRequiresRegistration());
    assertEquals(1, found.getRegistrationPropertyDescription().getPropertyDescriptions().length);

    // a later description replaces the stored one
    manager.addServiceDescription(description(true, new String[] {"contact.title", "contact.postal.city"}));
    // After the second add, the expected count is 2, not 3, so the earlier single property is not
    // kept beside the new ones. The checks that follow show that order, type QName, label value
    // and locale all survive storage.
    found = manager.findServiceDescription();
    assertEquals(true, found.isRequiresRegistration());
    PropertyDescription[] properties = found.getRegistrationPropertyDescription().getPropertyDescriptions();
    assertEquals(2, properties.length);
    assertEquals("contact.title", properties[0].getName());
    assertEquals(new QName("urn:test", "text"), properties[0].getType());
    assertEquals("contact.title label", properties[0].getLabel().getValue());
    assertEquals("contact.postal.city", properties[1].getName());
    assertEquals("de", found.getLocales()[0]);
  }

  @Test
  public void replacedPropertyDescriptionsAreReadBackBeforeTheyAreSaved() throws Exception
  {
    RepositoryModelDescription model = new RepositoryModelDescription();
    model.setMutableRepository(repository());
    // The repository is set before the item is created, because the item is created in that
    // repository.
    model.createRepositoryItem();
    model.setPropertyDescriptions(description(false, new String[] {"contact.title"})
                                  .getRegistrationPropertyDescription().getPropertyDescriptions());
    // This second set replaces the first list, so the expected length below is 2 and the first
    // entry is "contact.company", not "contact.title".
    model.setPropertyDescriptions(description(false, new String[] {"contact.company", "contact.postal.city"})
                                  .getRegistrationPropertyDescription().getPropertyDescriptions());

    PropertyDescription[] properties = model.getPropertyDescriptions();
    assertEquals(2, properties.length);
    assertEquals("contact.company", properties[0].getName());
    // The getter is called again here, so a second read must give the same order without any save
    // in between.
    assertEquals("contact.postal.city", model.getPropertyDescriptions()[1].getName());
  }

  /**
   * Starts Nucleus from the stub and main config paths, then loads the producer repository
   * definition into a new MemoryRepository, so tests do not share repository contents.
   */
  MemoryRepository repository() throws Exception
  {
    Nucleus.startNucleus(new String[] {"stubs/config", "config"});
    MemoryRepository repository = new MemoryRepository();
    repository.setDefinitionFile("/atg/wsrp/producer/persistence/producerRepository.xml");
    repository.doStartService();
    return repository;
  }

  /**
   * For each name, builds a property typed urn:test "text" with label "<name> label" in "en"; for
   * example, "contact.title" gets the label "contact.title label". An empty names array gives a
   * model with zero property descriptions.
   */
  ServiceDescription description(boolean pRequiresRegistration, String[] pNames)
  {
    PropertyDescription[] properties = new PropertyDescription[pNames.length];
    for (int i = 0; i < pNames.length; i++) {
      properties[i] = new PropertyDescription();
      properties[i].setName(pNames[i]);
      properties[i].setType(new QName("urn:test", "text"));
      LocalizedString label = new LocalizedString();
      label.setValue(pNames[i] + " label");
      label.setLang("en");
      properties[i].setLabel(label);
    }
    ModelDescription model = new ModelDescription();
    model.setPropertyDescriptions(properties);
    ServiceDescription description = new ServiceDescription();
    description.setRequiresRegistration(pRequiresRegistration);
    description.setRegistrationPropertyDescription(model);
    description.setLocales(new String[] {"de"});
    return description;
  }
}

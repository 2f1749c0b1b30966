/*
 * Turns an integer type code into a new, empty PersistentDataObject implementation, creating a
 * fresh instance on each call. The one-argument getDataObject delegates to the two-argument form.
 * The subtype is read only for CONCRETE_PORTLET, where it picks the concrete portlet class. Codes
 * without a matching case give null, so callers must check the result before use.
 */
package atg.wsrp.producer.persistence;

import atg.wsrp.producer.persistence.om.ConcretePortlet;
import atg.wsrp.producer.persistence.om.Contact;
import atg.wsrp.producer.persistence.om.JSR168ConcretePortlet;
import atg.wsrp.producer.persistence.om.RepositoryItemDescription;
import atg.wsrp.producer.persistence.om.RepositoryMarkupType;
import atg.wsrp.producer.persistence.om.RepositoryModelDescription;
import atg.wsrp.producer.persistence.om.RepositoryPortletDescription;
import atg.wsrp.producer.persistence.om.RepositoryPropertyDescription;
import atg.wsrp.producer.persistence.om.RepositoryRegistrationData;
import atg.wsrp.producer.persistence.om.RepositoryResource;
import atg.wsrp.producer.persistence.om.RepositoryResourceList;
import atg.wsrp.producer.persistence.om.RepositoryServiceDescription;

public class PersistentDataObjectFactory {

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/PersistentDataObjectFactory.java#2 $$Change: 651448 $";

  /**
   * Constants for the different data object types accessible via the factory.
   */
  public static final int REGISTRATION_DATA = 70;
  public static final int CONTACT = 71;
  public static final int SERVICE_DESCRIPTION = 72;
  public static final int PORTLET_DESCRIPTION = 73;
  public static final int ITEM_DESCRIPTION = 74;
  public static final int MODEL_DESCRIPTION = 75;
  public static final int RESOURCE_LIST = 76;
  public static final int PROPERTY_DESCRIPTION = 77;
  public static final int RESOURCE = 78;
  public static final int MARKUP_TYPE = 79;
  /**
   * Codes run from 70 to 80 in a row. A new code also needs a case in the switch of getDataObject,
   * or requests for it return null.
   */
  public static final int CONCRETE_PORTLET = 80;


  /**
   * Gets a persistent data object belonging to a particular type.
   *
   * @return The PersistentDataObject.
   */
  public static PersistentDataObject getDataObject(int pType) {
    // The -1 subtype is ignored for every type except CONCRETE_PORTLET, so this form is meant for
    // the plain, non-portlet data objects.
    return getDataObject(pType, -1);
  } // end getDataObject()

  /**
   * Gets a persistent data object belonging to a particular type.
   *
   * @return The PersistentDataObject.
   */
  public static PersistentDataObject getDataObject(int pType, int pSubType) {
    // Stays null when no case matches, e.g. getDataObject(81) returns null and does not throw.
    PersistentDataObject retObj = null;
    switch (pType) {
      case REGISTRATION_DATA:
        retObj = new RepositoryRegistrationData();
        break;
      case CONTACT:
        retObj = new Contact();
        break;
      case SERVICE_DESCRIPTION:
        retObj = new RepositoryServiceDescription();
        break;
      case PORTLET_DESCRIPTION:
        retObj = new RepositoryPortletDescription();
        break;
      case ITEM_DESCRIPTION:
        retObj = new RepositoryItemDescription();
        break;
      case MODEL_DESCRIPTION:
        retObj = new RepositoryModelDescription();
        break;
      case RESOURCE_LIST:
        retObj = new RepositoryResourceList();
        break;
      case PROPERTY_DESCRIPTION:
        retObj = new RepositoryPropertyDescription();
        break;
      case RESOURCE:
        retObj = new RepositoryResource();
        break;
      case MARKUP_TYPE:
        retObj = new RepositoryMarkupType();
        break;
      case CONCRETE_PORTLET:
        // Only ConcretePortlet.JSR168_PORTLET_SUBTYPE gets an object here. Any other subtype
        // leaves retObj null, so a new portlet kind needs its own case.
        switch (pSubType) {
          // JSR 168 concrete portlet subtype
          case ConcretePortlet.JSR168_PORTLET_SUBTYPE:
            retObj = new JSR168ConcretePortlet();
          break;
        }
        break;
    }
    return retObj;
  } // end getDataObject()

}

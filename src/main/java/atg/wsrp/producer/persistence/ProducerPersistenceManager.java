package atg.wsrp.producer.persistence;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.wsrp.producer.Registration;
import atg.wsrp.producer.persistence.om.Contact;

import java.util.Date;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

public interface ProducerPersistenceManager {

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/ProducerPersistenceManager.java#2 $$Change: 651448 $";

  /**
   * Return registration data information. Will return null if there is no
   * registration data associated with the registration handle.
   *
   * @param pHandle The registration handle.
   * @return The registration data or null.
   */
  public Registration findRegistration (String pHandle) throws WSRPException;

  /**
   * Returns all the registrations.
   * @return The registrations.
   */
  public Map findAllRegistration() throws WSRPException;

  /**
   * Register the consumer - persist the registration data.
   *
   * @param pHandle The registration handle.
   * @param pRegistration The registration data.
   */
  public void addRegistration (String pHandle, Registration pRegistration) throws WSRPException;

  /**
   * Update the registration data. This should generally be in response to the
   * user modifying their registration.
   *
   * @param pHandle The registration handle.
   * @param pRegistration The updated registration data.
   */
  public void updateRegistration (String pHandle, Registration pRegistration) throws WSRPException;

  /**
   * Update the registration's last activity date.
   *
   * @param pHandle The registration handle.
   * @param pLastActivity The registration's LastActivityOn date.
   */
  public void updateRegistrationLastActivity(String pHandle, Date pLastActivity) throws WSRPException;

  /**
   * Remove all information related to a registration. This should be called
   * when a registration has been revoked.
   *
   * @param pHandle The registration handle.
   */
  public void removeRegistration (String pHandle) throws WSRPException;

  /**
   * Return a contact object for a registration. Will return null if there is
   * no contact information for the given registration.
   *
   * @param pHandle The registration handle.
   * @return The contact information.
   */
  public Contact findRegistrationContact (String pHandle) throws WSRPException;

  /**
   * Return a service description for the portal. Will return null if there is
   * no description associated with the portal.
   *
   * @return The service description or null.
   */
  public ServiceDescription findServiceDescription () throws WSRPException;

  /**
   * Persist a new service description.
   *
   * @param pServiceDescription The service description.
   */
  public void addServiceDescription (ServiceDescription pServiceDescription) throws WSRPException;

  /**
   * Update the service description data. This should generally be in response to the
   * user modifying their portal.
   *
   * @param pServiceDescription The updated service description object.
   */
  public void updateServiceDescription (ServiceDescription pServiceDescription) throws WSRPException;

  /**
   * Return a portlet description. This will return null if the portlet handle
   * is not registered with the portal.
   *
   * @param pHandle The portlet handle.
   * @return The portlet description.
   */
  public PortletDescription findPortletDescription (String pHandle) throws WSRPException;

  /**
   * Register or update the portlet description for the portlet. Regardless of
   * whether or not the portlet was offered before this should always resolve
   * in a valid, persisted portlet description.
   *
   * @param pPortletDescription The formal description of the portlet.
   */
  public void addPortletDescription (PortletDescription pPortletDescription) throws WSRPException;

  /**
   * Removes the portlet description from the system when the portlet is no
   * longer being offered by the portal.
   *
   * @param pHandle The portlet handle.
   */
  public void removePortletDescription (String pHandle) throws WSRPException;

  /**
   * Removes the description of a cloned portlet.
   *
   * @param pHandle The portlet handle.
   */
  public void removeClonedPortletDescription (String pHandle) throws WSRPException;
}

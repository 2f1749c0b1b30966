package atg.wsrp.producer;

import atg.nucleus.ServiceMap;

/**
 * Configuration for the ATG WSRP Producer.
 *
 */
public class Configuration {
  //---------------------------------------------------------------------------
  /** Class version  */
  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/"
    + "classes.jar/src/atg/wsrp/producer/"
    + "Configuration.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  /**
   * Internal property to hold mRegistrationValidityHours value.
   */
  private int mRegistrationValidityHours;
  
  /** Indicates whether the registration expires from its last activity date. */
  private boolean mExpiresFromLastActivityDate = false;
  
  private String mContactDisplayPropertyName;
  private String mContactLocalePropertyName;

  /**
   * Concrete portlet importers map
   */
  private ServiceMap mConcretePortletImporters;

  //---------------------------------------------------------------------------
  //
  //  Properties
  //
  //---------------------------------------------------------------------------
 

  /** @return The number of hours the registration is valid for. */
  public int getRegistrationValidityHours() {
    return mRegistrationValidityHours;
  }
  
  /** Sets the number of hours the registration is valid for. */
  public void setRegistrationValidityHours(int pRegistrationValidityHours) {
    mRegistrationValidityHours = pRegistrationValidityHours;
  }
  
  /** @return True if the registration expires from its last activity date. */
  public boolean isExpiresFromLastActivityDate() {
    return mExpiresFromLastActivityDate;
  }
  
  /** Sets whether the registration expires from its last activity date. */
  public void setExpiresFromLastActivityDate(boolean pExpiresFromLastActivityDate) {
    mExpiresFromLastActivityDate = pExpiresFromLastActivityDate;
  }

  /**
   * Returns the property name for contact display name.
   * @return the contact display property.
   */
  public String getContactDisplayPropertyName() {
    return mContactDisplayPropertyName;
  }

  /**
   * Sets the property name for contact display name.
   * @param pContactDisplayPropertyName the contact display property.
   */
  public void setContactDisplayPropertyName(
      String pContactDisplayPropertyName) {
    mContactDisplayPropertyName = pContactDisplayPropertyName;
  }

  /**
   * Returns the property name for contact locale.
   * @return the locale property.
   */
  public String getContactLocalePropertyName() {
    return mContactLocalePropertyName;
  }

  /**
   * Sets the property name for contact locale.
   * @param pContactLocalePropertyName the locale property.
   */
  public void setContactLocalePropertyName(String pContactLocalePropertyName) {
    mContactLocalePropertyName = pContactLocalePropertyName;
  }

 /**
   * Returns the service map of concrete portlet importers.
   */
  public ServiceMap getConcretePortletImporters() {
    return mConcretePortletImporters;
  }
  
  /**
   * Defines the service map of concrete portlet importers.
   */
  public void setConcretePortletImporters(
        ServiceMap pConcretePortletImporters) {
    mConcretePortletImporters= pConcretePortletImporters;
  }

}

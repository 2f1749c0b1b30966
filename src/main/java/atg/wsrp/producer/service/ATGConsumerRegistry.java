package atg.wsrp.producer.service;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.wsrp.producer.Registration;

import java.util.Iterator;

import oasis.names.tc.wsrp.v1.types.RegistrationData;

public interface ATGConsumerRegistry
{
  String CLASS_VERSION = 
  "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/ATGConsumerRegistry.java#2 $$Change: 651448 $";

  /**
   * Returns true if this producer requires consumers to register.
   *
   * @exception WSRPException in case of any error.
   * @return boolean
   */
  public boolean isRegistrationRequired()
    throws WSRPException ;

  /**
   * Register the consumer and returns a registration with a valid registration handle generated
   * by this producer.
   *
   * @param registrationData
   * @return Registration    Opaque registration object containing Consumer registration
   *                         information
   *
   * @exception WSRPException in any error case.
   */
  Registration register(RegistrationData registrationData) 
    throws WSRPException ;

   /**
   * Modify the consumer registration and tags.
   *
   * @param registrationHandle
   * @param registrationData
   * @return Registration 	Opaque registration object containing Consumer registration
   *                            information
   *
   * @exception WSRPException in any error case.
   */
  Registration modifyRegistration(String registrationHandle, RegistrationData registrationData) 
    throws WSRPException;

  /**
   * get the consumer registration and tags from the persistant store.
   *
   * @param registrationHandle
   * @return Registration    Opaque registration object containing Consumer registration
   *                         information
   *
   * @exception WSRPException in any error case.
   */
  Registration get(String registrationHandle) 
    throws WSRPException ;

   /**
   * get all the consumer registration and tags from the persistant store.
   *
   * @return Iterator of Registration    Opaque registration object containing Consumer registration
   *                         information
   *
   * @exception WSRPException in any error case.
   */
  Iterator getAll()
    throws WSRPException ;

  /**
   * Deregister the consumer.
   *
   * @param registrationHandle
   *
   * @exception WSRPException in any error case.
   */
  void deregister(String registrationHandle) 
    throws WSRPException ;

   /**
   * call this to determine that the consumer already exists
   * and that the consumer has not expired
   *
   * @param registrationHandle
   * @return boolean    true if the consumer exists, false otherwise
   */
  boolean check(String registrationHandle) ;

}

/*
 * Keeps consumer registrations for a WSRP producer, with the persistence manager as the store of
 * record and a small in-memory cache in front of it. register and modifyRegistration build a new
 * Registration stamped with the current time and write it straight to the store. get and check
 * read the cache first and fall back to the store, and only check puts store hits into the cache
 * and tests expiry. A successful check changes the activity time only on the cached object and
 * marks it transient; that time reaches the store when the entry is evicted or the service stops.
 * doStartService creates the cache and subscribes to the store's cache events, so a
 * REGISTRATION_MODIFIED event drops the cached entry for that handle.
 */
package atg.wsrp.producer.service.impl;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.apache.wsrp4j.exception.WSRPXHelper;
import atg.apache.wsrp4j.log.Logger;
import atg.apache.wsrp4j.producer.provider.Provider;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.wsrp.log.ATGLogManager;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.Registration;
import atg.wsrp.producer.event.ProducerCacheEvent;
import atg.wsrp.producer.event.ProducerCacheEventListener;
import atg.wsrp.producer.event.ProducerCacheEventSource;
import atg.wsrp.producer.persistence.ProducerPersistenceManager;
import atg.wsrp.producer.service.ATGConsumerRegistry;
import atg.wsrp.producer.service.HandleGenerationException;
import atg.wsrp.producer.service.HandleManager;
import atg.wsrp.producer.util.Utilities;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

public class ATGConsumerRegistryImpl
  extends GenericService
  implements ATGConsumerRegistry,ProducerCacheEventListener
{
  public static String CLASS_VERSION =
  "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/impl/ATGConsumerRegistryImpl.java#2 $$Change: 651448 $";

  private static final int DEFAULT_CACHE_LIMIT =25;
  // Same as default LinkedHashMap load factor
  private static final float DEFAULT_CACHE_LOAD_FACTOR = 0.75f;

  /**
   * Used as the map's initial capacity when it is created, and read on every insert by
   * removeEldestEntry, so a change after start takes effect on the next put.
   */
  private int mCacheLimit=DEFAULT_CACHE_LIMIT;

  // Size-limited, access-ordered cache of registrations keyed by registration handle
  private Map mRegistrations;

  private ProducerPersistenceManager mPersistenceManager = null;
  private HandleManager mHandleManager = null;
  private Provider mProvider = null;

  private Logger mLogger;

  public int getCacheLimit() { return mCacheLimit; }
  public void setCacheLimit(int pCacheLimit) { mCacheLimit= pCacheLimit; }

  public ATGConsumerRegistryImpl() { }

  /**
   * Starts as true, so if the description handler throws, the error is logged and the producer is
   * treated as requiring registration.
   */
  public boolean isRegistrationRequired() {
    boolean registrationRequired = true;

    try {
      registrationRequired = getProvider().getDescriptionHandler()
        .isRegistrationRequired();
    } catch (WSRPException ex) {
      if (isLoggingError()) {
        logError(ex);
      }
    }

    return registrationRequired;
  } // End of isRegistrationRequired


  /**
   * The handle comes from the handle manager, and a HandleGenerationException is passed to
   * WSRPXHelper.throwX with code 1108. The new registration is written to the store only, not to
   * the cache.
   */
  public Registration register(RegistrationData pRegistrationData)
    throws WSRPException
  {
    Registration newRegistration = null;
    RegistrationContext newContext = null;
    String newRegistrationHandle = null;
    // One timestamp feeds both last-modified and last-activity times, so a new registration starts
    // with the two equal.
    Date currTime = getCurrentTime();

    try {
      newRegistration = new Registration();
      newContext = new RegistrationContext();
      newRegistrationHandle =  getHandleManager().generateRegistrationHandle();
      newContext.setRegistrationHandle(newRegistrationHandle);
      newRegistration.setLastModifiedTime(currTime);
      newRegistration.setLastActivityTime(currTime);
      newRegistration.setRegistrationData(pRegistrationData); 
      newRegistration.setRegistrationContext(newContext);
      getProducerPersistenceManager().addRegistration(
                                       newRegistrationHandle, newRegistration);

      if (isLoggingDebug()) {
        logDebug("Consumer with registration handle: "
                   + newContext.getRegistrationHandle() + " is registered");
      }
    } catch (HandleGenerationException hge) {
      WSRPXHelper.throwX(mLogger, Logger.ERROR,
                         "register", 1108, hge);
    }
    return newRegistration;
  } // End of register


  /**
   * Builds a complete replacement rather than editing the stored record, so both timestamps are
   * reset to now and the expiry clock restarts whichever date expiry counts from.
   */
  public Registration modifyRegistration(String pRegistrationHandle,
                                          RegistrationData pRegistrationData)
    throws WSRPException
  {
    Registration registration = null;
    RegistrationContext regContext = null;
    Date currTime = getCurrentTime();

    registration = new Registration();
    regContext = new RegistrationContext();
    regContext.setRegistrationHandle(pRegistrationHandle);
    registration.setLastModifiedTime(currTime);
    registration.setLastActivityTime(currTime);
    registration.setRegistrationData(pRegistrationData);
    registration.setRegistrationContext(regContext);
    getProducerPersistenceManager().updateRegistration(pRegistrationHandle,
                                                        registration);

    if (isLoggingDebug()) {
      logDebug("Consumer Registration for registration handle: "
               + pRegistrationHandle + " has been modified");
    }

    return registration;
  } // End of modifyRegistration


  /**
   * A store hit here is neither cached nor tested for expiry; that handling happens only in check.
   */
  public Registration get(String pRegHandle) throws WSRPException
  {
    Registration registration = null;

    registration = getFromCache(pRegHandle);
    if(registration == null){
      registration = getProducerPersistenceManager().findRegistration(pRegHandle);
    }

    return registration;
  } // End of get


  /**
   * Reads the store only and returns null, not an empty iterator, when the store returns null or
   * an empty map, so callers must test for null.
   */
  public Iterator getAll() throws WSRPException
  {
    Map registrationMap = getProducerPersistenceManager()
      .findAllRegistration();
    if(registrationMap != null && !registrationMap.isEmpty()){
      return registrationMap.values().iterator();
    } else {
      return null;
    }
  } // End of getAll


  /**
   * Removes the record from the store only; the cache is not changed by this call.
   */
  public void deregister(String pRegHandle) throws WSRPException
  {
    getProducerPersistenceManager().removeRegistration(pRegHandle);

    if (isLoggingDebug()) {
      logDebug("Consumer with registration handle: " + pRegHandle
               + " is now deregistered.");
    }
  } // End of deregister


  /**
   * Returns false when the handle is in neither cache nor store, when the registration has
   * expired, or when the store throws, in which case the error is logged.
   */
  public boolean check(String pRegHandle)
  {
    boolean regExists = false;
    Registration registration = null;
    Date currTime = getCurrentTime();

    try {
      registration = getFromCache(pRegHandle);
      if( registration == null) {
        registration = getProducerPersistenceManager().findRegistration(pRegHandle);
        if (registration == null) {
          return false;
        } else {
          addToCache(pRegHandle, registration);
        }
      }

      // Check for expiration. 
      if (hasRegistrationExpired(currTime, registration)) {
        // The expired registration is removed from the store and regExists stays false.
        getProducerPersistenceManager().removeRegistration(pRegHandle);
      } else {
        // Update the LastActivityTime for this registration handle 
        registration.setLastActivityTime(currTime);
        // Flags the new activity time as not yet saved, so that performPersistentStoreSync writes
        // it on eviction or shutdown.
        registration.setLastActivityTransient(true);
        regExists = true;
      }
    } catch (WSRPException wse) {
      if (isLoggingError()) {
        logError(
          "Error checking existence of registration handle = " + pRegHandle
            + " : ",
          wse);
      }
    }

    return regExists;
  } // End of check

  /**
   * A missing persistence manager, or one that is not a ProducerCacheEventSource, fails the start
   * with a ServiceException wrapping the cause.
   */
  public void doStartService() throws ServiceException 
  { 
    try {
      if (isLoggingDebug())
        logDebug("Starting Service : " + getAbsoluteName());
      mRegistrations = new ConsumerRegistryLinkedHashMap(getCacheLimit());
      mLogger = ATGLogManager.getLogManager().getLogger(this);
      if(getProducerPersistenceManager() == null)
        throw new ProducerException("Unable to add ProducerCacheEventListener..");
      ((ProducerCacheEventSource)getProducerPersistenceManager()).addProducerCacheEventListener(this);
      if (isLoggingDebug())
        logDebug("Successfully started Service : " + getAbsoluteName());
    } 
    catch (Exception ex) {
      throw new ServiceException(ex);
    }
  }
  
  /**
   * Writes back pending activity times for every registration still cached; holding the map's lock
   * keeps other threads from changing it during the iteration.
   */
  public void doStopService() throws ServiceException {
    // This is to avoid concurrent access.
    if (mRegistrations != null && !mRegistrations.isEmpty()) {
      synchronized (mRegistrations) {
        Iterator iter = mRegistrations.values().iterator();
        while (iter.hasNext()) {
          Registration aReg = (Registration)iter.next();
          performPersistentStoreSync(aReg);
          // Sync with the persitent store on service shutdown
        }
      }
    }
  }
  /**
   * Any other event type is ignored.
   */
  public void handleProducerCacheEvent(ProducerCacheEvent pEvent){
    // REGISTRATION_MODIFIED identifies a cache removal event
    if(pEvent.getEventType() == ProducerCacheEvent.REGISTRATION_MODIFIED){
      removeFromCache(pEvent.getHandle());
    }
  }

  
  /** Lazily resolved collaborators */
  ProducerPersistenceManager getProducerPersistenceManager() {
    if (mPersistenceManager == null) {
      mPersistenceManager = Utilities.getProducerPersistenceManager();
    }

    return mPersistenceManager;
  } // End of getProducerPersistenceManager


  Provider getProvider() {
    if (mProvider == null) {
      mProvider = Utilities.getProvider();
    }

    return mProvider;
  } // End of getProvider


  HandleManager getHandleManager() {
    if (mHandleManager == null) {
      mHandleManager = Utilities.getHandleManager();
    }

    return mHandleManager;
  } // End of getHandleManager


  /**
   * Example: with 24 validity hours and a reference time of 10:00 on day 1, expiryTime is 10:00 on
   * day 2; a check exactly then is not expired because the test is strict, and one millisecond
   * later it is. Which stored date is the reference depends on the isExpiresFromLastActivityDate
   * setting.
   */
  boolean hasRegistrationExpired(Date pCurrentTime, Registration pRegistration)
  { 
    // A negative validity means never expires  
    if (Utilities.getRegistrationValidityHours()  < 0) {
      return false;
    }
    Calendar cal = Calendar.getInstance(); 
    long currTimeInMillis = pCurrentTime.getTime();
    if (Utilities.isExpiresFromLastActivityDate()) {
      cal.setTime(pRegistration.getLastActivityTime());
    } else {
      cal.setTime(pRegistration.getLastModifiedTime());
    }
    cal.add(Calendar.HOUR, Utilities.getRegistrationValidityHours());
    long expiryTime = cal.getTime().getTime();
    return (expiryTime < currTimeInMillis);
  } // End of hasRegistrationExpired


  /**
   * Only registrations flagged transient are written; a store error is logged and not rethrown.
   */
  void performPersistentStoreSync(Registration pRegistration) {
    if (pRegistration != null && pRegistration.isLastActivityTransient()) {
      String handle = pRegistration.getRegistrationContext().getRegistrationHandle();
      Date lastActivity = pRegistration.getLastActivityTime();
      try {
        getProducerPersistenceManager().updateRegistrationLastActivity(handle, lastActivity);
      } catch (WSRPException wse) {
        if (isLoggingError()) {
          logError("Error Saving LastActivityTime for RegistrationHandle", wse);
        }  
      }
    }
  }
  /**
   * Returns null until doStartService or addToCache has created the map, so callers fall back to
   * the store.
   */
  Registration getFromCache(String pRegHandle) {
    if (mRegistrations == null) {
      return null;
    }
    Registration registration;
    // a get reorders the access-ordered map, so it holds the lock too
    synchronized (mRegistrations) {
      registration = (Registration)mRegistrations.get(pRegHandle);
    }
    // On a miss, look again while holding the lock
    if (registration == null) {
      synchronized (mRegistrations) {
        registration = (Registration)mRegistrations.get(pRegHandle);
      }
    }
    return registration;
  }

  /**
   * Creates the map when called before start, so the entry is kept; the creation itself happens
   * outside the lock.
   */
  void addToCache(String pRegHandle, Registration pRegistration) {
    if (mRegistrations == null)
      mRegistrations = new ConsumerRegistryLinkedHashMap(getCacheLimit());
    synchronized(mRegistrations) {
        mRegistrations.put(pRegHandle, pRegistration);
    }
  }

  Registration removeFromCache(String pRegHandle) {
    if (mRegistrations == null) {
      return null;
    }
    Registration registration = null;
    synchronized (mRegistrations) {
      registration = (Registration)mRegistrations.remove(pRegHandle);
    }
    return registration;
  }
  Date getCurrentTime()
  {
    return Calendar.getInstance().getTime();
  }

  /**
   * Passing true to the LinkedHashMap constructor makes every get move the entry to the tail, so
   * the eldest entry is the least recently used one.
   */
  class ConsumerRegistryLinkedHashMap extends LinkedHashMap {
    public ConsumerRegistryLinkedHashMap(int pInitialCapacity) {
      super(pInitialCapacity, DEFAULT_CACHE_LOAD_FACTOR, true);
      // we specify True for the last paramter, So that the map will be an access ordered map.
    }
    /**
     * LinkedHashMap calls this after each put, here inside addToCache's lock. With a limit of 25,
     * adding a 26th distinct handle evicts the least recently used registration, after its pending
     * activity time is written to the store.
     */
    protected boolean removeEldestEntry(Map.Entry pEldest) {
      if (size() > mCacheLimit) {
        performPersistentStoreSync((Registration)pEldest.getValue());
        // Sync with the persistent store here with LastActivityTime of the ejected registration
        return true;
      }
    return false;
    }
  }
} // End of class ATGConsumerRegistryImpl

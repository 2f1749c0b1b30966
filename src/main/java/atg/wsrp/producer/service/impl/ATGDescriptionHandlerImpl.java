package atg.wsrp.producer.service.impl;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.apache.wsrp4j.exception.WSRPXHelper;
import atg.apache.wsrp4j.log.Logger;
import atg.apache.wsrp4j.producer.provider.DescriptionHandler;
import atg.core.util.SoftUnsynchronizedHashtable;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.wsrp.log.ATGLogManager;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.event.ProducerCacheEvent;
import atg.wsrp.producer.event.ProducerCacheEventListener;
import atg.wsrp.producer.event.ProducerCacheEventSource;
import atg.wsrp.producer.persistence.ProducerPersistenceManager;
import atg.wsrp.producer.service.HandleManager;
import atg.wsrp.producer.service.HandleParsingException;
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.util.ATGConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;

import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/**
 *  This is the DescriptionHandler implementation in ATG Producer.
 *  It is responsible for returning the ServiceDescription, information about PortletDescriptions
 *  offered by the producer.
 *
 *  When caching is enabled it caches
 *    ServiceDescription - re-initialized on cache events from the persistence manager
 *    PortletDescriptions - stored against their portlet handles and refreshed on
 *       cache events from the persistence manager.
 *
 */
public class ATGDescriptionHandlerImpl extends GenericService
                                       implements DescriptionHandler,
                                                  ProducerCacheEventListener
{

  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/impl/ATGDescriptionHandlerImpl.java#2 $$Change: 651448 $";

  // count of portlet descriptions in cache
  private int mPortletDescriptionCount = 0;

  // reference to the ProducerPersistenceManagerService
  private ProducerPersistenceManager mPersistenceManager = null;

  // reference to the HandleManagerService
  private HandleManager mHandleManager = null;

  /**
   * Event registration and the cache load happen only in doStartService. If the flag is false at
   * start and set to true later, the cache is never filled and no events arrive.
   */
  private boolean mCacheEnabled = true;

  /**
   * Returns true if caching is enabled.
   */
  public boolean isCacheEnabled() {
    return mCacheEnabled;
  }

  /**
   * Enables/disables the cache.
   *
   * @param pCacheEnabled
   */
  public void setCacheEnabled(boolean pCacheEnabled) {
    mCacheEnabled = pCacheEnabled;
  }

  // cached service description
  private ServiceDescription mServiceDescription;

  // cached PortletDescriptions stored against their portlet handles
  private Dictionary mPortletDescs = new SoftUnsynchronizedHashtable();

  // component instance logger for printing errors and debug information
  private Logger mLogger;


/**
     * Returns basic information about this Producer, such as the group of portlets that are available
     * as a service at this Producer and (optionally) the information about each portlet.
     * The Service Description elements for Registration elements MUST be present when the Producer
     * requires the Consumer to register in order to use the portlets offered by the Producer.
     *
     * @param pRegContext can be null
     * @param pDesiredLocales can be null
     *
     * @return ServiceDescription
     *
     * @throws WSRPException
     */
    public ServiceDescription get( RegistrationContext pRegContext, String[] pDesiredLocales )
        throws WSRPException
    {
      ServiceDescription serviceDescription = null;

      // With caching on, the offered portlets come from the portlet table, not from the cached
      // service description. Portlets added later through PORTLET_DESCRIPTION_ADDED events are
      // therefore included.
      if( isCacheEnabled() ) {

        serviceDescription = mServiceDescription;

        if( serviceDescription != null ) {
          // each caller gets its own copy of the cached description, since the
          // offered portlets are set per caller
          ServiceDescription cached = serviceDescription;
          serviceDescription = new ServiceDescription();
          serviceDescription.setRequiresRegistration(cached.isRequiresRegistration());
          serviceDescription.setUserCategoryDescriptions(cached.getUserCategoryDescriptions());
          serviceDescription.setCustomUserProfileItemDescriptions(cached.getCustomUserProfileItemDescriptions());
          serviceDescription.setCustomWindowStateDescriptions(cached.getCustomWindowStateDescriptions());
          serviceDescription.setCustomModeDescriptions(cached.getCustomModeDescriptions());
          serviceDescription.setRequiresInitCookie(cached.getRequiresInitCookie());
          serviceDescription.setRegistrationPropertyDescription(cached.getRegistrationPropertyDescription());
          serviceDescription.setLocales(cached.getLocales());
          serviceDescription.setResourceList(cached.getResourceList());
          serviceDescription.setOfferedPortlets(getProducerOfferredPortletDescriptionArray());
        }
      }
      else {
        // find servicedescription in persistence store
        serviceDescription = getProducerPersistenceManager().findServiceDescription();

        if( serviceDescription != null ) {
          // set Producer-offered portlets
          serviceDescription.setOfferedPortlets(filterProducerOfferedPortletDescriptions(serviceDescription.getOfferedPortlets()));
        }
      }

      if( serviceDescription != null ) {

        // When caching is off, this makes a second persistence lookup of the service description.
        if(! (isRegistrationRequired()? (pRegContext != null) : true)) {
          // registration required but none given: send no offered portlets
          serviceDescription.setOfferedPortlets(null);
        }

      } else {
        WSRPXHelper.throwX(mLogger,
                           Logger.ERROR,
                           "get",
                           3001);
      }

      return serviceDescription;
    }

    /**
     * Returns <code>true</code> if this Producer requires Consumers to be registered.
     *
     * @return isRegistrationRequired
     *
     * @throws WSRPException
     */
    public boolean isRegistrationRequired() throws WSRPException {

      boolean bRetVal = true;
      ServiceDescription serviceDescription = null;


      // With caching on, this reads the field filled by initializeCache. It is null if startup
      // found no service description, and that gives error 3001.
      if( isCacheEnabled() ) {
        serviceDescription = mServiceDescription;
      }
      else {

        // find servicedescription in persistence store
        serviceDescription = getProducerPersistenceManager().findServiceDescription();
      }
      if( serviceDescription != null ) {
        bRetVal = serviceDescription.isRequiresRegistration();
      } else {
        WSRPXHelper.throwX(mLogger,
                           Logger.ERROR,
                           "isRegistrationRequired",
                           3001);
      }
      return bRetVal;
    }

    /**
     * Gets an array of Producer-offered portlets, offered as services,
     * along with the information that comprises their description.
     *
     * @param pRegContext can be null
     * @param pDesiredLocales can be null
     *
     * @return PortletDescriptions
     *
     * @throws WSRPException
     */
    public PortletDescription[] getProducerOfferedPortletDescriptions( RegistrationContext pRegContext, String[] pDesiredLocales )
        throws WSRPException
    {

      // This starts as an empty array, so the caching path never returns null from here.
      PortletDescription[] portletDescriptionArray = new PortletDescription[0];

      if( isCacheEnabled() ) {
        portletDescriptionArray = getProducerOfferredPortletDescriptionArray();
      }
      else {

        ServiceDescription serviceDescription = getProducerPersistenceManager().findServiceDescription();

        if( serviceDescription == null ) {
            WSRPXHelper.throwX(mLogger,
                               Logger.ERROR,
                               "getProducerOfferedPortletDescriptions",
                               3001);
        }

        PortletDescription[] products = serviceDescription.getOfferedPortlets();
        portletDescriptionArray = filterProducerOfferedPortletDescriptions(products);
      }

      return portletDescriptionArray;
    }

    /**
     * Gets the static Portlet description given a Handle.
     *
     * @param pPortletHandle
     * @param pRegContext can be null
     * @param pDesiredLocales can be null
     *
     * @return PortletDescription
     *
     * @throws WSRPException
     */
    public PortletDescription getPortletDescription( String pPortletHandle, RegistrationContext pRegContext, String[] pDesiredLocales )
        throws WSRPException
    {
      PortletDescription portletDescription = null;
      if( isCacheEnabled()) {
        portletDescription = getFromCache(pPortletHandle);
      } else {
        portletDescription = getProducerPersistenceManager().findPortletDescription( pPortletHandle );
      }
      return portletDescription;
    }

    /**
     * @see atg.apache.wsrp4j.producer.provider.DescriptionHandler#getPortletDescription(java.lang.String)
     */
    public PortletDescription getPortletDescription(String pPortletHandle) throws WSRPException
    {
      return getPortletDescription(pPortletHandle,null,null);
    }

    /**
     * Service Startup...
     */
    public void doStartService() throws ServiceException
    {
      if( isLoggingDebug() ) {
        logDebug("Starting Service : " + getAbsoluteName());
      }

      try {

        mLogger = ATGLogManager.getLogManager().getLogger(this);

        // The listener is registered before the cache is loaded, so a change reported while the
        // cache loads still reaches handleProducerCacheEvent.
        if( isCacheEnabled() ) {

          // The cast requires the persistence manager to be a ProducerCacheEventSource. A
          // ClassCastException here is wrapped into the ServiceException below.
          if( getProducerPersistenceManager() == null ) {
            throw new ProducerException("Unable to add ProducerCacheEventListener..");
          }

          ((ProducerCacheEventSource)getProducerPersistenceManager()).addProducerCacheEventListener(this);

          // initialize cache
          if( ! initializeCache() ) {
            // initializeCache returns false only when the persistence lookup throws. A service
            // description that is merely null still lets startup succeed, and later calls report
            // error 3001 instead.
            throw new ServiceException("Failed to initialize Cache..");
          }
        }
        if( isLoggingDebug() ) {
          logDebug("Successfully started Service : " + getAbsoluteName());
        }

      } catch(Exception ex) {
        throw new ServiceException(ex);
      }

    }

    public void doStopService() throws ServiceException
    {
      // no action here..
    }

    /**
     * External callers of ProducerPersistenceManager would notify here...
     *
     * @param pEvent
     */
    public void handleProducerCacheEvent(ProducerCacheEvent pEvent)
    {

      if(isCacheEnabled()) {
        // A changed service description reloads every cached portlet description, not just the one
        // handle.
        if( pEvent.getEventType() == ProducerCacheEvent.SERVICE_DESCRIPTION_MODIFIED ) {
          initializeCache();
          removeFromCache(pEvent.getHandle());
        }
        else if( pEvent.getEventType() == ProducerCacheEvent.PORTLET_DESCRIPTION_MODIFIED ||
            pEvent.getEventType() == ProducerCacheEvent.PORTLET_DESCRIPTION_ADDED ) {
          try {
            // Removing first keeps the count equal to the table size when the handle is already
            // cached.
            removeFromCache(pEvent.getHandle());
            addToCache(pEvent.getHandle(), getProducerPersistenceManager().findPortletDescription(pEvent.getHandle()));
          } catch(WSRPException wse) {
            if( isLoggingError() ) {
              logError("Failed to add PortletDescription for portlet handle="+pEvent.getHandle()+" to cache..",wse);
            }
          }
        }
      } // end if isCacheEnabled
    }

    //----------------------------------------
    //      helper Methods
    //----------------------------------------

    /**
     * Get handle to PersistenceManager
     *
     * @return ProducerPersistenceManager
     */
    ProducerPersistenceManager getProducerPersistenceManager() {
      // A null result is not remembered, so the lookup is tried again on the next call.
      if( mPersistenceManager == null ) {
        mPersistenceManager = Utilities.getProducerPersistenceManager();
      }
      return mPersistenceManager;
    }

    /**
     * Gets a handle to Producer's HandleManager
     *
     * @return HandleManager
     */
    HandleManager getHandleManager() {
      if( mHandleManager == null ) {
        mHandleManager = Utilities.getHandleManager();
      }
      return mHandleManager;
    }

    //----------------------------------------
    //      Cache Methods
    //----------------------------------------

    /**
     * Initialize cache... clears <code>mPortletDescs</code>
     * and store root offered portlets (i.e ServiceDescription) in cache
     *
     * @return boolean - <code>true</code> if cache has been initialized successfully
     */
    boolean initializeCache() {

      boolean success = false;

      // The table is emptied before the lookup. If the lookup throws, the table stays empty while
      // mServiceDescription keeps its earlier value.
      try {
        // clear cache
        clearCache();

        // add all root portlets (virtual) portlets to cache...
        mServiceDescription = getProducerPersistenceManager().findServiceDescription();

        if( mServiceDescription != null ) {

          PortletDescription desc[] = mServiceDescription.getOfferedPortlets();

          if( desc != null && desc.length > 0 ) {
            for( int i=0; i<desc.length; i++ ) {
              addToCache(desc[i].getPortletHandle(),desc[i]);
            }
          }
        }

        // This is true even when no service description was found. Only a thrown WSRPException
        // counts as failure.
        success = true;

      } catch(WSRPException wsre) {
        if( isLoggingError() ) {
          logError("Failed to initialize ServiceDescription & PortletDescriptions..",wsre);
        }
      }

      return success;
    }

    /**
     * Look in cache for the PortletDescription of the given handle.
     *
     * @param pPortletHandle
     *
     * @return PortletDescription
     */
    PortletDescription getFromCache(String pPortletHandle) {

      if( mPortletDescs == null ) {
        return null;
      }

      // try unsynchronized read
      PortletDescription portletDesc = (PortletDescription)mPortletDescs.get(pPortletHandle);

      // synchronize only when required
      if( portletDesc == null ) {
        synchronized(mPortletDescs) {
          portletDesc = (PortletDescription)mPortletDescs.get(pPortletHandle);
        }
      }

      // The count changes only in addToCache, removeFromCache and clearCache, so a table size that
      // differs from it means entries left the table by some other path; the warning treats that
      // as memory pressure, and the whole cache is then reloaded.
      if( portletDesc == null && mPortletDescs.size() != mPortletDescriptionCount ) {

        if( isLoggingWarning() ) {
          logWarning("The Cache is not Upto-Date this maybe due to Memory crunch..  make sure enough free memory is avaialble or disable caching..");
        }

        // re-initialize the cache
        initializeCache();

        // re-lookup
        portletDesc = getFromCache(pPortletHandle);
      }

      return portletDesc;
    }

    /**
     * Add PortletDescription to cache
     *
     * @param pPortletHandle
     * @param pPortletDescription
     */
    void addToCache(String pPortletHandle, PortletDescription pPortletDescription) {

      if( mPortletDescs == null ) {
        mPortletDescs = new SoftUnsynchronizedHashtable();
      }

      // need synchronization here - since counting is done
      synchronized(mPortletDescs) {
        // A null handle throws NullPointerException here. The count rises even when the put
        // replaces an entry, so a handle must be removed before it is added again, or the count
        // will exceed the size and later misses will trigger reloads.
        mPortletDescs.put(new String(pPortletHandle), pPortletDescription);
        mPortletDescriptionCount ++;
      }
    }

    /**
     * Remove entity from cache corresponding to the specified handle
     *
     * @param pHandle
     *
     * @return PortletDescription
     */
    PortletDescription removeFromCache(String pHandle) {
      PortletDescription desc = null;

      if( mPortletDescs == null ) return null;

      synchronized(mPortletDescs) {
        desc = (PortletDescription)mPortletDescs.remove(pHandle);
        if( desc != null ) {
         mPortletDescriptionCount --;
        }
      }

      return desc;
    }

    /**
     * Clear cache
     */
    void clearCache() {
      synchronized(mPortletDescs) {
        ((SoftUnsynchronizedHashtable)mPortletDescs).clear();
        // The count is reset together with the table and under the same lock, so getFromCache sees
        // a matching size of zero.
        mPortletDescriptionCount = 0;
      }
    }

    /**
     * List all cached PortletDescriptions
     *
     *@return PortletDescription[]
     */
    PortletDescription[] getPortletDescriptionArray() {
      Collection coll = new ArrayList(mPortletDescs.size());

      Enumeration e = ((SoftUnsynchronizedHashtable)mPortletDescs).elements();

      while(e.hasMoreElements()) {
          coll.add((PortletDescription)e.nextElement());
      }

      return (PortletDescription[])coll.toArray(new PortletDescription[0]);
    }

    /**
     * List all cached producer offered portlets.
     *
     * @return PortletDescription[]
     * @throws WSRPException
     */
    PortletDescription[] getProducerOfferredPortletDescriptionArray()
         throws WSRPException {
      Collection coll = new ArrayList();

      try {
        // the cache events change the table under its lock
        synchronized(mPortletDescs) {
          Enumeration e = ((SoftUnsynchronizedHashtable)mPortletDescs).elements();
          while(e.hasMoreElements()) {
              PortletDescription desc = (PortletDescription)e.nextElement();
              // A single handle that cannot be parsed fails the whole call with error 1108, and no
              // partial list is returned.
              if(ATGConstants.PRODUCER_OFFERRED_PORTLET_TYPE ==
                 getHandleManager().decodePortletType(desc.getPortletHandle())) {
                  coll.add(desc);
              }
          }
        }
      } catch(HandleParsingException pe) {
          WSRPXHelper.throwX(mLogger,
                             Logger.ERROR,
                             "getProducerOfferredPortletDescriptionArray",
                             1108, pe);
      }

      return (PortletDescription[])coll.toArray(new PortletDescription[0]);
    }

    /**
     * Remove non-producer offered portlets
     *
     * @param pAllPortletDescription
     * @return PortletDescription[] - producer offered portlets.
     */
    PortletDescription[] filterProducerOfferedPortletDescriptions(PortletDescription[] pAllPortletDescription)
         throws WSRPException
    {

      PortletDescription[] prodOfferredPortlets = null;

      // A null input stays null, so callers get no offered portlets rather than an empty array.
      if( pAllPortletDescription == null ) {
        return null;
      }
      try {
          Collection col = new ArrayList();

          for( int i = 0; i < pAllPortletDescription.length; i++ ) {
              // As above, one unparsable handle fails the whole filter, here with error 3001.
              if( ATGConstants.PRODUCER_OFFERRED_PORTLET_TYPE ==
                  getHandleManager().decodePortletType(pAllPortletDescription[i].getPortletHandle()) ) {
                  col.add(pAllPortletDescription[i]);
              }
          }

          prodOfferredPortlets = (PortletDescription[])col.toArray(new PortletDescription[0]);

      } catch(HandleParsingException pe) {
          WSRPXHelper.throwX(mLogger,
                             Logger.ERROR,
                             "filterProducerOfferedPortletDescriptions",
                             3001, pe);
      }

      return prodOfferredPortlets;
    }

}

/*
 * Stores and retrieves a WSRP producer's registrations, its service description and the portlet
 * descriptions it offers in a mutable repository, converting between repository-bound data objects
 * and the WSRP message types. Each lookup goes through a query helper that binds a factory-made
 * data object to the first matching repository item; the public methods copy fields across and
 * call clearChildObjects when finished. When the repository is a RepositoryImpl, write methods run
 * in a REQUIRED transaction that rolls back unless every step completes. Registration updates and
 * removals, and changes to offered portlets, are announced synchronously to registered cache
 * listeners. Failures surface as WSRPException carrying a numeric code.
 */
package atg.wsrp.producer.persistence;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.apache.wsrp4j.exception.WSRPXHelper;
import atg.apache.wsrp4j.log.Logger;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.MutableRepository;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryImpl;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.wsrp.log.ATGLogManager;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.Registration;
import atg.wsrp.producer.event.ProducerCacheEvent;
import atg.wsrp.producer.event.ProducerCacheEventListener;
import atg.wsrp.producer.event.ProducerCacheEventSource;
import atg.wsrp.producer.persistence.om.Contact;
import atg.wsrp.producer.persistence.om.RepositoryPortletDescription;
import atg.wsrp.producer.persistence.om.RepositoryRegistrationData;
import atg.wsrp.producer.persistence.om.RepositoryServiceDescription;
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.util.ATGConstants;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.transaction.TransactionManager;

import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/**
 * 
 * Implementation of the ProducerPersistenceManager interface using an ATG repository.
 * It reads and writes registrations, the service description and portlet descriptions,
 * and notifies registered listeners when cached producer data changes.
 * When the repository is a RepositoryImpl the write operations run inside a transaction.
 *  
 */
public class ProducerPersistenceManagerImpl extends GenericService
		implements ProducerPersistenceManager, ProducerCacheEventSource {
	public static String CLASS_VERSION = 
		"$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/ProducerPersistenceManagerImpl.java#2 $$Change: 651448 $";
	
	//-------------------------------------
	// member variables
	//-------------------------------------
	private MutableRepository mProducerRepository;
	
	/*
	 * Logger used when reporting WSRP exceptions
	 */
	private Logger mLogger;

	
	/**
	 * Lazily computed flag telling whether the repository supports transactions.
	 */
	private Boolean mTransactional;
	/**
	 * Listeners notified by fireProducerCacheEvent. The Vector is created on the first add, so it
	 * may be null; removal and firing both check for that. A Vector keeps insertion order and
	 * accepts the same listener more than once.
	 */
	Vector mProducerCacheEventListeners ;
	
	/**
	 * Returns the mutable repository that will be used by this 
	 * <code>ProducerPersistenceManagerImpl</code> class to persist data.
	 * @return Atg Mutable Repository.
	 */
	public MutableRepository getProducerRepository() {
	    return mProducerRepository;
    }

	/**
	 * Sets the mutable repository that will be used by this 
	 * <code>ProducerPersistenceManagerImpl</code> class to store data.
	 * @param pProducerRepository Mutable repository where the registration and port description data
	 *  should be persisted.
     */
    public void setProducerRepository(MutableRepository pProducerRepository) {
	    // Set this before the first call to isTransactional, because that method caches whether
	    // this repository supports transactions and never checks again.
	    mProducerRepository = pProducerRepository;
    }


	/**
	 * The same listener may be added more than once. It then receives each event once per
	 * registration, and each call to removeProducerCacheEventListener drops only one occurrence.
	 */
	@Override
	public void addProducerCacheEventListener(
		    ProducerCacheEventListener pProducerCacheEventListener) {
    	if(mProducerCacheEventListeners == null ){
    		mProducerCacheEventListeners = new Vector();
    	}
    	mProducerCacheEventListeners.add(pProducerCacheEventListener);    	
    }

    @Override
    public void removeProducerCacheEventListener(
	        ProducerCacheEventListener pProducerCacheEventListener) {
    	// Removing a listener before any listener was added does nothing and raises no error.
    	if(mProducerCacheEventListeners != null ) 		
			mProducerCacheEventListeners.remove(pProducerCacheEventListener);
    }

	
	/**
	 * This method gets the registration from the repository for a particular 
	 * registrationHandle
	 * @param pRegistrationHandle the registration handle for which a registration 
	 * has to be retrieved 
	 * @return Registration for this registration handle
	 * @throws WSRPException if the registration cannot be retrieved
	 */	
	@Override
	public Registration findRegistration(String pRegistrationHandle)
	    																						throws WSRPException {
		// An unknown handle makes the lookup helper report code 1102. Only ProducerException is
		// caught below, so that WSRPException reaches the caller unchanged.
		Registration registration = null;
		RepositoryRegistrationData dataObj = null;
		try{
  		if(isLoggingDebug()) 
		      logDebug("Retrieving Registration for RegistrationHandle="+pRegistrationHandle);
  		// dataObj comes back bound to the repository id of the first item whose handle equals the
  		// argument, and the getters below work against that item.
  		dataObj = findInitializedRepositoryRegistrationData(pRegistrationHandle);
				registration = new Registration();
				registration.setLastModifiedTime(dataObj.getLastModifiedDate());
				registration.setLastActivityTime(dataObj.getLastActivitydDate());
				// Both times come straight from the stored item. The transient flag is cleared for
				// every registration built from storage, here and in findAllRegistration.
				registration.setLastActivityTransient(false);
				
				RegistrationData registrationData = new RegistrationData();
				registrationData.setConsumerName(dataObj.getConsumerName());
				registrationData.setConsumerAgent(dataObj.getConsumerAgent());
				registrationData.setMethodGetSupported(dataObj.isMethodGetSupported());
				registrationData.setConsumerUserScopes(dataObj.getConsumerUserScopes());
				registrationData.setCustomUserProfileData(dataObj.getCustomUserProfileData());
				registrationData.setConsumerModes(dataObj.getConsumerModes());
				registrationData.setConsumerWindowStates(dataObj.getConsumerWindowStates());
				// Registration properties are kept on the registration's Contact rather than on
				// the registration item itself, matching how addRegistration and
				// updateRegistration write them.
				Contact contact = dataObj.getContact();
				registrationData.setRegistrationProperties(contact.getRegistrationProperties());
				registration.setRegistrationData(registrationData);
				RegistrationContext regContext = new RegistrationContext();
				regContext.setRegistrationHandle(pRegistrationHandle);
				registration.setRegistrationContext(regContext);				
				// Called once all values have been copied out. Every successful path in this class
				// ends its use of a data object this way.
				dataObj.clearChildObjects();
				if(isLoggingDebug()) 
				      logDebug("Successfully retrieved Registration {ConsumerName="+registrationData.getConsumerName()
				      				+"} for "+"RegistrationHandle="+pRegistrationHandle);
		}catch(ProducerException pe){
			// InvalidContactException maps to code 3050 and any other ProducerException to 3052.
			// Contact problems get the same 3050 split in addRegistration and updateRegistration.
			if(pe instanceof InvalidContactException)
				WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "findRegistration", 3050, pe);
			else
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "findRegistration", 3052, pe);
		}				
		return registration;
	}

	
	/**
	 * This method gets all the registration from the repository 
	 * @return Map containing all the Registration present, or null if there is none
	 * @throws WSRPException if the operation fails due to repository errors
	 */
	@Override
	public Map findAllRegistration() throws WSRPException {
    RepositoryRegistrationData dataObj = null;
    Map retMap = null;
    try{
  		if(isLoggingDebug()) 
		      logDebug("Retrieving All the Registrations from the repository");
  		// This first data object only supplies the item descriptor name for the query; a fresh
  		// object is made for each result below.
  		dataObj = (RepositoryRegistrationData)PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.REGISTRATION_DATA);
  		RepositoryView view = getProducerRepository().getItemDescriptor(dataObj.getItemDescriptorName()).getRepositoryView();
		  QueryBuilder queryBuilder = view.getQueryBuilder();
			// An unconstrained query returns every registration item, so all registrations are
			// loaded in one call.
			Query query = queryBuilder.createUnconstrainedQuery();
			RepositoryItem[] items = view.executeQuery(query);
			if (isLoggingDebug()) {
		      if(items != null)
		        logDebug("findAllRegistration() resultSet="+Arrays.asList(items)+"; length="+items.length+"; type="+dataObj.getItemDescriptorName());            
		      else
		        logDebug("findAllRegistration() resultSet=null; type="+dataObj.getItemDescriptorName());
		    }
  		// An empty result yields null rather than an empty map, so callers must check for null.
  		if ((items == null) || (items.length < 1))
  		{
  		  return null;
  		}
  		
		  for(int i=0;i< items.length;i++){
		    // The map is created lazily. The check above guarantees at least one item, so the map
		    // is non-null whenever this method returns normally.
		    if(retMap == null)
		      retMap = new HashMap();
		    // A separate data object per item keeps each registration's bound repository id
		    // independent of the others.
		    dataObj = (RepositoryRegistrationData)PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.REGISTRATION_DATA);
		    dataObj.setApplicationLogger(this);
		    dataObj.setMutableRepository(getProducerRepository());
		    dataObj.setRepositoryId(items[i].getRepositoryId());
		    Registration registration = new Registration();
				registration.setLastActivityTime(dataObj.getLastActivitydDate());
				registration.setLastModifiedTime(dataObj.getLastModifiedDate());
				registration.setLastActivityTransient(false);
				    
			  RegistrationData registrationData = new RegistrationData();
				registrationData.setConsumerName(dataObj.getConsumerName());
				registrationData.setConsumerAgent(dataObj.getConsumerAgent());
				registrationData.setMethodGetSupported(dataObj.isMethodGetSupported());
				registrationData.setConsumerUserScopes(dataObj.getConsumerUserScopes());
				registrationData.setCustomUserProfileData(dataObj.getCustomUserProfileData());
				registrationData.setConsumerModes(dataObj.getConsumerModes());
				registrationData.setConsumerWindowStates(dataObj.getConsumerWindowStates());
				Contact contact = dataObj.getContact();
				registrationData.setRegistrationProperties(contact.getRegistrationProperties());
				registration.setRegistrationData(registrationData);
				
				// The map key is the handle stored on the item. If two items had the same handle,
				// the later put would overwrite the earlier entry in the HashMap.
				String regHandle = dataObj.getHandle();
				RegistrationContext regContext = new RegistrationContext();
				regContext.setRegistrationHandle(regHandle);
				registration.setRegistrationContext(regContext);				
				
				retMap.put(regHandle,registration);
				dataObj.clearChildObjects();
				dataObj=null;
			}
			if(isLoggingDebug()) 
				logDebug("Successfully retrieved all the Registrations from the Repository ");		  
    }
    catch(ProducerException pe) {
      // ProducerException and RepositoryException are both reported with code 3052.
      WSRPXHelper.throwX(
          mLogger, Logger.ERROR, "findAllRegistration", 3052, pe);
    }
    catch(RepositoryException re) {
      WSRPXHelper.throwX(
          mLogger, Logger.ERROR, "findAllRegistration", 3052, re);
    }

    return retMap;

	}
	
    /**
     * This method adds the registration to the repository.
     * @param pRegistrationHandle the registration handle to be added
     * @param pRegistration the registration to be added
	 * @throws WSRPException if the registration cannot be persisted
	 * 
     */	
	@Override
	public void addRegistration(
		    String pRegistrationHandle, Registration pRegistration)
        																								throws WSRPException {				

		RepositoryRegistrationData dataObj = null;
		RegistrationData registrationData = pRegistration.getRegistrationData();
		// rollback starts true and is cleared only as the last step of the try block. Any
		// exception before that step makes the finally block roll the transaction back.
		boolean rollback = true;
		TransactionDemarcation td = null;
		try{
			if(isTransactional()) {
				td=new TransactionDemarcation();
				// REQUIRED joins a transaction already active on the thread or starts a new one,
				// so this call can take part in a caller's transaction.
				td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
			}

			if(isLoggingDebug()) 
			      logDebug("Going to Persisting new Registration  {RegistrationHandle="
			      					+pRegistrationHandle+" ConsumerName="+registrationData.getConsumerName()+"}");
			
			dataObj = (RepositoryRegistrationData)PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.REGISTRATION_DATA);
		    dataObj.setApplicationLogger(this);
		    dataObj.setMutableRepository(getProducerRepository());
		    // A new repository item is created on every call. The properties below are set on it,
		    // and it is stored only by add().
		    dataObj.createRepositoryItem();
		    // The Contact taken from the new item receives the consumer's registration properties
		    // and is then set back on the registration.
		    Contact contact = dataObj.getContact();
			contact.setRegistrationProperties(registrationData.getRegistrationProperties());						
		    dataObj.setHandle(pRegistrationHandle);
		    // Locale is cleared explicitly rather than taken from the registration data.
		    dataObj.setLocale(null);
		    dataObj.setContact(contact);
		    dataObj.setConsumerName(registrationData.getConsumerName());
		    dataObj.setConsumerAgent(registrationData.getConsumerAgent());
		    dataObj.setMethodGetSupported(registrationData.isMethodGetSupported());
		    dataObj.setConsumerUserScopes(registrationData.getConsumerUserScopes());
		    dataObj.setCustomUserProfileData(registrationData.getCustomUserProfileData());
		    dataObj.setConsumerModes(registrationData.getConsumerModes());
		    dataObj.setConsumerWindowStates(registrationData.getConsumerWindowStates());
	
		    // Expiry is the last-modified time plus the configured validity in hours. For example,
		    // a last-modified time of 10:00 with 24 validity hours gives an expiry of 10:00 the
		    // next day.
		    Calendar cal = Calendar.getInstance();
		    cal.setTime(pRegistration.getLastModifiedTime());
		    cal.add(Calendar.HOUR, Utilities.getConfiguration().getRegistrationValidityHours());
		    dataObj.setExpiryDate(cal.getTime());		    
		    dataObj.setLastActivitydDate(pRegistration.getLastActivityTime());
		    
		    // For a new registration, the registration date and the last-modified date are the
		    // same instant.
		    dataObj.setRegistrationDate(pRegistration.getLastModifiedTime());
		    dataObj.setLastModifiedDate(pRegistration.getLastModifiedTime());
		    // add() stores the item. Unlike updates and removals, an addition fires no cache
		    // event.
		    dataObj.add();
			dataObj.clearChildObjects();
			if(isLoggingDebug()) 
			      logDebug("Succesfully Persisted new Registration  {RegistrationHandle="
								+pRegistrationHandle+" ConsumerName="+registrationData.getConsumerName()+"}");			
			rollback = false;
		}catch(ProducerException pe){
			// Code 1107 is for an invalid property value, 3050 for an invalid contact, and 3051
			// for any other producer error. Transaction failures below use 1108.
			if(pe instanceof InvalidPropertyValueException)
				WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "addRegistration", 1107, pe);
			else if(pe instanceof InvalidContactException)
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "addRegistration", 3050, pe);
			else
				WSRPXHelper.throwX(
						mLogger, Logger.ERROR, "addRegistration", 3051, pe);
		}catch(TransactionDemarcationException tde){
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "addRegistration", 1108, tde);
	    }finally{
			// isTransactional returns the cached answer it gave before begin, so td is non-null
			// whenever a transaction was started. If end() fails, its 1108 error replaces any
			// exception already leaving the try block, as a throw from a finally block does in
			// Java.
			if(isTransactional())
				try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
					WSRPXHelper.throwX(
					        mLogger, Logger.ERROR, "addRegistration", 1108, tde);
				}
		}				
	}	
		
    /**
     * This method updates the registration from the repository.
     * @param pRegistrationHandle the registration handle to be updated
     * @param pRegistration the registration to be updated
	 * @throws WSRPException if the registration does not exist or cannot be persisted
	 * 
	 */	
	@Override
	public void updateRegistration(
		    String pRegistrationHandle, Registration pRegistration)
		    																						throws WSRPException {
		RepositoryRegistrationData dataObj = null;
		RegistrationData registrationData = pRegistration.getRegistrationData();
		boolean rollback = true;
		TransactionDemarcation td = null;
		try{
			if(isTransactional()) {
				td=new TransactionDemarcation();
				td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
			}

			if(isLoggingDebug()) 
			      logDebug("Going to Persist modified Registration  {RegistrationHandle="
			      					+pRegistrationHandle+" ConsumerName="+registrationData.getConsumerName()+"}");
			
			// The helper reports an unknown handle itself with code 1102. That exception is not a
			// ProducerException, so it skips the mapping below and the finally block rolls back.
			dataObj = findInitializedRepositoryRegistrationData(pRegistrationHandle);                    
		    if(dataObj == null)
		      WSRPXHelper.throwX(
		          mLogger, Logger.ERROR, "updateRegistration", 1102);
		    
		    Contact contact = dataObj.getContact();
			contact.setRegistrationProperties(registrationData.getRegistrationProperties());						

		    // The registration date is left untouched here; only the last-modified date and the
		    // expiry derived from it move forward.
		    dataObj.setLocale(null);
		    dataObj.setContact(contact);
		    dataObj.setConsumerName(registrationData.getConsumerName());
		    dataObj.setConsumerAgent(registrationData.getConsumerAgent());
		    dataObj.setMethodGetSupported(registrationData.isMethodGetSupported());
		    dataObj.setConsumerUserScopes(registrationData.getConsumerUserScopes());
		    dataObj.setCustomUserProfileData(registrationData.getCustomUserProfileData());
		    dataObj.setConsumerModes(registrationData.getConsumerModes());
		    dataObj.setConsumerWindowStates(registrationData.getConsumerWindowStates());
	
		    // Expiry is recomputed from the new last-modified time, so each update extends
		    // validity by the configured hours from that time.
		    Calendar cal = Calendar.getInstance();
		    cal.setTime(pRegistration.getLastModifiedTime());
		    cal.add(Calendar.HOUR, Utilities.getConfiguration().getRegistrationValidityHours());
		    dataObj.setExpiryDate(cal.getTime());		    
		    dataObj.setLastActivitydDate(pRegistration.getLastActivityTime());
		    
		    dataObj.setLastModifiedDate(pRegistration.getLastModifiedTime());
		    dataObj.update();
		    // Listeners are told about the change while the transaction is still open, before
		    // end() commits it.
		    fireProducerCacheEvent(ProducerCacheEvent.REGISTRATION_MODIFIED, pRegistrationHandle);
			dataObj.clearChildObjects();
			if(isLoggingDebug()) 
			      logDebug("Succesfully Persisted modified Registration  {RegistrationHandle="
								+pRegistrationHandle+" ConsumerName="+registrationData.getConsumerName()+"}");			
			rollback = false;
		}catch(ProducerException pe){
			// Codes follow the same split as addRegistration: 1107, 3050, otherwise 3051.
			if(pe instanceof InvalidPropertyValueException)
				WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "updateRegistration", 1107, pe);
			else if(pe instanceof InvalidContactException)
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "updateRegistration", 3050, pe);
			else
				WSRPXHelper.throwX(
						mLogger, Logger.ERROR, "updateRegistration", 3051, pe);
		}catch(TransactionDemarcationException tde){
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "updateRegistration", 1108, tde);
	    }finally{
			if(isTransactional())
				try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
					WSRPXHelper.throwX(
					        mLogger, Logger.ERROR, "updateRegistration", 1108, tde);
				}
		}				
	}
	
    /**
     * This method updates the last activity date of a registration in the repository.
     * @param pRegistrationHandle the registration handle to be updated
     * @param pLastActivityTime the new last activity time
	 * @throws WSRPException if the registration does not exist or cannot be persisted
	 * 
	 */		
	@Override
	public void updateRegistrationLastActivity(
	    String pRegistrationHandle, Date pLastActivityTime)
        																								throws WSRPException {
		RepositoryRegistrationData dataObj = null;
		boolean rollback = true;
		TransactionDemarcation td = null;
		try{
			if(isTransactional()) {
				td=new TransactionDemarcation();
				td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
			}

			if(isLoggingDebug()) 
			      logDebug("Going to Persisting modified Registration (only the LastActivityDate) {RegistrationHandle="
			      					+pRegistrationHandle+"}");
			
			// Unknown handles are rejected by the helper with code 1102 before any change is made.
			dataObj = findInitializedRepositoryRegistrationData(pRegistrationHandle);
		    if(dataObj == null)
		      WSRPXHelper.throwX(
		          mLogger, Logger.ERROR, "updateRegistrationLastActivity", 1102);

		    // Only the activity date changes. Expiry and last-modified date stay as stored, so
		    // activity alone does not extend validity.
		    dataObj.setLastActivitydDate(pLastActivityTime);	
		    dataObj.update();
		    fireProducerCacheEvent(ProducerCacheEvent.REGISTRATION_MODIFIED, pRegistrationHandle);
			dataObj.clearChildObjects();
			if(isLoggingDebug()) 
			      logDebug("Succesfully Persisted modified Registration (only LastActivityDate) {RegistrationHandle="
								+pRegistrationHandle+"}");
			rollback = false;
		}catch(ProducerException pe){
				// Every ProducerException becomes code 3051 here, with no split by subtype.
				WSRPXHelper.throwX(
						mLogger, Logger.ERROR, "updateRegistrationLastActivity", 3051, pe);
		}catch(TransactionDemarcationException tde){
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "updateRegistrationLastActivity", 1108, tde);
	    }finally{
			if(isTransactional())
				try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
					WSRPXHelper.throwX(
					        mLogger, Logger.ERROR, "updateRegistrationLastActivity", 1108, tde);
				}
		}						
	}
	
    /**
     * This method removes the registration from the repository.
     * @param pRegistrationHandle the registration handle to be removed
	 * @throws WSRPException if the registration does not exist or cannot be removed
	 * 
	 */		
	@Override
	public void removeRegistration(String pRegistrationHandle)
	    																						throws WSRPException {
		RepositoryRegistrationData dataObj = null;
		boolean rollback = true;
		TransactionDemarcation td = null;
		try{
			if(isTransactional()) {
				td=new TransactionDemarcation();
				td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
			}

			if(isLoggingDebug()) 
			      logDebug("Removing Registration for RegistrationHandle="+pRegistrationHandle);
			
			// Unknown handles are rejected by the helper with code 1102 before remove() runs.
			dataObj = findInitializedRepositoryRegistrationData(pRegistrationHandle);
			dataObj.remove();
		    // Removal is announced with the same REGISTRATION_MODIFIED type that updates use, so
		    // listeners cannot tell the two apart from the type alone.
		    fireProducerCacheEvent(ProducerCacheEvent.REGISTRATION_MODIFIED, pRegistrationHandle);
			dataObj.clearChildObjects();
			if(isLoggingDebug()) 
			      logDebug("Succesfully Removed Registration for RegistrationHandle="+pRegistrationHandle);
			rollback = false;
		}catch(ProducerException pe){
				// Producer errors during removal use code 3053.
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "removeRegistration", 3053, pe);
		}catch(TransactionDemarcationException tde){
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "removeRegistration", 1108, tde);
	    }finally{
			if(isTransactional())
				try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
					WSRPXHelper.throwX(
					        mLogger, Logger.ERROR, "removeRegistration", 1108, tde);
				}
		}				
	}	
	
    /**
     * This method retrieves the contact of a registration from the repository.
     *
	 * @param pRegistrationHandle the registrationHandle to be used when retrieving the contact
     * @return Contact present in this registration.
     * @throws WSRPException if error occurs 
     */		
	@Override
	public Contact findRegistrationContact(String pRegistrationHandle) throws WSRPException {
		RepositoryRegistrationData dataObj = null;
		Contact contact  = null;
		boolean rollback = true;
		TransactionDemarcation td = null;
		try{
			// Even this read runs inside a transaction when the repository supports one, and it
			// rolls back if the lookup fails.
			if(isTransactional()) {
				td=new TransactionDemarcation();
				td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
			}		
			dataObj = findInitializedRepositoryRegistrationData(pRegistrationHandle);
		    if(dataObj == null)
		      WSRPXHelper.throwX(
		          mLogger, Logger.ERROR, "findRegistrationContact", 1102);
		    
		    // The Contact is taken before clearChildObjects is called on its owner and is returned
		    // as it is.
		    contact = dataObj.getContact();
			dataObj.clearChildObjects();
			rollback = false;
		}catch(ProducerException pe){
				// Producer errors are reported with code 3052, as in findRegistration.
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "findRegistrationContact", 3052, pe);
		}catch(TransactionDemarcationException tde){
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "findRegistrationContact", 1108, tde);
	    }finally{
			if(isTransactional())
				try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
					WSRPXHelper.throwX(
					        mLogger, Logger.ERROR, "findRegistrationContact", 1108, tde);
				}
		}
		return contact;		
	}

    /**
     * This method retrieves the service description from the repository.
     * @return ServiceDescription for this producer component
     * @throws WSRPException in case of error.
     * 
     */	
	@Override
	public ServiceDescription findServiceDescription() throws WSRPException {
		
		ServiceDescription serviceDescription = null;
		RepositoryServiceDescription dataObj = null;
		try{
  		if(isLoggingDebug()) 
		      logDebug("Retrieving ServiceDescription for the producer : findServiceDescription()");
  		
  		// When nothing is stored, the helper raises code 3055. Only ProducerException is caught
  		// here, so that code reaches the caller unchanged. No transaction is used for this read.
  		dataObj = findInitializedRepositoryServiceDescription();		  
		      
	      serviceDescription = new ServiceDescription();
		  serviceDescription.setRequiresInitCookie(dataObj.getRequiresInitCookie());
		  serviceDescription.setRequiresRegistration(dataObj.isRequiresRegistration());
		  serviceDescription.setRegistrationPropertyDescription(dataObj.getRegistrationPropertyDescription());
		  // Offered portlets are read from the service description: the same collection
		  // addPortletDescription appends to and removePortletDescription marks for removal.
		  serviceDescription.setOfferedPortlets(dataObj.getOfferedPortlets());
		  serviceDescription.setUserCategoryDescriptions(dataObj.getUserCategoryDescriptions());
		  serviceDescription.setCustomUserProfileItemDescriptions(dataObj.getCustomUserProfileItemDescriptions());
		  serviceDescription.setCustomModeDescriptions(dataObj.getCustomModeDescriptions());
		  serviceDescription.setCustomWindowStateDescriptions(dataObj.getCustomWindowStateDescriptions());
		  serviceDescription.setLocales(dataObj.getLocales());
		  serviceDescription.setResourceList(dataObj.getResourceList());
		  dataObj.clearChildObjects();
		  if(isLoggingDebug()) 
		      logDebug("Successfully retrieved ServiceDescription for the producer : findServiceDescription()");
		  
		}catch(ProducerException pe) {
			// Producer errors while reading the service description use code 3001.
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "findServiceDescription", 3001, pe);
		}


		return serviceDescription;	
	}
	
    /**
     * This method adds the service description to the data store,
     * replacing any service description stored before.
     * 
     * @param pServiceDescription the ServiceDescription object to be added
     * @throws WSRPException if error occurs 
     */
	@Override
	public void addServiceDescription(ServiceDescription pServiceDescription) throws WSRPException {
	    RepositoryServiceDescription dataObj = null;
	    boolean rollback = true;
	    TransactionDemarcation td = null;
	    try{
	    	if(isTransactional()) {
	  		  td=new TransactionDemarcation();
	  		  td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
	  		}
	    	if(isLoggingDebug()) 
	  	      logDebug("Going to Persist new ServiceDescription for producer :   addServiceDescription()");
	    		    	
			// Code 3055 from the helper means no service description is stored yet, so dataObj
			// stays null and the removal step is skipped. Any other code is rethrown, bypasses the
			// mapping below, and causes a rollback.
			try{
				dataObj = findInitializedRepositoryServiceDescription();
			}catch(WSRPException wse){
				// no stored service description yet
				if(wse.getErrorCode() != 3055)
					throw wse;
			}
			// The stored description is removed and a new item is created within the same
			// transaction. On a transactional repository, a failure in between therefore leaves
			// the old description in place.
			if(dataObj != null){
			  
			  // Handles are collected before remove() so that each previously offered portlet can
			  // be announced. For example, an old description offering p1 and p2 produces two
			  // PORTLET_DESCRIPTION_MODIFIED events.
			  PortletDescription[] descArr = dataObj.getOfferedPortlets();
			  dataObj.remove();
			  if(descArr != null){
			    for(int i=0;i<descArr.length;i++){
			      fireProducerCacheEvent(ProducerCacheEvent.PORTLET_DESCRIPTION_MODIFIED, descArr[i].getPortletHandle()); 
			    }
			  }
			  dataObj.clearChildObjects();
			}
	    	
	    	// The new item is built in the usual order: factory object, logger, repository, then
	    	// createRepositoryItem before any setter.
	    	dataObj = (RepositoryServiceDescription)PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.SERVICE_DESCRIPTION);
		    dataObj.setApplicationLogger(this);
		    dataObj.setMutableRepository(getProducerRepository());
		    dataObj.createRepositoryItem();

		    dataObj.setRequiresInitCookie(pServiceDescription.getRequiresInitCookie());
		    dataObj.setRequiresRegistration(pServiceDescription.isRequiresRegistration());
		    dataObj.setRegistrationPropertyDescription(pServiceDescription.getRegistrationPropertyDescription());
		    dataObj.setOfferedPortlets(pServiceDescription.getOfferedPortlets());
		    dataObj.setUserCategoryDescriptions(pServiceDescription.getUserCategoryDescriptions());
		    dataObj.setCustomUserProfileItemDescriptions(pServiceDescription.getCustomUserProfileItemDescriptions());
		    dataObj.setCustomModeDescriptions(pServiceDescription.getCustomModeDescriptions());
		    dataObj.setCustomWindowStateDescriptions(pServiceDescription.getCustomWindowStateDescriptions());
		    dataObj.setLocales(pServiceDescription.getLocales());
		    dataObj.setResourceList(pServiceDescription.getResourceList());
		    // No event is fired for the newly offered portlets themselves; only the previously
		    // offered handles were announced above.
		    dataObj.add();
			dataObj.clearChildObjects();
			if(isLoggingDebug()) 
			      logDebug("Succesfully Persisted new ServiceDescription for producer :   addServiceDescription()");
			rollback = false;
			
	    }catch(ProducerException pe){
	    	// Code 1107 is for invalid property values and 3000 for any other producer error.
	    	if(pe instanceof InvalidPropertyValueException)
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "addServiceDescription", 1107, pe);
			else
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "addServiceDescription", 3000, pe);
	    }catch(TransactionDemarcationException tde){
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "addServiceDescription", 1108, tde);
	    }finally{
	    	if(isTransactional())
	    		try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
					WSRPXHelper.throwX(
					        mLogger, Logger.ERROR, "addServiceDescription", 1108, tde);
				}
	    }				
	}
	
	/**
	 * This method updates the ServiceDescription in the repository
	 * 
	 * @param pServiceDescription the ServiceDescription object to be updated
	 * @throws WSRPException if some error occurs
     *
	 */
	@Override
	public void updateServiceDescription(ServiceDescription pServiceDescription) throws WSRPException {
	    RepositoryServiceDescription dataObj = null;
	    PortletDescription[] prevPortDesc = null;
	    boolean rollback = true;
	    TransactionDemarcation td = null;
	    try{
	    	if(isTransactional()) {
	  		  td=new TransactionDemarcation();
	  		  td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
	  		}
	    	if(isLoggingDebug()) 
	  	      logDebug("Going to Persist modified ServiceDescription for producer :   updateServiceDescription()");
	    		    	
			// The helper raises 3055 when no description is stored, so an update requires an
			// existing one, unlike addServiceDescription.
			dataObj = findInitializedRepositoryServiceDescription();
			if(dataObj == null){
			  PortletDescription[] descArr = dataObj.getOfferedPortlets();
			  dataObj.remove();
			  if(descArr != null){
			    for(int i=0;i<descArr.length;i++){
			      fireProducerCacheEvent(ProducerCacheEvent.PORTLET_DESCRIPTION_MODIFIED, descArr[i].getPortletHandle());	
			    }
			  }			
			  dataObj.clearChildObjects();
			}

		    // Unlike addServiceDescription, this method modifies the existing item in place and
		    // writes it with update().
		    dataObj.setRequiresInitCookie(pServiceDescription.getRequiresInitCookie());
		    dataObj.setRequiresRegistration(pServiceDescription.isRequiresRegistration());
		    dataObj.setRegistrationPropertyDescription(pServiceDescription.getRegistrationPropertyDescription());
		    // Offered portlets change only when the new array is non-null and non-empty; null or
		    // an empty array keeps the stored list. prevPortDesc is set only in that case, so
		    // events below fire only when the list was replaced.
		    if((pServiceDescription.getOfferedPortlets() != null) && (pServiceDescription.getOfferedPortlets().length > 0)){
		      prevPortDesc = dataObj.getOfferedPortlets();
		    dataObj.setOfferedPortlets(pServiceDescription.getOfferedPortlets());
		    }
		    dataObj.setUserCategoryDescriptions(pServiceDescription.getUserCategoryDescriptions());
		    dataObj.setCustomUserProfileItemDescriptions(pServiceDescription.getCustomUserProfileItemDescriptions());
		    dataObj.setCustomModeDescriptions(pServiceDescription.getCustomModeDescriptions());
		    dataObj.setCustomWindowStateDescriptions(pServiceDescription.getCustomWindowStateDescriptions());
		    dataObj.setLocales(pServiceDescription.getLocales());
		    dataObj.setResourceList(pServiceDescription.getResourceList());
		    dataObj.update();
		    // Each handle from the replaced list is announced after update(). For example,
		    // replacing [p1, p2] with [p3] fires modified events for p1 and p2, but none for p3.
		    if(prevPortDesc != null){
		      for(int i=0;i<prevPortDesc.length;i++){
		        fireProducerCacheEvent(ProducerCacheEvent.PORTLET_DESCRIPTION_MODIFIED, prevPortDesc[i].getPortletHandle());    
		      }
		    }
			dataObj.clearChildObjects();
			if(isLoggingDebug()) 
			      logDebug("Succesfully Persisted modified ServiceDescription for producer :   updateServiceDescription()");
			rollback = false;
			
	    }catch(ProducerException pe){
	    	// Code 1107 is for invalid property values and 3000 for any other producer error.
	    	if(pe instanceof InvalidPropertyValueException)
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "updateServiceDescription", 1107, pe);
			else
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "updateServiceDescription", 3000, pe);
	    }catch(TransactionDemarcationException tde){
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "updateServiceDescription", 1108, tde);
	    }finally{
	    	if(isTransactional())
	    		try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
					WSRPXHelper.throwX(
					        mLogger, Logger.ERROR, "updateServiceDescription", 1108, tde);
				}
	    }				
	}
	
	
    /**
     * This method finds the portletDescription in the repository 
     * @param pPortletHandle the portlet handle to look up
     * @return PortletDescription for this portlet handle
	 * @throws WSRPException if no portlet description exists for the handle
	 * 		or the operation fails due to repository errors
	 * 
     */	
	@Override
	public PortletDescription findPortletDescription(String pPortletHandle)	    																						throws WSRPException {
		RepositoryPortletDescription dataObj = null;
		PortletDescription portletDescription = null;
		try{
  		// The factory object supplies the item descriptor name for the query and is later bound to
  		// the result.
  		dataObj = (RepositoryPortletDescription)PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.PORTLET_DESCRIPTION);
  		RepositoryView view = getProducerRepository().getItemDescriptor(dataObj.getItemDescriptorName()).getRepositoryView();
  		QueryBuilder queryBuilder = view.getQueryBuilder();
  		QueryExpression  handlePropExpression = queryBuilder.createPropertyQueryExpression("handle");
  		QueryExpression constantExpression = queryBuilder.createConstantQueryExpression(pPortletHandle);
  		// This is an exact match on the handle property. If several items share the handle, the
  		// first one returned is used.
  		Query query = queryBuilder.createComparisonQuery(handlePropExpression, constantExpression,QueryBuilder.EQUALS);
  		RepositoryItem[] items = view.executeQuery(query);
		  if (isLoggingDebug()) {
		    if(items != null)
		      logDebug("findPortletDescription() PortletDescription finder resultSet="+Arrays.asList(items)+"; length="+items.length+"; type="+dataObj.getItemDescriptorName());          
		    else
		      logDebug("findPortletDescription() PortletDescription finder resultSet=null; type="+dataObj.getItemDescriptorName());
		  }
      

	    // A missing portlet is reported as 3020, the same code used for repository and producer
	    // errors below, so the code alone does not separate a missing portlet from a failed query.
	    if (items == null || items.length < 1) {
	      WSRPXHelper.throwX(mLogger, Logger.ERROR, "findPortletDescription", 3020);
	    }
	    dataObj.setApplicationLogger(this);
	    dataObj.setMutableRepository(getProducerRepository());
	    dataObj.setRepositoryId(items[0].getRepositoryId());
	    
	    // No transaction is used for this read. The result is a new PortletDescription filled
	    // field by field from the bound data object.
	    portletDescription = new PortletDescription();
		portletDescription.setDefaultMarkupSecure(dataObj.getDefaultMarkupSecure());
		portletDescription.setDescription(dataObj.getDescription());
		portletDescription.setDisplayName(dataObj.getDisplayName());
		portletDescription.setDoesUrlTemplateProcessing(dataObj.getDoesUrlTemplateProcessing());
		portletDescription.setGroupID(dataObj.getGroupID());
		portletDescription.setHasUserSpecificState(dataObj.getHasUserSpecificState());
		portletDescription.setKeywords(dataObj.getKeywords());
		portletDescription.setMarkupTypes(dataObj.getMarkupTypes());
		portletDescription.setOnlySecure(dataObj.getOnlySecure());
		portletDescription.setPortletHandle(dataObj.getPortletHandle());
		portletDescription.setShortTitle(dataObj.getShortTitle());
		portletDescription.setTemplatesStoredInSession(dataObj.getTemplatesStoredInSession());
		portletDescription.setTitle(dataObj.getTitle());
		portletDescription.setUserCategories(dataObj.getUserCategories());
		portletDescription.setUserContextStoredInSession(dataObj.getUserContextStoredInSession());
		portletDescription.setUserProfileItems(dataObj.getUserProfileItems());
		portletDescription.setUsesMethodGet(dataObj.getUsesMethodGet());
		
		dataObj.clearChildObjects();
	    }catch (RepositoryException pe) {
	        WSRPXHelper.throwX(
	            mLogger, Logger.ERROR, "findPortletDescription", 3020, pe);
	    } catch (ProducerException pe) {
	      WSRPXHelper.throwX(
	          mLogger, Logger.ERROR, "findPortletDescription", 3020, pe);
	    }
	    
	    return portletDescription;
	}
	
    /**
     * This method adds the portletDescrption to the repository
     * @param pPortletDescription the portlet description to the added to the repository
	 * @throws WSRPException if the portlet description cannot be persisted
     */	
	@Override
	public void addPortletDescription(PortletDescription pPortletDescription) throws WSRPException {
		RepositoryServiceDescription dataObj = null;
	  boolean rollback = true;
	  TransactionDemarcation td = null;
	  try{
	  	if(isTransactional()) {
	  		  td=new TransactionDemarcation();
	  		  td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
	  		}
	  	if(isLoggingDebug()) 
	  		logDebug("Going to Persist new PortletDescription for producer :   addPortletDescription()");
	    		    	
	  	
	  	// The new portlet is appended to the stored service description, so one must exist;
	  	// otherwise the helper raises 3055.
	  	dataObj = findInitializedRepositoryServiceDescription();
	  	if(dataObj == null){
	  		WSRPXHelper.throwX(
	  				mLogger, Logger.ERROR, "addServiceDescription", 3001);
	  	}
	  	// addOfferedPortlet only changes the data object; update() writes it. The ADDED event
	  	// fires only after update() returns.
	  	dataObj.addOfferedPortlet(pPortletDescription);
	  	dataObj.update();
		  fireProducerCacheEvent(ProducerCacheEvent.PORTLET_DESCRIPTION_ADDED, pPortletDescription.getPortletHandle());
	  	dataObj.clearChildObjects();
	  	if(isLoggingDebug()) 
	  		logDebug("Succesfully Persisted new PortletDescription for producer :   addPortletDescription()");
	  	rollback = false;
	    		
	  }catch(ProducerException pe){
	  	// Code 1107 is for invalid property values and 3000 for any other producer error.
	  	if(pe instanceof InvalidPropertyValueException)
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "addPortletDescription", 1107, pe);
			else
				WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "addPortletDescription", 3000, pe);
	  }catch(TransactionDemarcationException tde){
			WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "addPortletDescription", 1108, tde);
	  }finally{
	  	if(isTransactional())
	  		try {
	  			td.end(rollback);	  				 
				} catch (TransactionDemarcationException tde) {
					WSRPXHelper.throwX(
					        mLogger, Logger.ERROR, "addPortletDescription", 1108, tde);
				 }
	  }
	  
	}
	
    /**
     * This method removes the portletDescription from the repository 
     * @param pPortletHandle the portlet handle to be removed
	 * @throws WSRPException if the portlet handle does not exist in this producer
	 * 		or the operation fails due to repository errors
	 * 
     */	
	@Override
	public void removePortletDescription(String pPortletHandle) throws WSRPException {
		// Delegates with pOnlyCloned false, so any offered portlet with this handle may be
		// removed, whether cloned or not.
		removePortletDescription(pPortletHandle,false);
	}
	

	/**
	 * This method removes the clonedportletDescription from the repository 
	 * @param pPortletHandle the portlet handle to be removed
	 * @throws WSRPException if the portlet handle does not belong to a cloned portlet
	 * 		or the operation fails due to repository errors
	 * 
	 */	
	@Override
	public void removeClonedPortletDescription(String pPortletHandle) throws WSRPException {
		// Delegates with pOnlyCloned true, so a matching portlet that is not of the cloned type is
		// refused with code 3020.
		removePortletDescription(pPortletHandle,true);
	}

		
	/*********************
	 * Nucleus life cycle
	 *********************/
	
	
	/**
	 * Does startup stuff when the component is started
	 * @exception ServiceException if an error occurs during startup
	 */
	public void doStartService() throws ServiceException {
		if(isLoggingDebug())
			logDebug("Starting Service : " + getAbsoluteName());

		try {
		  // mLogger is assigned only here and is passed to every error report, so it is null in
		  // error reports raised before the service starts.
		  mLogger = ATGLogManager.getLogManager().getLogger(this);		
			if(isLoggingDebug())
				logDebug("Successfully started Service : " + getAbsoluteName());
											
		} catch (Exception ex) {
			// Any failure while obtaining the logger aborts startup as a ServiceException.
			throw new ServiceException(ex);
		}	
	}

	
	/**
	 * Called when the component is shut down; nothing to release.
	 * @exception ServiceException never thrown
	 */
	public void doStopService() throws ServiceException {
	}
	
    /**
     * This method removes the portletDescription from the repository 
     * @param pPortletHandle the portlet handle to be removed
     * @param pOnlyCloned To know whether to remove only cloned port or other ports as well.
	 * @throws WSRPException if the portlet handle does not exist or may not be removed,
	 * 		or the operation fails due to repository errors
	 * 
     */	
	void removePortletDescription(String pPortletHandle, boolean pOnlyCloned) throws WSRPException {
		RepositoryServiceDescription dataObj = null;
		boolean rollback = true;
	    TransactionDemarcation td = null;
	    try{
	      if(isTransactional()) {
	        td=new TransactionDemarcation();
	        td.begin(getTransactionManager(),TransactionDemarcation.REQUIRED);
	      }
	      if(isLoggingDebug()) 
	        logDebug("Going to remove PortletDescription for portlethandle :  "+pPortletHandle);

	        // Portlet descriptions are held under the service description, so if none is stored,
	        // removal stops with the helper's code 3055.
	        dataObj = findInitializedRepositoryServiceDescription();
	        if(dataObj == null){
	          WSRPXHelper.throwX(
	              mLogger, Logger.ERROR, "removePortletDescription", 3001);
	        }
	        // A missing or empty set means there is nothing to remove and is reported as 3020.
	        Set set = dataObj.getOfferedPortletsDataObjects();
	        if( (set == null) || (set.isEmpty())){
	          WSRPXHelper.throwX(
	              mLogger, Logger.ERROR, "removePortletDescription", 3020);
	        }
	        boolean found = false;
	        // The loop does not stop at the first match, so every offered entry with this handle
	        // is processed.
	        for(Iterator iter = set.iterator();iter.hasNext();){
	          RepositoryPortletDescription dataObjPortlet = (RepositoryPortletDescription)iter.next();
	          // Example with pOnlyCloned true: a cloned entry with the handle is marked REMOVED,
	          // while a non-cloned entry raises 3020 and the transaction rolls back. With
	          // pOnlyCloned false, every matching entry is marked.
	          if(pPortletHandle.equals(dataObjPortlet.getPortletHandle())){
	          if(pOnlyCloned){
		            if(dataObjPortlet.getPortletType() == ATGConstants.CLONED_PORTLET_TYPE){
		              found = true;
		              // Entries are only marked here. The removal is written when update() is
		              // called on the service description below.
		              dataObjPortlet.setPersistentAction(PersistentDataObject.REMOVED);
		            }else
		              WSRPXHelper.throwX(
		                  mLogger, Logger.ERROR, "removePortletDescription",3020,
		                  new ProducerException("Not allowed to remove ProducerOfferredPortlet {portletHandle="+pPortletHandle+"}"));
	          }else{
	              found = true;
	              dataObjPortlet.setPersistentAction(PersistentDataObject.REMOVED);
	          }		          		          	          		          
	          } 
	        }
	        // A handle that is not among the offered portlets ends with 3020 before anything is
	        // written.
	        if(!found){
	          WSRPXHelper.throwX(
	              mLogger, Logger.ERROR, "removePortletDescription", 3020);	                        	  
	        }
	        dataObj.update();
	        // The change is announced as PORTLET_DESCRIPTION_MODIFIED while the transaction is
	        // still open.
	        fireProducerCacheEvent(ProducerCacheEvent.PORTLET_DESCRIPTION_MODIFIED, pPortletHandle);
	        dataObj.clearChildObjects();
	        
	        if(isLoggingDebug()) 
	          logDebug("Succesfully removed PortletDescription for PortletHandle :  "+pPortletHandle);
	        rollback = false;
	    }catch(ProducerException pe){
	        // Producer errors use code 3000; transaction errors use 1108.
	        WSRPXHelper.throwX(
	            mLogger, Logger.ERROR, "removePortletDescription", 3000, pe);	    	
	    }catch(TransactionDemarcationException tde){
	      WSRPXHelper.throwX(
	          mLogger, Logger.ERROR, "removePortletDescription", 1108, tde);
	    }finally{
	      if(isTransactional()){
	        try {
	          td.end(rollback);
	        } catch (TransactionDemarcationException tde) {
	          WSRPXHelper.throwX(
	              mLogger, Logger.ERROR, "removePortletDescription", 1108, tde);
	        }
	      }
	    }				
	}
	
	/**
	 * Getting the instance of the RepositoryRegistrationData for the particular
	 * registration handle, looked up in the repository by its handle.
	 * 
	 * @param pRegistrationHandle Registration handle passed by the client class.
	 * @return Instance of the RepositoryRegistrationData for the particular
	 * registration handle.
	 * 
	 * @throws WSRPException If no item is found for the registration handle
	 * or communication with the repository fails.
	 */
	RepositoryRegistrationData findInitializedRepositoryRegistrationData(String pRegistrationHandle) throws WSRPException {
	    RepositoryRegistrationData dataObj = null;
		try{
				// The factory-made object supplies the item descriptor name for the query. On
				// success, it is bound to the first matching item's repository id.
				dataObj =  (RepositoryRegistrationData)PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.REGISTRATION_DATA);
		  		RepositoryView view = getProducerRepository().getItemDescriptor(dataObj.getItemDescriptorName()).getRepositoryView();
		  		QueryBuilder queryBuilder = view.getQueryBuilder();
		  		QueryExpression  handlePropExpression = queryBuilder.createPropertyQueryExpression("handle");
		  		QueryExpression constantExpression = queryBuilder.createConstantQueryExpression(pRegistrationHandle);
		  		// This is exact equality on the handle property. With several matches, only
		  		// items[0] is used.
		  		Query query = queryBuilder.createComparisonQuery(handlePropExpression, constantExpression,QueryBuilder.EQUALS);
		  		RepositoryItem[] items = view.executeQuery(query);
			    if (isLoggingDebug()) {
			      if(items != null)
			        logDebug("findInitializedRepositoryRegistrationData() Registration finder resultSet="+Arrays.asList(items)+"; length="+items.length+"; type="+dataObj.getItemDescriptorName());          
			      else
			        logDebug("findInitializedRepositoryRegistrationData() Registration finder resultSet=null; type="+dataObj.getItemDescriptorName());
			    }
			    // The unused data object is cleared before code 1102 is reported, so a failed
			    // lookup leaves no child state behind.
			    if (items == null || items.length < 1) {
				    dataObj.clearChildObjects();
				    WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "findInitializedRepositoryRegistrationData", 1102);
			      }
				// The logger and repository are attached before the id, in the same order as for
				// the other factory-made objects in this class.
				dataObj.setApplicationLogger(this);
		    	dataObj.setMutableRepository(getProducerRepository());
		    	dataObj.setRepositoryId(items[0].getRepositoryId());			
			}catch(RepositoryException pe){
				// Repository errors become 3052. Every caller in this class calls
				// clearChildObjects on the returned object when its successful path finishes.
				WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "findInitializedRepositoryRegistrationData", 3052, pe);
			}
		return dataObj;
	}	
	
	/**
	 * Getting the instance of the RepositoryServiceDescription stored in the
	 * repository; the first item found is used.
	 * 
	 * @return Instance of the RepositoryServiceDescription of this producer.
	 * 
	 * @throws WSRPException If no service description is stored
	 * or communication with the repository fails.
	 */
	RepositoryServiceDescription findInitializedRepositoryServiceDescription() throws WSRPException {
	    RepositoryServiceDescription dataObj = null;
		try{
				// This uses the same binding pattern as the registration lookup, but with an
				// unconstrained query, so whichever service description item comes first is used.
				dataObj =  (RepositoryServiceDescription)PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.SERVICE_DESCRIPTION);
		  		RepositoryView view = getProducerRepository().getItemDescriptor(dataObj.getItemDescriptorName()).getRepositoryView();
		  		QueryBuilder queryBuilder = view.getQueryBuilder();
		  		Query query = queryBuilder.createUnconstrainedQuery();
				RepositoryItem[] items = view.executeQuery(query);
				if (isLoggingDebug()) {
			      if(items != null)
			        logDebug("findInitializedRepositoryServiceDescription() resultSet="+Arrays.asList(items)+"; length="+items.length+"; type="+dataObj.getItemDescriptorName());            
			      else
			        logDebug("findInitializedRepositoryServiceDescription() resultSet=null; type="+dataObj.getItemDescriptorName());
			    }
			    // 3055 is the code addServiceDescription treats as "nothing stored yet". Keep the
			    // two in step if either one changes.
			    if (items == null || items.length < 1) {
				    WSRPXHelper.throwX(
				        mLogger, Logger.ERROR, "findInitializedRepositoryServiceDescription", 3055);
			      }
				dataObj.setApplicationLogger(this);
		    	dataObj.setMutableRepository(getProducerRepository());
		    	dataObj.setRepositoryId(items[0].getRepositoryId());			
			}catch(RepositoryException pe){
				// Repository errors become 3001, the same code findServiceDescription uses for
				// producer errors.
				WSRPXHelper.throwX(
			        mLogger, Logger.ERROR, "findInitializedRepositoryServiceDescription", 3001, pe);
			}
		return dataObj;
	}	

	/**
	 * Checks whether this producer repository instance is transactional or not
	 * @return TRUE or false depending upon the implementation instance of the repository 
	 */
	boolean isTransactional() {		
		// The answer is computed once and cached. It depends only on whether the repository is a
		// RepositoryImpl, so the repository should be set before the first call.
		if(mTransactional == null)
			mTransactional =(getProducerRepository() instanceof RepositoryImpl );
		return mTransactional.booleanValue();
	}	
	
	/**
	 * Returns the transaction manager associated with the repository, or null if it is not transactional.
	 */
	protected TransactionManager getTransactionManager(){
		// Returns null for other repositories. Callers in this class only ask for it after
		// isTransactional has returned true.
		if(!isTransactional())
			return null;
		return ((RepositoryImpl)getProducerRepository()).getTransactionManager();
	}
	
	
	/**
	 * Listeners are called one after another on the calling thread, in the order they were added,
	 * and all receive the same event object. When there are no listeners, no event is built.
	 */
	void fireProducerCacheEvent(int pType, String pHandle){
	  if((mProducerCacheEventListeners == null )|| mProducerCacheEventListeners.isEmpty() )
	    return;
	  ProducerCacheEvent event = new ProducerCacheEvent(pType,pHandle,this);
	    
	  for (Iterator i = mProducerCacheEventListeners.iterator(); i.hasNext();) {
  	  ProducerCacheEventListener listener = (ProducerCacheEventListener) i.next();
  	  // The event's source is this manager, and each call runs inside whatever transaction the
  	  // calling method has open.
  	  listener.handleProducerCacheEvent(event);
    }
	}
	
}

package atg.wsrp.producer.persistence.om;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.InvalidContactException;
import atg.wsrp.producer.persistence.InvalidPropertyValueException;
import atg.wsrp.producer.persistence.PersistentDataObject;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;
import atg.wsrp.producer.persistence.PersistentDataObjectFactory;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/*--------------------------------------------------------------------------------*
 * INSTANCE DATA OBJECT                                                           *
 *--------------------------------------------------------------------------------*/
/**
 * Data Object class used to persist registration info. Extends
 * PersistentDataObjectAdapter which implements CRUD operations on the
 * PersistentDataObject
 * <p>
 * 
 * The following SOAP data types are associated with the fields of this data object.
 * <p>
 * @see oasis.names.tc.wsrp.v1.types.RegistrationData
 * 
 * @see Contact
 * @see oasis.names.tc.wsrp.v1.types.UserContext
 * @see atg.wsrp.producer.persistence.PersistentDataObjectAdapter
 * @see atg.wsrp.producer.persistence.PersistentDataObject
 * 
 */

public
class     RepositoryRegistrationData extends PersistentDataObjectAdapter
{
  /**
     * CLASS_VERSION - String containing the identification string
     * of the class.
     */
    public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryRegistrationData.java#2 $$Change: 651448 $";

	/**
	 * Item descriptor returned by getItemDescriptorName; every registration instance is stored as
	 * an item of this descriptor.
	 */
	public static final String ITEM_DESCRIPTOR_NAME 						  = "consumer";

	/**
	 * Property names on that item descriptor. Each accessor below reads and writes its property
	 * under exactly this string, so a rename here has to match the repository definition.
	 */
	public static final String REGISTRATION_HANDLE_PROPERTY                   = "handle";
	public static final String LOCALE_PROPERTY                                = "locale";
	public static final String CONSUMER_NAME_PROPERTY                         = "name";
	public static final String CONSUMER_AGENT_PROPERTY                        = "agent";
	public static final String METHOD_GET_SUPPORTED_PROPERTY                  = "getSupported";
	public static final String CONSUMER_MODES_PROPERTY                        = "modes";
	public static final String CONSUMER_WINDOW_STATES_PROPERTY                = "windowStates";
	public static final String CONSUMER_USER_SCOPES_PROPERTY                  = "userScopes";
	public static final String CONSUMER_USERPROFILE_DATA_PROPERTY             = "userProfileData";
	public static final String REGISTRATION_DATE_PROPERTY           		  = "registrationDate";
	public static final String REGISTRATION_EXPIRY_DATE_PROPERTY   			  = "expiryDate";
	public static final String REGISTRATION_LASTMODIFIED_DATE_PROPERTY        = "lastModifiedDate";
	public static final String CONSUMER_LASTACTIVITY_DATE_PROPERTY            = "lastActivity";
	
	/**
	 * This property holds a child RepositoryItem rather than a scalar value. getContact and
	 * setContact wrap it in a Contact data-object.
	 */
	public static final String CONTACT_PROPERTY                               = "contact";

	/**
	 * Returns the unique handle to the registration session.
	 * 				  
	 * @return The unique handle to the registration session.
	 * @throws ProducerException
	 */
	public String getHandle()
	   throws ProducerException
	{
		// A missing value is returned as null. A value of another type fails the cast and is
		// reported as ProducerException, not ClassCastException.
		try{
			return (String)this.getMutableRepositoryItem().
											getPropertyValue(REGISTRATION_HANDLE_PROPERTY);
		}catch(ClassCastException cce){
			throw new ProducerException(cce);
		}
	}
	
	/**
	 * Sets the unique handle to the registration session.
	 * 				  
	 * @param pHandle The handle string for this registration session.
	 * @throws ProducerException
	 */
	public void setHandle(String pHandle)
	   throws ProducerException
	{
		// Only null is rejected here. An empty string passes and is stored.
		if(pHandle == null){
			throw new InvalidPropertyValueException("Trying to set an empty/null "+
													"Property-value for "+
													"{handle} property of "+
													"RegistrationData data-object "+
													"which is invalid");
		}
		
		this.getMutableRepositoryItem().
				  setPropertyValue(REGISTRATION_HANDLE_PROPERTY,pHandle);
	}
	
	/**
	 * Returns the locale information for the registration
	 * 				  
	 * @return The locale information for the registration
	 * @throws ProducerException
	 */
	public String getLocale()
	   throws ProducerException
	{
		try{
			return (String)this.getMutableRepositoryItem().
										getPropertyValue(LOCALE_PROPERTY);
		}catch(ClassCastException cce){
			throw new ProducerException(cce);
		}
	}

	/**
	 * Sets the locale information of this registration.
	 * 				  
	 * @param pLocale The locale string for this registration.
	 * @throws ProducerException
	 */
	public void setLocale(String pLocale)
	   throws ProducerException
	{
		// Unlike handle, name and agent, locale has no null check, so null is written through to
		// the item.
		this.getMutableRepositoryItem().
			  setPropertyValue(LOCALE_PROPERTY,pLocale);
	}
	
	/**
	 * Returns the name of the consumer.The name of the consumer, as 
	 * supplied to the producer during registration.The name uniquely 
	 * identifies the type of consumer so, for example, all registrations 
	 * of IBM WebSphere portal server can be grouped together.
	 * 				  
	 * @return The name of the consumer.
	 * @throws ProducerException
	 *
	 */
	public String getConsumerName()
	   throws ProducerException
	{
		try{
			return (String)this.getMutableRepositoryItem().
											getPropertyValue(CONSUMER_NAME_PROPERTY);
		}catch(ClassCastException cce){
			throw new ProducerException(cce);
		}
	}
	
	/**
	 * Sets the name of the consumer.The name of the consumer, as 
	 * supplied to the producer during registration.The name uniquely 
	 * identifies the type of consumer so, for example, all registrations 
	 * of IBM WebSphere portal server can be grouped together.
	 * 				  
	 * @param pConsumerName The name of the consumer.
	 * @throws ProducerException
	 *
	 */
	public void setConsumerName(String pConsumerName)
	   throws ProducerException
	{
		// Null is rejected; an empty string is stored as given.
		if(pConsumerName == null){
			throw new InvalidPropertyValueException("Trying to set an empty/null "+
													"Property-value for "+
													"{consumerName} property of "+
													"RegistrationData data-object "+
													"which is invalid");
		}
		
		this.getMutableRepositoryItem().
    			  setPropertyValue(CONSUMER_NAME_PROPERTY,pConsumerName);
	}
	
	/**
	 * Returns the agent information for the registrant. The details 
	 * of the consumer environment, such as a description of the 
	 * operating system, version information of the consumer software, 
	 * and any other useful information.
	 * 				  
	 * @return The agent information for the registrant.
	 * @throws ProducerException
	 *
	 */
	public String getConsumerAgent()
	   throws ProducerException
	{
		try{
			return (String)this.getMutableRepositoryItem().
											getPropertyValue(CONSUMER_AGENT_PROPERTY);
		}catch(ClassCastException cce){
			throw new ProducerException(cce);
		}
	}
	
	/**
	 * Sets the agent information for the registrant. The details 
	 * of the consumer environment, such as a description of the 
	 * operating system, version information of the consumer software, 
	 * and any other useful information.
	 * 				  
	 * @param pConsumerAgent The agent information for the registrant.
	 * @throws ProducerException
	 *
	 */
	public void setConsumerAgent(String pConsumerAgent)
	   throws ProducerException
	{
		// Null is rejected; an empty string is stored as given.
		if(pConsumerAgent == null){
			throw new InvalidPropertyValueException("Trying to set an empty/null "+
												    "Property-value for "+
												    "{consumerAgent} property of "+
												    "RegistrationData data-object "+
												    "which is invalid");
		}
		
		this.getMutableRepositoryItem().
 			  setPropertyValue(CONSUMER_AGENT_PROPERTY,pConsumerAgent);
	}
	
	/**
	 * Flag to indicate whether the consumer uses the HTTP GET method when
	 * sending it web flow requests. 
	 * This flag also applies to the getMarkup() call.
	 * All producers need to support HTTP POST and generating POST URL for 
	 * every portlet request. However certain consumers don't support POST at
	 * all, and require producers to generate GET URL for portlet requests. 
	 * This flag allows consumer to advertise this requirement.
	 * A missing value is treated as false.
	 * 				  
	 * @return flag to indicate whether the consumer uses HTTP Get method
	 * @throws ProducerException
	 *
	 */
	public boolean isMethodGetSupported()
	   throws ProducerException
	{
		try{
			// The stored value must be a Boolean. setMethodGetSupported always stores one through
			// Boolean.valueOf.
			Boolean methodGetSupported = (Boolean)this.getMutableRepositoryItem().
														 getPropertyValue(METHOD_GET_SUPPORTED_PROPERTY);
	        // A registration that never had this flag written reads as false, the same as one that
	        // declined GET.
	        if(methodGetSupported == null){
	            return false;
	        }
	        
			return methodGetSupported.booleanValue();
		}catch(ClassCastException cce){
			throw new ProducerException(cce);
		}
	}

	/**
	 * Sets the flag which indicates whether the consumer uses the HTTP GET 
	 * method when sending it web flow requests. This flag also applies to
	 * the getMarkup() call.
	 * All producers need to support HTTP POST and generating POST URL for 
	 * every portlet request. However certain consumers don't support POST at
	 * all, and require producers to generate GET URL for portlet requests. 
	 * This flag allows consumer to advertise this requirement.
	 * 				  
	 * @param pMethodGetSupported flag to indicate whether the consumer uses HTTP Get method
	 * @throws ProducerException
	 *
	 */
	public void setMethodGetSupported(boolean pMethodGetSupported)
	   throws ProducerException
	{
		this.getMutableRepositoryItem().
			  setPropertyValue(METHOD_GET_SUPPORTED_PROPERTY,
			  				  Boolean.valueOf(pMethodGetSupported));
	}
	
	/**
	 * Returns a set of compact designators, if any, of the portlet modes supported
	 * by this consumer. Specified modes may be both standard WSRP modes and 
	 * modes that haven't been standardized yet by WSRP. The producer uses this 
	 * information to display the appropriate UI, such as buttons or links for 
	 * mode switching.  The default mode (or blank set) is defined as "wsrp:view".
	 * 
	 * <h3> Modes Meta-Data is not a guarantee of what a portlet must support </h3>
     * The WSRP specification specifies that the producer is free of any additional 
     * constraints imposed by the consumer's registration data. If the consumer 
     * registers itself as supporting specific capabilities those are just a hint 
     * to the producer as to what it needs to provide for that consumer. They have 
     * no bearing on the producer side with respect to what it will generate for a
     * portlet.
     *  
	 * @return A set of compact designators, if any, of the portlet modes supported
	 *         by this consumer.
	 * @throws ProducerException
	 */
	public String[] getConsumerModes()
	    throws ProducerException
	{
	    // Returns null, not an empty array, when no set is stored, so callers must check for null.
	    // The element order follows the set's iteration order, which is unspecified for the
	    // HashSet the setter writes.
	    try{
	        String[] retArr = null;
	        Set set = (Set)this.getMutableRepositoryItem().
	                                        getPropertyValue(CONSUMER_MODES_PROPERTY);
	        if(set != null){
	            retArr = new String[set.size()];
	            // toArray fills the pre-sized array and returns it. Every element must be a
	            // String, which holds for anything written by setConsumerModes.
	            retArr = (String[])set.toArray(retArr);
	        }
	        return retArr;
	    }catch(ClassCastException cce){
	        throw new ProducerException(cce);
	    }
	}
	
	/**
	 * Sets a set of compact designators, if any, of the portlet modes supported
     * by this consumer. Specified modes may be both standard WSRP modes and 
     * modes that haven't been standardized yet by WSRP. The producer uses this 
     * information to display the appropriate UI, such as buttons or links for 
     * mode switching.  The default mode (or blank set) is defined as "wsrp:view".
     * 
     * <h3> Modes Meta-Data is not a guarantee of what a portlet must support </h3>
     * The WSRP specification specifies that the producer is free of any additional 
     * constraints imposed by the consumer's registration data. If the consumer 
     * registers itself as supporting specific capabilities those are just a hint 
     * to the producer as to what it needs to provide for that consumer. They have 
     * no bearing on the producer side with respect to what it will generate for a
     * portlet.
	 * 
	 * @param pConsumerModes A set of compact designators, if any, of the portlet 
	 *                       modes supported by this consumer.
     * @throws ProducerException
	 */
	public void setConsumerModes(String[] pConsumerModes)
	    throws ProducerException
	{
	    // A null or empty array leaves the stored set unchanged, so this method cannot clear
	    // existing modes. Duplicates collapse: {"wsrp:view","wsrp:view","wsrp:edit"} stores two
	    // entries.
	    if(pConsumerModes != null && pConsumerModes.length > 0){
	        Set set = new HashSet();
	        for( int i = 0 ; i < pConsumerModes.length ; i++){
	            set.add(pConsumerModes[i]);
	        }
	        this.getMutableRepositoryItem().
	              setPropertyValue(CONSUMER_MODES_PROPERTY,set);

	    }
	}

	/**
	 * Returns a set of compact designators, if any, of the window states supported
     * by this consumer. Specified states may be both standard WSRP window states 
     * and those that haven't been standardized yet by WSRP. The producer uses this 
     * information to display the appropriate UI, such as buttons or links for 
     * state switching.
     * 
     * <h3> WindowStates Meta-Data is not a guarantee of what a portlet must support </h3>
     * The WSRP specification specifies that the producer is free of any additional 
     * constraints imposed by the consumer's registration data. If the consumer 
     * registers itself as supporting specific capabilities those are just a hint 
     * to the producer as to what it needs to provide for that consumer. They have 
     * no bearing on the producer side with respect to what it will generate for a
     * portlet.
     * 
	 * @return A set of compact designators, if any, of the window states supported
     *         by this consumer.
     * @throws ProducerException
	 */
	public String[] getConsumerWindowStates()
	    throws ProducerException
	{
	    // Same rules as getConsumerModes: null when nothing is stored, and order unspecified.
	    try{
            String[] retArr = null;
            Set set = (Set)this.getMutableRepositoryItem().
                                            getPropertyValue(CONSUMER_WINDOW_STATES_PROPERTY);
            if(set != null){
                retArr = new String[set.size()];
                retArr = (String[])set.toArray(retArr);
            }
            return retArr;
        }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
	}
	
	/**
	 * Sets  a set of compact designators, if any, of the window states supported
     * by this consumer. Specified states may be both standard WSRP window states 
     * and those that haven't been standardized yet by WSRP. The producer uses this 
     * information to display the appropriate UI, such as buttons or links for 
     * state switching.
     * 
     * <h3> WindowStates Meta-Data is not a guarantee of what a portlet must support </h3>
     * The WSRP specification specifies that the producer is free of any additional 
     * constraints imposed by the consumer's registration data. If the consumer 
     * registers itself as supporting specific capabilities those are just a hint 
     * to the producer as to what it needs to provide for that consumer. They have 
     * no bearing on the producer side with respect to what it will generate for a
     * portlet.
     * 
	 * @param pConsumerWindowStates A set of compact designators, if any, of the 
	 *                              window states supported
     *                              by this consumer.
     * @throws ProducerException
	 */
	public void setConsumerWindowStates(String[] pConsumerWindowStates)
	    throws ProducerException
	{
	    // Same rules as setConsumerModes: null or empty input keeps the stored states, and
	    // duplicates collapse in the set.
	    if(pConsumerWindowStates != null && pConsumerWindowStates.length > 0){
            Set set = new HashSet();
            for( int i = 0 ; i < pConsumerWindowStates.length ; i++){
                set.add(pConsumerWindowStates[i]);
            }
            this.getMutableRepositoryItem().
                  setPropertyValue(CONSUMER_WINDOW_STATES_PROPERTY,set);

        }
	}

	/**
	 * Reads the userScopes set. Returns null when absent, and the order is unspecified.
	 */
	public String[] getConsumerUserScopes()
    throws ProducerException
    {
        try{
            String[] retArr = null;
            Set set = (Set)this.getMutableRepositoryItem().
                                            getPropertyValue(CONSUMER_USER_SCOPES_PROPERTY);
            if(set != null){
                retArr = new String[set.size()];
                retArr = (String[])set.toArray(retArr);
            }
            return retArr;
        }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
    }
	
	public void setConsumerUserScopes(String[] pConsumerUserScopes)
    throws ProducerException
    {
        // Null or empty input leaves the stored scopes unchanged. Duplicate scopes are stored
        // once.
        if(pConsumerUserScopes != null && pConsumerUserScopes.length > 0){
            Set set = new HashSet();
            for( int i = 0 ; i < pConsumerUserScopes.length ; i++){
                set.add(pConsumerUserScopes[i]);
            }
            this.getMutableRepositoryItem().
                  setPropertyValue(CONSUMER_USER_SCOPES_PROPERTY,set);

        }
    }

	/**
	 * Reads the userProfileData set. Returns null when absent, and the order is unspecified.
	 */
	public String[] getCustomUserProfileData()
    throws ProducerException
    {
        try{
            String[] retArr = null;
            Set set = (Set)this.getMutableRepositoryItem().
                                            getPropertyValue(CONSUMER_USERPROFILE_DATA_PROPERTY);
            if(set != null){
                retArr = new String[set.size()];
                retArr = (String[])set.toArray(retArr);
            }
            return retArr;
        }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
    }
	
	public void setCustomUserProfileData(String[] pCustomUserProfileData)
    throws ProducerException
    {
        // Null or empty input leaves the stored profile data unchanged. Duplicates are stored
        // once.
        if(pCustomUserProfileData != null && pCustomUserProfileData.length > 0){
            Set set = new HashSet();
            for( int i = 0 ; i < pCustomUserProfileData.length ; i++){
                set.add(pCustomUserProfileData[i]);
            }
            this.getMutableRepositoryItem().
                  setPropertyValue(CONSUMER_USERPROFILE_DATA_PROPERTY,set);

        }
    }

	/**
	 * Date getters return null when the property is unset, and wrap a non-Date value in
	 * ProducerException.
	 */
	public Date getRegistrationDate()
        throws ProducerException
    {
        try{
            return (Date)this.getMutableRepositoryItem().
                                            getPropertyValue(REGISTRATION_DATE_PROPERTY);
        }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
    }
	
	/**
	 * Date setters have no null check, so passing null clears the stored date.
	 */
	public void setRegistrationDate(Date pRegistrationDate)
    throws ProducerException
    {
	    this.getMutableRepositoryItem().
        setPropertyValue(REGISTRATION_DATE_PROPERTY,pRegistrationDate);
    }
	
	public Date getExpiryDate()
    throws ProducerException
    {
        try{
            return (Date)this.getMutableRepositoryItem().
                                            getPropertyValue(REGISTRATION_EXPIRY_DATE_PROPERTY);
        }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
    }
	
	public void setExpiryDate(Date pExpiryDate)
	throws ProducerException
	{
        this.getMutableRepositoryItem().
        setPropertyValue(REGISTRATION_EXPIRY_DATE_PROPERTY,pExpiryDate);
	}
	
	public Date getLastModifiedDate()
	throws ProducerException
	{
        try{
            return (Date)this.getMutableRepositoryItem().
                                            getPropertyValue(REGISTRATION_LASTMODIFIED_DATE_PROPERTY);
        }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
	}
		
	public void setLastModifiedDate(Date pLastModifiedDate)
    throws ProducerException
    {
        this.getMutableRepositoryItem().
        setPropertyValue(REGISTRATION_LASTMODIFIED_DATE_PROPERTY,pLastModifiedDate);
    }
	
	/**
	 * Reads the lastActivity property.
	 */
	public Date getLastActivitydDate()
    throws ProducerException
    {
        try{
            return (Date)this.getMutableRepositoryItem().
                                            getPropertyValue(CONSUMER_LASTACTIVITY_DATE_PROPERTY);
        }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
    }
        
    public void setLastActivitydDate(Date pLastActivitydDate)
    throws ProducerException
    {
        this.getMutableRepositoryItem().
        setPropertyValue(CONSUMER_LASTACTIVITY_DATE_PROPERTY,pLastActivitydDate);
    }

	/**
	 * Returns the data-object corresponding to the property {contact}
	 * of this data-object. The property is of the type {Contact} which
	 * is a dependent entity of this entity and being in a dependent
	 * relationship with it.
	 * <p>
	 * The data; if exists, of the property is located and corresponding 
	 * data-object is created and initialized. If the data does not exist
	 * and this data-object is not transient, {null} is returned. 
	 * <p>
	 * Please note that this method is invoked on-demand. When no 
	 * corresponding child Data Object exists the data-object is
	 * initialized from the repository. So, it is recommended to avoid 
	 * invoking this call unless required.
	 * 				  
	 * @return The data-object corresponding to the property {contact}
	 * @throws ProducerException
	 * @see Contact
	 */
	public Contact getContact()
		   throws ProducerException
	{
	    // Lookup order: first the registered child object, then the item referenced by the contact
	    // property, and only for a transient parent a fresh empty Contact. A stored parent without
	    // a contact yields null.
	    try{
    	    //Try finding child object
    	    Contact dataObj = null;
    		// A child registered earlier is returned without reading the contact property.
    		dataObj = (Contact)getChildObject(CONTACT_PROPERTY);
    	    if(dataObj != null){
    			return dataObj;
    		}
    	    
    	    //Create a new instance
    	    dataObj = (Contact)PersistentDataObjectFactory.
    								   getDataObject(PersistentDataObjectFactory.CONTACT);
    	    
    	    //Look up the child item
    		RepositoryItem childItem = null;
    		// The contact property holds the child item itself; its repository id is what the
    		// Contact is loaded from.
    		childItem = (RepositoryItem)this.getMutableRepositoryItem().
    									getPropertyValue(CONTACT_PROPERTY);
    	    if(childItem != null){
				//Load the Data Object
    			initialize(null,dataObj,childItem.getRepositoryId());
    			return dataObj;
    	    }
    	    
    	    //No corresponding data-object
    	        
    	    //Because the object is transient -- no need to fire a query 
    	    //retrieve() as it is guaranteed to result in empty result set
    	    if(this.getMutableRepositoryItem().isTransient()){
    	    	//Initialize it as a transient object 
    	    	initialize(null,dataObj);
    	    	// A transient parent gets a usable empty Contact instead of null, so a new
    	    	// registration can be filled in before it is first stored.
    	    	return dataObj;
    	    }
    	    
    	   	//No corresponding data-object instance
    		return null;
	    }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
	}
	
	/**
	 * Sets up the data-object corresponding to the property {contact}
	 * of this data-object, this data-object is then set as child-data
	 * object of this data-object. The property with
	 * this name is defined to be of the type {Contact} which is a 
	 * dependent entity of this entity and being in a dependent relationship
	 * with it. A previously persisted contact is marked to be replaced.
	 * A {null} input is ignored.
	 *
	 * @param pContact The data-object corresponding to the property {contact}
	 * @throws ProducerException
	 * 
	 * @see atg.wsrp.producer.persistence.TopLevelUpdatePersistentDataObject			 			
	 */
	public void setContact(Contact pContact)
		   throws ProducerException
	{
		//Perform input checks
		if(pContact != null){
			//Nothing to check at this time
		}else{
			//Input is null.
		    //Do not do anything
			return;
		}
		
		// The incoming contact is always flagged ADDED, whether or not its item was stored before.
		pContact.setPersistentAction(PersistentDataObject.ADDED);

		// getContact must run before the contact property is overwritten below; otherwise it could
		// return the new contact instead of the previous one.
		Contact previousContact = getContact();
		// Only a stored previous contact is queued for replacement. A transient one was never
		// written and needs no removal.
		if(!previousContact.getMutableRepositoryItem().isTransient()){
		  	addChildObjectToBeReplaced(CONTACT_PROPERTY,previousContact);
		}

		//Update ID of child item
		this.getMutableRepositoryItem().
				  setPropertyValue(CONTACT_PROPERTY,
				      pContact.getMutableRepositoryItem());

		// From here on, add(), update() and remove() act on this contact as the child object.
		addChildObject(CONTACT_PROPERTY,pContact);
	}

	/**----------------------implements RepositoryObject------------------**/
	/**
	 * Returns the name of the target ItemDescriptor for this
	 * MutableRepositoryItem managed by this RepositoryObject.
	 *
	 * @return  Name of the target ItemDescriptor
	 */
	@Override
	public String getItemDescriptorName() 
	{
	  	return ITEM_DESCRIPTOR_NAME;
	}
	
	/**-------------------implements PersistentDataObject----------------------**/
	/**
	 * Adds the top-level object to the persistent store at this time 
	 * along with all the child objects which are component objects.
	 * Operation specific implementation for an Instance-data object.
	 * 
	 * @throws ProducerException
	 * 
	 * @see atg.wsrp.producer.persistence.PersistentDataObjectAdapter#add()
	 */	
	@Override
	public void add()
		   throws ProducerException
	{
		// The debug message calls getConsumerName, which can throw ProducerException before any
		// transaction is begun.
		if(getApplicationLogger().isLoggingDebug()){
			getApplicationLogger().logDebug("Adding the RepositoryRegistrationData object {"+
								   "RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
								   " ConsumerName="+this.getConsumerName()+"}");   
		}

		// Stays true until every step has succeeded. The finally block passes it to end(), so a
		// failure undoes the contact and item writes made in this demarcation.
		boolean rollback = true;
		
		TransactionDemarcation td  = null;

		try{
			// td is created only when transactional. The finally block tests isTransactional again
			// before td.end, so the flag must not change during the call.
			if(this.isTransactional()){
				td = new TransactionDemarcation();
				// REQUIRED joins a transaction already running on the manager, or starts one if
				// none is running.
				td.begin(this.getTransactionManager(), TransactionDemarcation.REQUIRED); 
			}
			
			//Add contact
			Contact contact = (Contact)getChildObject(CONTACT_PROPERTY);
			
			// A contact is mandatory for a consumer. Only the registered child object is checked,
			// not the contact property, and a missing one aborts with rollback.
			if(contact != null){
				//Check if any child-object is waiting to be removed
				//from the persistence
    			Contact previousContact = 
    				           (Contact)getChildObjectToBeRemoved(CONTACT_PROPERTY);
    			// The replaced contact is removed before the new one is added, both inside the
    			// same demarcation.
    			if(previousContact != null){
    				previousContact.remove();
    			}
				contact.add();
			}else{
				throw new InvalidContactException("Contact cannot be null for a Consumer");
			}
			
			//Add self to repository
			this.getMutableRepository().addItem(this.getMutableRepositoryItem());

			if(getApplicationLogger().isLoggingDebug()){
				getApplicationLogger().logDebug("Completed Adding the RepositoryRegistrationData object {"+
									   "RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
									   " ConsumerName="+this.getConsumerName()+"}");   
			}
			
			//Successful addition of top-level item
			rollback = false;

	        //clear child-objects
	        clearChildObjects();
		}catch(ClassCastException cce){
	        // Checked repository and transaction errors are wrapped as ProducerException. Other
	        // unchecked exceptions propagate unchanged but are still rolled back by the finally
	        // block.
	        throw new ProducerException(cce);
	    }catch(RepositoryException re){
	        throw new ProducerException(re);
	    }catch(TransactionDemarcationException tde){
	        throw new ProducerException(tde);
	    }finally{
			if(this.isTransactional()){
			    try {
					// An error while ending the transaction is logged and rethrown, and it
					// replaces any exception already leaving the try block.
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
				    if(getApplicationLogger().isLoggingError()){
				        getApplicationLogger().logError(tde);
				    }
				    throw new ProducerException(tde);
				}
			}
		}
	}

	/**
	 * Updates the top-level object persisted to the persistent store 
	 * along with all the child objects which are component objects.
	 * Operation specific implementation for an Instance-data object.
	 * 
	 * @throws ProducerException
	 * 
	 * @see atg.wsrp.producer.persistence.PersistentDataObjectAdapter#update()
	 */
	@Override
	public void update()
		   throws ProducerException
	{
		if(getApplicationLogger().isLoggingDebug()){
			getApplicationLogger().logDebug("Updating the RepositoryRegistrationData object {"+
								   "RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
								   " ConsumerName="+this.getConsumerName()+"}");   
		}

		// Same transaction pattern as add(): rollback unless every step completes.
		boolean rollback = true;
		
		TransactionDemarcation td  = null;

		try{
			if(this.isTransactional()){
				td = new TransactionDemarcation();
				td.begin(this.getTransactionManager(), TransactionDemarcation.REQUIRED); 
			}
			
			//Update contact
			Contact contact = (Contact)getChildObject(CONTACT_PROPERTY);
			// Only a registered child contact is updated. Without one, the stored contact is left
			// as it is. No queued replacement is processed here, unlike add().
			if(contact != null){
				contact.update();
			}
			
			//Update self to repository
			this.getMutableRepository().updateItem(this.getMutableRepositoryItem());

			if(getApplicationLogger().isLoggingDebug()){
				getApplicationLogger().logDebug("Completed updating the RepositoryRegistrationData object {"+
									   "RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
									   " ConsumerName="+this.getConsumerName()+"}");   
			}
			
			//Successful update of top-level item
			rollback = false;

	        //clear child-objects
	        clearChildObjects();
		}catch(ClassCastException cce){
	        throw new ProducerException(cce);
	    }catch(RepositoryException re){
	        throw new ProducerException(re);
	    }catch(TransactionDemarcationException tde){
	        throw new ProducerException(tde);
	    }finally{
			if(this.isTransactional()){
			    try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
				    if(getApplicationLogger().isLoggingError()){
				        getApplicationLogger().logError(tde);
				    }
				    throw new ProducerException(tde);
				}
			}
		}
	}

	/**
	 * Remove the top-level object to the persistent store at this time 
	 * along with all the child objects which are component objects.
	 * Operation specific implementation for an Instance-data object.
	 * 
	 * @throws ProducerException
	 * 
	 * @see atg.wsrp.producer.persistence.PersistentDataObjectAdapter#remove()
	 */	
	@Override
	public void remove()
			throws ProducerException
	{
		if(getApplicationLogger().isLoggingDebug()){
			getApplicationLogger().logDebug("Removing the RepositoryRegistrationData object {"+
								   "RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
								   " ConsumerName="+this.getConsumerName()+"}");  
		}

		boolean rollback = true;
		
		TransactionDemarcation td  = null;

		try{
			if(this.isTransactional()){
				td = new TransactionDemarcation();
				td.begin(this.getTransactionManager(),TransactionDemarcation.REQUIRED); 
			}
			
			//Remove contact
			Contact contact = (Contact)getChildObject(CONTACT_PROPERTY);
			// When no child is registered, the contact is loaded through getContact so that it is
			// removed together with the registration.
			if(contact == null){
			    //If child object not set remove anyway
			    contact = getContact();
			}
			// The contact is removed before the parent item that references it.
			contact.remove();
			
			//Remove self from repository
			this.removeItem();
			
			if(getApplicationLogger().isLoggingDebug()){
				getApplicationLogger().logDebug("Removed the RepositoryRegistrationData object {"+
								   "RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
								   " ConsumerName="+this.getConsumerName()+"}");
			}   
			
			//Successful removal of top-level item
			rollback = false;

	        //clear child-objects
	        clearChildObjects();
		}catch(ClassCastException cce){
	        throw new ProducerException(cce);
	    }catch(RepositoryException re){
	        throw new ProducerException(re);
	    }catch(TransactionDemarcationException tde){
	        throw new ProducerException(tde);
	    }finally{
			if(this.isTransactional()){
			    try {
					td.end(rollback);
				} catch (TransactionDemarcationException tde) {
				    if(getApplicationLogger().isLoggingError()){
				        getApplicationLogger().logError(tde);
				    }
				    throw new ProducerException(tde);
				}
			}
		}		
	}
}

package atg.wsrp.producer.persistence.om;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.RepositoryException;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.InvalidPropertyValueException;
import atg.wsrp.producer.persistence.PersistentDataObject;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.ResourceValue;

/*--------------------------------------------------------------------------------*
 * INSTANCE DATA OBJECT                                                           *
 *--------------------------------------------------------------------------------*/
/**
 * Data Object class used to persist Resources for which no-complete persistance of
 * all the data fields is needed. Extends{@link atg.wsrp.producer.persistence.PersistentDataObjectAdapter} 
 * implementing CRUD(add,remove,update,retrieve) operations for the PersistentDataObject.
 * <p>
 * 
 * This data object is essentially a wrapper object over the Resource data-object
 * of WSRP. Thereby, this data-object only has partial representation/mappings of 
 * the all the fields for the particular data-object to ensure a better fit for
 * the the WSRP filed mappings to atg implementation space. Also, no mapping is done
 * for those fields which are implementation specific and probably not data fields as
 * per WSRP. This data object is only responsible for implementing key CRUD operations
 * pertaining to the RepositoryItem and does not implement any other data object specific
 * operations and is not meant to work upon the entire data set for the WSRP.
 * <P>
 * @see atg.wsrp.producer.persistence.PersistentDataObjectAdapter
 * @see atg.wsrp.producer.persistence.PersistentDataObject
 * @see oasis.names.tc.wsrp.v1.types.Resource
 * 
 */
public
class RepositoryResource extends PersistentDataObjectAdapter
{
	/**
	 * CLASS_VERSION - String containing the identification string
	 * of the class.
	 */
	public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryResource.java#2 $$Change: 651448 $";

	public static final String ITEM_DESCRIPTOR_NAME 					    = "resource";	

	/**
	 * The item property that holds the logical resource name.
	 */
	public static final String RESOURCE_NAME_PROPERTY                       = "resourceName";
	/**
	 * Holds a Map from language to value string. getValues and setValues convert it to and from
	 * ResourceValue arrays.
	 */
	public static final String RESOURCE_VALUES_PROPERTY                     = "resourceValues";

   /**
	* Returns the logical name, the set of values of which, this 
	* resource represents
	* 				  
	* @return The name of the resource.
	* @throws ProducerException
	*/
	public String getResourceName()
		   throws ProducerException
	{
		try{
			return (String)this.getMutableRepositoryItem().
											getPropertyValue(RESOURCE_NAME_PROPERTY);
		}catch(ClassCastException cce){
			throw new ProducerException(cce);
		}
	}

	/**
	 * Sets the logical name, the set of values of which, this 
	 * resource represents
	 * 
	 * @param pResourceName The name of resource to be set
	 * @throws ProducerException 
	 */
	public void setResourceName(String pResourceName) 
	throws ProducerException
	{
	    // Only null is rejected; an empty name is stored.
	    if(pResourceName == null){
	        throw new InvalidPropertyValueException("Trying set an empty/null "+
	                                                "Property-value for "+
	                                                "{resourceName} property of "+
	                                                "Resource data-object "+
	                                                "which is invalid");
	    }
			
	    this.getMutableRepositoryItem().
	    setPropertyValue(RESOURCE_NAME_PROPERTY,pResourceName);
	}
	
  	/**
  	 * Returns the values of this resource possibly in a variety of
  	 * languages
  	 * 
  	 * @return array of ResourceValue obj, or null if there are no values
  	 * @throws ProducerException
  	 * 
  	 * @see oasis.names.tc.wsrp.v1.types.ResourceValue
 	 */
	public ResourceValue[] getValues()
		    throws ProducerException
	{
		// Returns null, not an empty array, both when the map is missing and when it is empty. The
		// array order follows the map's key order, which is unspecified for a HashMap.
		try{
            ResourceValue[] retArr = null;
            Map resourceValueMap = (Map)this.getMutableRepositoryItem().
                                            getPropertyValue(RESOURCE_VALUES_PROPERTY);
            if(resourceValueMap == null || resourceValueMap.isEmpty()){
                return null;
            }
            // One ResourceValue per language key. For example, a map with keys "en" and "fr"
            // yields an array of length 2.
            Set resourceLangSet = resourceValueMap.keySet();
            retArr = new ResourceValue[resourceLangSet.size()];
            
            Iterator iter = resourceLangSet.iterator();
            
            String  lang  = null;
            String  value = null;
            int     index = 0;
            while(iter.hasNext()){
                lang  = (String)iter.next();
                // Keys and values must be Strings. Anything else fails the cast and surfaces as
                // ProducerException.
                value = (String)resourceValueMap.get(lang);
                retArr[index] = new ResourceValue();
                retArr[index].setLang(lang);
                retArr[index].setValue(value);
                index++;
            }

            return retArr;
        }catch(ClassCastException cce){
            throw new ProducerException(cce);
        }
 	}

  	/**
  	 * Sets the values of this resource possibly in a variety of
  	 * languages
  	 * 
  	 * @param    pValues   Resource values 
  	 * @throws ProducerException
 	 */
 	public void setValues(ResourceValue[] pValues)
		   throws ProducerException
	{
	    // Unlike the registration array setters, which ignore empty input, null or empty input
	    // here is an error.
	    if(pValues == null || pValues.length == 0){
            throw new InvalidPropertyValueException("Trying set an empty/null "+
                                                    "Property-value for "+
                                                    "{resourceName} property of "+
                                                    "Resource data-object "+
                                                    "which is invalid");
        }
	    
	    // Repeated languages collapse and the later entry wins. For example, two values for "en"
	    // keep the second, so the stored map can be shorter than pValues.
	    Map resourceValueMap = new HashMap();
	    
	    for(int i = 0 ; i < pValues.length ; i++){
	        resourceValueMap.put(pValues[i].getLang(),
	                			 pValues[i].getValue());
	    }
	    
	    // The whole previous map is replaced, so languages absent from pValues are dropped.
	    this.getMutableRepositoryItem().
	     	 setPropertyValue(RESOURCE_VALUES_PROPERTY,resourceValueMap);
	    
 	}

	/**-----------------------implements RepositoryObject--------------------**/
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

	/**-----------------------implements PersistentDataObject-----------------**/
	/**
	 * Adds the top-level object to the persistent store at this time.
	 * Operation specific implementation for an Instance-data object
	 * of WSRP -- For these data-objects(Resource,RegistrationPropertyData,
	 * UserDescription,ExtensionData)  no complete persistance of all the 
	 * data fields is required. So,only partial representation/mappings of 
	 * the all the fields for the particular data-object for a better fit 
	 * the the field mappings to atg implementation space.  
	 * This data object is really a wrapper object over the primary WSRP
	 * data object which is Resource
	 * <p>
	 * No child data object needs to be added along with a new Instance
	 * data-object of this type.
	 * <p>
	 * 
	 * @throws ProducerException
	 * 
	 * @see atg.wsrp.producer.persistence.PersistentDataObjectAdapter#add()
	 */	
	@Override
	public void add()
		   throws ProducerException
	{
		// This item has no child objects, so only this one repository item is written.
		if(getApplicationLogger().isLoggingDebug()){
		  getApplicationLogger().logDebug("Adding the Resource data object {"+
										  "RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
										  " ResourceName="+getMutableRepositoryItem().getPropertyValue(RESOURCE_NAME_PROPERTY)+ "}");   
		}

		// The finally block ends the demarcation with this flag, which is cleared only after
		// addItem and the message have completed.
		boolean rollback = true;
		
		TransactionDemarcation td  = null;

		try{
			// td stays null when not transactional. The finally block tests the same flag before
			// calling end.
			if(this.isTransactional()){
				td = new TransactionDemarcation();
				td.begin(this.getTransactionManager(), TransactionDemarcation.REQUIRED); 
			}
			
			//Add data object to the repository
			this.getMutableRepository().addItem(this.getMutableRepositoryItem());

			getApplicationLogger().logDebug("Completed Adding the Resource data object {"+
											"RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
											" ResourceName="+getMutableRepositoryItem().getPropertyValue(RESOURCE_NAME_PROPERTY)+ "}");   
			
			//Successful addition of top-level item
			rollback = false;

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
	 * Updates the top-level object persisted to the persistent store.
	 * Operation specific implementation for an Instance-data object
	 * of WSRP -- For these data-object(Resource,RegistrationPropertyData,
	 * UserDescription,ExtensionData)  no complete persistance of all the 
	 * data fields is required. So,only partial representation/mappings of 
	 * the all the fields for the particular data-object for a better fit 
	 * the the field mappings to atg implementation space.  
	 * This data object is really a wrapper object over the primary WSRP
	 * data object which is Resource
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
		  getApplicationLogger().logDebug("Updating the Resource data object {"+
										  "RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
										  " ResourceName="+getMutableRepositoryItem().getPropertyValue(RESOURCE_NAME_PROPERTY)+ "}");   
		}

		boolean rollback = true;
		
		TransactionDemarcation td  = null;

		try{
			// Same pattern as add(): only this item is updated, and it is rolled back unless
			// updateItem completes.
			if(this.isTransactional()){
				td = new TransactionDemarcation();
				td.begin(this.getTransactionManager(), TransactionDemarcation.REQUIRED); 
			}
			
			//Update data object in the repository
			this.getMutableRepository().updateItem(this.getMutableRepositoryItem());

			getApplicationLogger().logDebug("Completed Updating the Resource data object {"+
											"RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
											" ResourceName="+getMutableRepositoryItem().getPropertyValue(RESOURCE_NAME_PROPERTY)+ "}");   
			
			//Successful update of top-level item
			rollback = false;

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
	 * Remove the top-level object from the persistent store at this time.
	 * Operation specific implementation for an Instance-data object
	 * of WSRP -- For these data-objects(Resource,RegistrationPropertyData,
	 * UserDescription,ExtensionData)  no complete persistance of all the 
	 * data fields is required. So,only partial representation/mappings of 
	 * the all the fields for the particular data-object for a better fit 
	 * the the field mappings to atg implementation space.  
	 * This data object is really a wrapper object over the primary WSRP
	 * data object which is Resource
	 * 
	 * @throws ProducerException
	 * 
	 * @see atg.wsrp.producer.persistence.PersistentDataObjectAdapter#remove()
	 */
	@Override
	public void remove()
		   throws ProducerException
	{
		getApplicationLogger().logDebug("Removing the Resource data object {"+
										"RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
										" ResourceName="+getMutableRepositoryItem().getPropertyValue(RESOURCE_NAME_PROPERTY)+ "}");   
		
		boolean rollback = true;
		
		TransactionDemarcation td  = null;
						
		try{
			// The inner try wraps checked errors as ProducerException. The outer finally ends the
			// demarcation and rolls back unless removeItem completed.
			try{
				if(this.isTransactional()){
					td = new TransactionDemarcation();
					td.begin(this.getTransactionManager(), TransactionDemarcation.REQUIRED); 
				}

				//Delete data-object related data-structure			
				this.removeItem();
				
				if(getApplicationLogger().isLoggingDebug()){
					getApplicationLogger().logDebug("Completed Removing the Resource data object {"+
													"RepositoryId="+getMutableRepositoryItem().getRepositoryId()+
													" ResourceName="+getMutableRepositoryItem().getPropertyValue(RESOURCE_NAME_PROPERTY)+ "}");   
				}
				
				//Successful deletion of top-level item
				rollback = false;

			}catch(RepositoryException re){
				throw new ProducerException(re);
			}catch(TransactionDemarcationException tde){
				throw new ProducerException(tde);
			}
		}finally{
			if(this.isTransactional()){
				try {
					// A failure to end the transaction is logged and rethrown, and it replaces any
					// exception from the removal.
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

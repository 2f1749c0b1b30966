/*
 * Adapts a persisted contact record so it can be used anywhere a mutable repository item is
 * expected, forwarding each item call to the wrapped item from getMutableRepositoryItem. It also
 * maps WSRP registration properties onto the contact's own properties, using the property names
 * declared in the repository's service description. createRepositoryItem must run first to build
 * the item and an unsaved tree of child items, one for each item-valued property. add, update and
 * remove then persist or delete that tree, each inside a REQUIRED transaction when isTransactional
 * is true.
 */
package atg.wsrp.producer.persistence.om;

import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyDescriptor;
import atg.beans.PropertyNotFoundException;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.InvalidContactException;
import atg.wsrp.producer.persistence.NotInitializedException;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;
import atg.wsrp.producer.util.Utilities;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.Property;

/**
 * Contact is the data-access object wrapping the corresponding
 * "contact" repository item. It delegates the MutableRepositoryItem
 * methods to the wrapped item and maps the registration properties
 * onto the contact's own properties.
 */
public class Contact extends PersistentDataObjectAdapter
  implements MutableRepositoryItem 
{
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: " +
    "//product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/Contact.java#2" + 
    " $$Change: 651448 $";

  /**
   * Item descriptor that createRepositoryItem instantiates, and the prefix that registration
   * property names carry (for example "contact.email"), which is stripped before the rest is used
   * as a property path on the contact.
   */
  public static final String ITEM_DESCRIPTOR_NAME = "contact";   

  /**
   * These four names form the lookup chain in findRequiredRegistrationProperties:
   * serviceDescription item, then its registrationPropertyDescription, then that item's
   * propertyDescriptions list, then each element's name.
   */
  static final String SERVICEDESCRIPTION_ITEM_DESCRIPTOR_NAME = "serviceDescription";
  static final String SERVICEDESCRIPTION_MODELDESCRIPTION_PROPERTY_NAME = "registrationPropertyDescription";
  static final String MODELDESCRIPTION_PROPERTYDESCRIPTIONS_PROPERTY_NAME = "propertyDescriptions";
  static final String PROPERTYDESCRIPTION_NAME_PROPERTY_NAME = "name";
  
  //-------------------------------------
  /*  MutableRepositoryItem implementation */

  /**
   * @see MutableRepositoryItem#isTransient()
   */
  public boolean isTransient() {
    // An item that is missing or unreachable counts as transient, so both failure branches fall
    // through to the final return of true.
    try {
      if (getMutableRepositoryItem() == null) 
	return true;
      return getMutableRepositoryItem().isTransient();
    }
    catch (ClassCastException exc) {
      if (getApplicationLogger().isLoggingDebug())
	getApplicationLogger().logDebug(exc);
    }
    catch (ProducerException pexc) {
      if (getApplicationLogger().isLoggingError())
	getApplicationLogger().logError(pexc);
    }
    return true;
  }

  /**
   * @see MutableRepositoryItem#getContextMemberships()
   */
  public Collection<String> getContextMemberships() throws RepositoryException {
    // When there is no wrapped item, or getting it fails, an empty list is returned rather than
    // null, so callers can iterate without a null check.
    try {
      if (getMutableRepositoryItem() != null)              
	return getMutableRepositoryItem().getContextMemberships();
    }
    catch (ClassCastException exc) {
      if (getApplicationLogger().isLoggingDebug())
	getApplicationLogger().logDebug(exc);
    }
    catch (ProducerException pexc) {
      if (getApplicationLogger().isLoggingError())
	getApplicationLogger().logError(pexc);
    }
    return Collections.emptyList();
  }

  /**
   * @see RepositoryItem#getRepositoryId() 
   */
  public String getRepositoryId() {
    // This and the accessors below only log a ProducerException and return null, so a null result
    // can mean either no item or a failed lookup.
    try {
      if (getMutableRepositoryItem() == null) 
	return null;
      return getMutableRepositoryItem().getRepositoryId();
    }
    catch (ProducerException pexc) {
      if (getApplicationLogger().isLoggingError())
	getApplicationLogger().logError(pexc);
    }
    return null;
  }

  /**
   * @see RepositoryItem#getPropertyValue(String)
   */
  public Object getPropertyValue(String pPropertyName) {
    // A null name returns null before the wrapped item is fetched, so no error is logged for it.
    if (pPropertyName == null) return null;
    try {
      if (getMutableRepositoryItem() == null) 
	return null;
      return getMutableRepositoryItem().getPropertyValue(pPropertyName);
    }
    catch (ProducerException pexc) {
      if (getApplicationLogger().isLoggingError())
	getApplicationLogger().logError(pexc);
    }
    return null;
  }

  /**
   * @see RepositoryItem#getRepository()
   */
  public Repository getRepository() {
    try {
      if (getMutableRepositoryItem() == null) 
	return null;
      return getMutableRepositoryItem().getRepository();      
    }
    catch (ProducerException pexc) {
      if (getApplicationLogger().isLoggingError())
	getApplicationLogger().logError(pexc);
    }
    return null;
  }

  /**
   * @see RepositoryItem#getItemDescriptor()
   */
  public RepositoryItemDescriptor getItemDescriptor()
    throws RepositoryException 
    {
    try {
      if (getMutableRepositoryItem() == null) 
	return null;
      return getMutableRepositoryItem().getItemDescriptor();      
    }
    catch (ProducerException pexc) {
      if (getApplicationLogger().isLoggingError())
	getApplicationLogger().logError(pexc);
    }
    return null;
  }

  /**
   * @see MutableRepositoryItem#setPropertyValue(String, Object)
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue) {
    // A null name, a missing item and a failed lookup all make this a silent no-op.
    try {
      if (pPropertyName != null && getMutableRepositoryItem() != null) {
	getMutableRepositoryItem().setPropertyValue(pPropertyName, pPropertyValue);      
      }
    }
    catch (ProducerException pexc) {
      if (getApplicationLogger().isLoggingError())
	getApplicationLogger().logError(pexc);
    }
  }

  //-------------------------------------
  /**
   * Returns the value of the configured contact display property,
   * or "UID:" followed by the repository id if it is not available.
   */
  public String getItemDisplayName() {
    // Reads the configured property through DynamicBeans on this wrapper, so the value comes
    // through getPropertyValue above. If no display property is configured, or the property is not
    // found, the name falls back to, for example, "UID:123" for id 123.
    String displayProp = Utilities.getContactDisplayPropertyName();
    if (displayProp != null) {
      try {
	return (String) DynamicBeans.getSubPropertyValue
	  (this, displayProp);
      }
      catch (PropertyNotFoundException e) {
      }
    }
    return "UID:" + getRepositoryId();
  }

  //-------------------------------------
  /**
   * Debugging string representation
   */
  @Override
  public String toString() {
    // Uses only the repository id, which is null when no item is wrapped.
    return "Contact[" + getRepositoryId() + "]";
  }  

  //-------------------------------------
  /**
   * From Contact... get/set accessors for properties
   */
  public String getLocale() throws ProducerException {
    // The locale property name comes from Utilities configuration. A stored value that is not a
    // String is reported as a ProducerException instead of escaping as a ClassCastException.
    try {
      return (String)getMutableRepositoryItem().getPropertyValue
	(Utilities.getContactLocalePropertyName());
    }
    catch(ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }

  //-------------------------------------
  /**
   * From Contact... get/set accessors for properties
   */
  public void setLocale(String pLocale) throws ProducerException {
    getMutableRepositoryItem().setPropertyValue
      (Utilities.getContactLocalePropertyName(), pLocale);
  }

  //-------------------------------------
  /**
   * From Contact... get/set accessors for properties
   */
  public Property[] getRegistrationProperties() throws ProducerException { 
    // Builds one Property per declared registration name, in declaration order. Each carries the
    // stripped name, the contact's value as a string, and the contact's locale as its language.
    List propertyDescriptions = null;
    Property[] retArray = null;
    String locale = null;
    try {
      locale = getLocale();
      // When the service description declares no registration properties, the list is empty and a
      // zero-length array is returned.
      propertyDescriptions = findRequiredRegistrationProperties();    
      retArray = new Property[propertyDescriptions.size()];
      Iterator iter = propertyDescriptions.iterator();
      int i = 0;
      while (iter.hasNext()) {
        String propertyName = (String)iter.next();
        String propertyValue = null;
        
        // Need to strip Contact from the RegistrationData property name; the value is the value of
        // the property on the Contact itself 
        if ((propertyName == null) || (!propertyName.startsWith(getItemDescriptorName()))
           || (propertyName.length() <= getItemDescriptorName().length() + 1)) {
          throw new InvalidContactException
            ("Inconsistency between Contact ItemDescriptor and the RequiredRegistration properties");
        }
        // Drops the prefix and one separator character: "contact.email" becomes "email", which is
        // then resolved as a sub-property path on the wrapped item.
        propertyName = propertyName.substring(getItemDescriptorName().length() + 1);
        // A value that is not a String raises ClassCastException, which is wrapped as a
        // ProducerException. A path the item does not have becomes an InvalidContactException.
        propertyValue = (String)DynamicBeans.getSubPropertyValue(getMutableRepositoryItem(), propertyName);
        
        retArray[i] = new Property();
  retArray[i].setName(propertyName);
  retArray[i].setStringValue(propertyValue);
  retArray[i].setLang(locale);
  i++;
      }
      return retArray;
    }
    catch(ClassCastException cce) {
      throw new ProducerException(cce);
    } 
    catch (PropertyNotFoundException pnfe) {
      throw new InvalidContactException(pnfe);
    }      
  }

  //-------------------------------------
  /**
   * From Contact... get/set accessors for properties
   */
  public void setRegistrationProperties(Property[] pRegistrationProperties) throws ProducerException{
    // A null or empty array changes nothing. Otherwise only properties whose stripped names match
    // a declared registration name are written, and all others are skipped without error.
    try {
      if ((pRegistrationProperties != null) && (pRegistrationProperties.length > 0)) {
        // Declared names are stripped the same way as the incoming ones, so "contact.email" and
        // "email" both match the declaration "contact.email". Entries that are not Strings,
        // including nulls, are left out of the set.
        Set declaredNames = new HashSet();
        Iterator declaredIter = findRequiredRegistrationProperties().iterator();
        while (declaredIter.hasNext()) {
          Object declared = declaredIter.next();
          if (declared instanceof String) {
            declaredNames.add(stripItemDescriptorPrefix((String)declared));
          }
        }
        for (int i = 0; i < pRegistrationProperties.length; i++) {
          String propName = pRegistrationProperties[i].getName();
          if (propName != null) {
            // Need to strip Contact from the RegistrationData property name; the value is the value
            // of the property on the Contact itself
            propName = stripItemDescriptorPrefix(propName);
            if (!declaredNames.contains(propName)) {
              continue;
            }
            // Writes the string value through a sub-property path on the wrapped item. Changes
            // stay in memory until update or add persists them.
            DynamicBeans.setSubPropertyValue(getMutableRepositoryItem(), 
                propName, pRegistrationProperties[i].getStringValue());
          }
        }
      }
    }
    catch (PropertyNotFoundException pnfe) {
      throw new InvalidContactException(pnfe);
    }
  }
  
  //-------------------------------------
  /**
   * It creates a new repositoryItem if none was previously initialized
   */
  public void createRepositoryItem() throws ProducerException {
    // Does nothing if an item already exists, so calling it repeatedly keeps the first item and
    // its children.
    if (mRepositoryItem != null) {
      return;
    }
    if ((mRepository != null) && (getItemDescriptorName() != null)) {
      try {
        mRepositoryItem = 
          mRepository.createItem(getItemDescriptorName());
        // Child items are created here but not added to the repository; add persists them.
        createChildRepositoryItems(mRepositoryItem);
      }
      catch (RepositoryException re) {
        throw new NotInitializedException(re);
      }
      catch (IntrospectionException ie) {
        throw new NotInitializedException(ie);
      }
    }
    else {
      // Also reached when the repository is not set, so no item exists and later accessors return
      // defaults.
      throw new NotInitializedException
        ("Data-Object not properly initialized: " + 
         "Missing ItemDescriptorName or Repository" +
         "not set for the associated RepositoryItem");
    }
  }
  

  //-------------------------------------
  /**
   * Implements the interface PersistentDataObject
   */
  public String getItemDescriptorName() {
    return ITEM_DESCRIPTOR_NAME;
  }

  //-------------------------------------
  /**
   * It associates the internal reference to the RepositoryItem with
   * a new Repository entry.
   */
  public void add() throws ProducerException {
    // The rollback flag becomes false only after every step succeeds, so the finally block rolls
    // back on any exception. The debug message fetches the item before the try block, so a failure
    // there escapes before any transaction starts.
    TransactionDemarcation td = null;
    boolean rollback = true;
    if (getApplicationLogger().isLoggingDebug())
      getApplicationLogger().logDebug
	("Adding the Contact data object {" +
         "RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + 
         " Name=" + getItemDisplayName() + "}");      
    try {
      try {
	if (isTransactional()) {
	  td = new TransactionDemarcation();
	  td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
	}
        // Children are added depth-first before the parent, so the parent is stored only after the
        // items it refers to.
        addChildRepositoryItems(getMutableRepositoryItem());
	getMutableRepository().addItem(getMutableRepositoryItem());
	if (getApplicationLogger().isLoggingDebug())
	  getApplicationLogger().logDebug
            ("Completed Adding the Contact data object {" +
             "RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + 
             " Name=" + getItemDisplayName() + "}");      
	rollback = false;
      }
      catch(IntrospectionException ie) {
        throw new ProducerException(ie);
      }
      catch (RepositoryException re) {
	throw new ProducerException(re);
      }
      catch (TransactionDemarcationException tde) {
        throw new ProducerException(tde);
      }
    }
    finally {
      // An error while ending the transaction is logged and rethrown, and it replaces any
      // exception already propagating from the try block.
      if (isTransactional()) {
	try {
	  td.end(rollback);
	} catch (TransactionDemarcationException tde) {
	  if (getApplicationLogger().isLoggingError())
	    getApplicationLogger().logError(tde);
	  throw new ProducerException(tde);
	}
      }      
    }
  }

  //-------------------------------------
  /**
   * It updates the internal the RepositoryItem with
   * a new Repository entry.
   */
  public void update() throws ProducerException {
    // Follows the same transaction and rollback pattern as add, but only the top-level item is
    // passed to updateItem. Child items are not updated one by one here.
    TransactionDemarcation td = null;
    boolean rollback = true;
    if (getApplicationLogger().isLoggingDebug())
      getApplicationLogger().logDebug
	("Updating the Contact data object {" +
         "RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + 
         " Name=" + getItemDisplayName() + "}");      
    try {
      try {
	if (isTransactional()) {
	  td = new TransactionDemarcation();
	  td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
	}
	// Persists changes made by setPropertyValue, setLocale or setRegistrationProperties.
	getMutableRepository().updateItem(getMutableRepositoryItem());
	if (getApplicationLogger().isLoggingDebug())
	  getApplicationLogger().logDebug
            ("Completed updating the Contact data object {" +
             "RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + 
             " Name=" + getItemDisplayName() + "}");      
	rollback = false;
      }
      catch (RepositoryException re) {
	throw new ProducerException(re);
      }
      catch (TransactionDemarcationException tde) {
        throw new ProducerException(tde);
      }
    }
    finally {
      if (isTransactional()) {
	try {
	  td.end(rollback);
	} catch (TransactionDemarcationException tde) {
	  if (getApplicationLogger().isLoggingError())
	    getApplicationLogger().logError(tde);
	  throw new ProducerException(tde);
	}
      }      
    }  
  }

  //-------------------------------------
  /**
   * It removes the RepositoryItem and its child items from the repository.
   */
  public void remove() throws ProducerException {
    // Same transaction pattern as add. The parent is removed first, then its child tree is walked
    // on the in-memory item.
    TransactionDemarcation td = null;
    boolean rollback = true;
    if (getApplicationLogger().isLoggingDebug())
      getApplicationLogger().logDebug
	("Removing the Contact data object {" +
         "RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + 
         " Name=" + getItemDisplayName() + "}");      
    try {
      try {
	if (isTransactional()) {
	  td = new TransactionDemarcation();
	  td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
	}
	// removeItem comes from the superclass. The item object stays in memory, so its child
	// references can still be read afterwards.
	removeItem();
        // Child removal reads the in-memory item, so it runs after the parent is removed without
        // needing to look the parent up again.
        removeChildRepositoryItems(getMutableRepositoryItem());
	if (getApplicationLogger().isLoggingDebug())
	  getApplicationLogger().logDebug
            ("Removed the Contact data object {" +
             "RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + 
             " Name=" + getItemDisplayName() + "}");      
	rollback = false;
      }
      catch(IntrospectionException ie) {
        throw new ProducerException(ie);
      }
      catch (RepositoryException re) {
	throw new ProducerException(re);
      }
      catch (TransactionDemarcationException tde) {
        throw new ProducerException(tde);
      }
    }
    finally {
      if (isTransactional()) {
	try {
	  td.end(rollback);
	} catch (TransactionDemarcationException tde) {
	  if (getApplicationLogger().isLoggingError())
	    getApplicationLogger().logError(tde);
	  throw new ProducerException(tde);
	}
      }      
    }
  }
  
  //-------------------------------------
  // Private Methods
  //-------------------------------------

  private String stripItemDescriptorPrefix(String pName) {
    // Unlike getRegistrationProperties, this returns the name unchanged instead of throwing when
    // the prefix is absent or nothing follows it. pName must not be null; both callers filter
    // nulls out first.
    String prefix = getItemDescriptorName();
    if (pName.startsWith(prefix) && pName.length() > prefix.length() + 1) {
      return pName.substring(prefix.length() + 1);
    }
    return pName;
  }

  /**
   * Walks the descriptor's properties and, for each one whose bean info is a
   * RepositoryItemDescriptor, creates an item of that type, stores it on the parent and recurses.
   * This builds a full in-memory tree that mirrors the descriptor nesting.
   */
  private void createChildRepositoryItems(MutableRepositoryItem pItem) 
    throws RepositoryException, IntrospectionException {
    RepositoryItemDescriptor itemDesc = pItem.getItemDescriptor();

    // Properties with non-item types are skipped, so a descriptor with no item-valued properties
    // ends the recursion.
    DynamicPropertyDescriptor[] propDescs = 
        itemDesc.getPropertyDescriptors();
    for (int i = 0; i < propDescs.length; i++) {   
      // For properties that are items themselves, create a child item
      // and continue recursively down the tree
      if ((propDescs[i].getPropertyBeanInfo() != null) &&
          (propDescs[i].getPropertyBeanInfo() instanceof 
          RepositoryItemDescriptor)) {
        String itemDescriptorName = 
          ((RepositoryItemDescriptor)propDescs[i].
           getPropertyBeanInfo()).getItemDescriptorName();              
        String propName = propDescs[i].getName();
        MutableRepositoryItem childItem = 
          mRepository.createItem(itemDescriptorName);
        pItem.setPropertyValue(propName, childItem); 
        createChildRepositoryItems(childItem);
      }
    }      
  }

  //-------------------------------------  
  private void addChildRepositoryItems(MutableRepositoryItem pItem) 
    throws RepositoryException, IntrospectionException {
    // Mirrors createChildRepositoryItems, but uses the children already set on the item. Null
    // children are skipped, and each child's own children are added before the child itself.
    RepositoryItemDescriptor itemDesc = pItem.getItemDescriptor();

    DynamicPropertyDescriptor[] propDescs = 
        itemDesc.getPropertyDescriptors();
    for (int i = 0; i < propDescs.length; i++) {   
      // For properties that are items themselves, add the child item
      // after recursively adding its own children
      if ((propDescs[i].getPropertyBeanInfo() != null) &&
          (propDescs[i].getPropertyBeanInfo() instanceof 
          RepositoryItemDescriptor)) {
        String itemDescriptorName = 
          ((RepositoryItemDescriptor)propDescs[i].
           getPropertyBeanInfo()).getItemDescriptorName();              
        String propName = propDescs[i].getName();
        // The cast assumes the value is mutable. createRepositoryItem always stores mutable items
        // here, but a value loaded some other way could fail the cast.
        MutableRepositoryItem childItem = (MutableRepositoryItem)pItem.getPropertyValue(propName);
        if (childItem != null) {
          addChildRepositoryItems(childItem);
          mRepository.addItem(childItem);
        }
      }
    }      
  }

  //-------------------------------------    
  private void removeChildRepositoryItems(MutableRepositoryItem pItem) 
    throws RepositoryException, IntrospectionException {
    // For each item-valued property with a non-null value, removes the child by id and descriptor
    // type, then recurses into that child's own children.
    RepositoryItemDescriptor itemDesc = pItem.getItemDescriptor();

    DynamicPropertyDescriptor[] propDescs = 
        itemDesc.getPropertyDescriptors();
    for (int i = 0; i < propDescs.length; i++) {   
      // For properties that are items themselves, remove the child item
      // and continue recursively down the tree
      if ((propDescs[i].getPropertyBeanInfo() != null) &&
          (propDescs[i].getPropertyBeanInfo() instanceof 
          RepositoryItemDescriptor)) {
        String itemDescriptorName = 
          ((RepositoryItemDescriptor)propDescs[i].
           getPropertyBeanInfo()).getItemDescriptorName();              
        String propName = propDescs[i].getName();
        MutableRepositoryItem childItem = (MutableRepositoryItem)pItem.getPropertyValue(propName);
        if (childItem != null) {
          // The descriptor type comes from the property's bean info, which is the type
          // createChildRepositoryItems used when creating the child.
          mRepository.removeItem(childItem.getRepositoryId(), itemDescriptorName);
          removeChildRepositoryItems(childItem);
        }
      }
    }      
  }
  
  //-------------------------------------
  /**
   * Find the Required Registration (RegistrationData) property names.
   * Returns an empty list if the RequiredRegistration is not declared in
   * the service description
   */
  public List findRequiredRegistrationProperties() throws ProducerException {
    // Returns the names as stored, including their "contact" prefix. An empty list means no
    // service description item exists or it declares no registration property description.
    List retList = new ArrayList();
    try {
      // getRepository goes through the wrapped item, so this also fails when no item has been
      // created, even though the query below uses getMutableRepository.
      if (getRepository() == null)   {
        throw new NotInitializedException
          ("Data-Object not properly initialized: " +
           " Repository is not set");
      }
      
      RepositoryItem modelDescriptionItem = null;
      List propertyDescriptions = null;
      RepositoryItem propertyDescriptionItem = null;
      RepositoryView view = 
        ((Repository)getMutableRepository()).getItemDescriptor
        (SERVICEDESCRIPTION_ITEM_DESCRIPTOR_NAME).getRepositoryView();      
      QueryBuilder queryBuilder = view.getQueryBuilder();
      // The unconstrained query returns every service description item; only the first one is
      // used, so any others are ignored.
      Query query = queryBuilder.createUnconstrainedQuery();
      RepositoryItem[] items = view.executeQuery(query);
      if (getApplicationLogger().isLoggingDebug()) {
         if (items != null) {
            getApplicationLogger().logDebug(
              "findRegistrationPropertyNames() resultSet=" + Arrays.asList(items)
              + "; length=" + items.length
              + "; type=" + SERVICEDESCRIPTION_ITEM_DESCRIPTOR_NAME );
         }
         else {
            getApplicationLogger().logDebug(
              "findRegistrationPropertyNames() resultSet=null; type=" + 
              SERVICEDESCRIPTION_ITEM_DESCRIPTOR_NAME );
         }
      }      
      if (items != null && items.length > 0) {
        modelDescriptionItem = (RepositoryItem)items[0].
          getPropertyValue
          (SERVICEDESCRIPTION_MODELDESCRIPTION_PROPERTY_NAME);
	if (modelDescriptionItem != null) {
	  propertyDescriptions = (List)modelDescriptionItem.
          getPropertyValue
          (MODELDESCRIPTION_PROPERTYDESCRIPTIONS_PROPERTY_NAME);
	  // The propertyDescriptions value is cast to a List and iterated with no null check.
	  Iterator iter = propertyDescriptions.iterator();
	  while (iter.hasNext()) {
	    propertyDescriptionItem = (RepositoryItem)iter.next();
	    // Names are added without a type check. Callers either cast them to String or keep only
	    // String values.
	    retList.add(propertyDescriptionItem.
          getPropertyValue
          (PROPERTYDESCRIPTION_NAME_PROPERTY_NAME));
	  }
	}
	else { 
	  if (getApplicationLogger().isLoggingDebug()) {
	      getApplicationLogger().logDebug(
	        "findRegistrationPropertyNames()" + 
		" registrationPropertyDescription=null;"
		+ " for=" +
		SERVICEDESCRIPTION_ITEM_DESCRIPTOR_NAME + "{" +
		"RepositoryId=" + items[0].getRepositoryId() + "}");
	    }                     
	}    
      }
    } catch (ClassCastException cce) {
      // A stored value of an unexpected type on the description items is reported as a
      // ProducerException.
      throw new ProducerException(cce);    
    }
    catch (RepositoryException re) {
      throw new ProducerException(re);    
    }
    return retList;
  }

}

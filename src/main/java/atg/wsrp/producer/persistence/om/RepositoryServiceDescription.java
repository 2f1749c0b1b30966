package atg.wsrp.producer.persistence.om;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.IllegalChildObjectException;
import atg.wsrp.producer.persistence.PersistentDataObject;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;
import atg.wsrp.producer.persistence.PersistentDataObjectFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.CookieProtocol;
import oasis.names.tc.wsrp.v1.types.ItemDescription;
import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.ResourceList;

//-------------------------------------------------------------------
// Class RepositoryServiceDescription
//-------------------------------------------------------------------
/**
 * <p>
 * The persistent equivalent of <code>ServiceDescription</code> WSRP
 * object.
 *
 *
 */

public class RepositoryServiceDescription
  extends PersistentDataObjectAdapter
{
    // Class version string

  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryServiceDescription.java#2 $$Change: 651448 $";

    /**
     * Returned by getItemDescriptorName as the descriptor name of the item this object wraps.
     */
    public static final String ITEM_DESCRIPTOR_NAME = "serviceDescription";

    // Properties
    public static final String REQUIRES_REGISTRATION_PROPERTY = "requiresRegistration";
    /**
     * Each of these names is used both as the repository property name and as the key for the
     * cached child data objects (getChildObject, addChildObject, addChildObjectToBeReplaced), so
     * the two uses must stay the same string.
     */
    public static final String REGISTRATION_PROPERTYDESCRIPTION_PROPERTY = "registrationPropertyDescription";
    public static final String REQUIRES_INITCOOKIE_PROPERTY = "requiresInitCookies";
    public static final String RESOURCE_LIST_PROPERTY = "resourceList";
    public static final String LOCALES_PROPERTY = "locales";
    public static final String OFFERRED_PORTLET_PROPERTY = "offeredPortlets";
    public static final String USERCATEGORY_DESCRIPTION_PROPERTY = "userCategoryDescriptions";
    public static final String CUSTOMPROFILEITEM_DESCRIPTIOM_PROPERTY = "customProfileItemDescriptions";
    public static final String CUSTOMWINDOWSTATE_DESCRIPTION_PROPERTY = "customWindowStateDescriptions";
    public static final String CUSTOMMODE_DESCRIPTION_PROPERTY = "customModeDescriptions";


    //************************************************************
    //
    //   R e p o s i t o r y S e r v i c e D e s c r i p t i o n   I n t e r f a c e
    //
    //************************************************************
    /**
     * <p>
     * Returns whether the ServiceDescription requires registration.
     *
     *
     */
    public boolean isRequiresRegistration()
        throws ProducerException
    {
        try {
      // An unset property makes the unboxing throw NullPointerException, which is not caught here;
      // only a value of the wrong type is wrapped as ProducerException.
      return ((Boolean)getMutableRepositoryItem().getPropertyValue(
        REQUIRES_REGISTRATION_PROPERTY)).booleanValue();
    }
    catch (ClassCastException cce) {
      // Callers see only ProducerException; the cast failure is kept as the cause.
      throw new ProducerException(cce);
    }
  }

    /**
     * <p>
   * Sets whether the ServiceDescription requires registration.
     *
     *
     */
    public void setRequiresRegistration(boolean pRequiresRegistration)
      throws ProducerException
  {
      // Stored as a Boolean object, which is the type the getter casts to.
      getMutableRepositoryItem().setPropertyValue(
      REQUIRES_REGISTRATION_PROPERTY,
      Boolean.valueOf(pRequiresRegistration));

  }
    /**
     * <p>
   * Returns the offered portlets as an array of PortletDescription
   * objects built from the persistent child objects.
     *
     *
     */
    public PortletDescription[] getOfferedPortlets()
        throws ProducerException
    {
        try {

      // Builds plain WSRP objects from the cached child data objects. Returns null, not an empty
      // array, when there are no children.
      PortletDescription[] retArr = null;
      RepositoryPortletDescription dataObj = null;
      Iterator iterator = null;
      int i = 0;

      // retrieve all RepositoryPortletDescription PersistentObjects
      Set childSet = this.getOfferedPortletsDataObjects();

      // Null means the property is unset or empty. In that case nothing is cached, so the next
      // call reads the repository again.
      if (childSet == null) {
        return null;
      }

            // create PortletDescription array object
      retArr = new PortletDescription[childSet.size()];

            // Array order follows the iteration order of the child set, which is a HashSet when
            // built here, so no order is guaranteed. The persistent action of each child is not
            // checked. After setOfferedPortlets, children marked REMOVED are copied too, until add
            // or update clears the cached children.
            iterator = childSet.iterator();

      while (iterator.hasNext()) {
        // A child that is not a RepositoryPortletDescription ends the call with a
        // ProducerException.
        dataObj = (RepositoryPortletDescription)iterator.next();

        // initialize each PortletDescription object in the array
        retArr[i] = new PortletDescription();
        retArr[i].setDefaultMarkupSecure(dataObj.getDefaultMarkupSecure());
        retArr[i].setDescription(dataObj.getDescription());
        retArr[i].setDisplayName(dataObj.getDisplayName());
        retArr[i].setDoesUrlTemplateProcessing(dataObj.getDoesUrlTemplateProcessing());
        retArr[i].setGroupID(dataObj.getGroupID());
        retArr[i].setHasUserSpecificState(dataObj.getHasUserSpecificState());
        retArr[i].setKeywords(dataObj.getKeywords());
        retArr[i].setMarkupTypes(dataObj.getMarkupTypes());
        retArr[i].setOnlySecure(dataObj.getOnlySecure());
        retArr[i].setPortletHandle(dataObj.getPortletHandle());
        retArr[i].setShortTitle(dataObj.getShortTitle());
        retArr[i].setTemplatesStoredInSession(dataObj.getTemplatesStoredInSession());
        retArr[i].setTitle(dataObj.getTitle());
        retArr[i].setUserCategories(dataObj.getUserCategories());
        retArr[i].setUserContextStoredInSession(dataObj.getUserContextStoredInSession());
        retArr[i].setUserProfileItems(dataObj.getUserProfileItems());
        retArr[i].setUsesMethodGet(dataObj.getUsesMethodGet());

        i++;
      }

      return retArr;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }

    /**
     * <p>
   * The method to populate the RepositoryServiceDescription with array
   * of PortletDescription objects.
   * <p>
   * Internal PersistentObject data objects are created and stored as child
   * objects of RepositoryServiceDescription PersistentObject and will be
   * persisted to the respective Repository(MutableRepositoryItems) only when
   * user calls <code>add</code> or <code>update</code> or <code>remove</code>
   * method on parent object.
   * <p>
   * If pOfferedPortlets argument is null or empty, nothing is changed.
     *
     *
     */
    public void setOfferedPortlets(PortletDescription[] pOfferedPortlets)
        throws ProducerException
    {

        try {

      RepositoryPortletDescription dataObj = null;
      Iterator iterator = null;

      // if pOfferedPortlets argument is null or array length = 0, return
      if((pOfferedPortlets == null) || (pOfferedPortlets.length == 0)) {
        return;
      }

      // Existing children are loaded first so that their items can be scheduled for deletion
      // below.
      Set childSet = getOfferedPortletsDataObjects();
      Set repositoryItemSet = null;

      // update all the internal RepositoryPortletDescription data objects
      // persistent action to DELETE as a clean up operation
      if((childSet != null) && (!childSet.isEmpty())) {
        iterator = childSet.iterator();
        while(iterator.hasNext()) {
          dataObj = (RepositoryPortletDescription)iterator.next();
          // Old children stay in the child set, marked REMOVED, so that the next add or update
          // deletes their repository items. The property value itself is replaced below and lists
          // only the new items.
          dataObj.setPersistentAction(PersistentDataObject.REMOVED);
        }
      }

            // Only the new items go into this set. It replaces the property value wholesale.
            repositoryItemSet = new HashSet();

      // create childSet if not already created.
      if(childSet == null) {
        childSet = new HashSet();
      }

      for(int i=0; i < pOfferedPortlets.length; i++) {

        dataObj = (RepositoryPortletDescription)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.PORTLET_DESCRIPTION);

        initialize(null,dataObj);

        // initialize RepositoryPortletDescription object's properties using
        // PortletDescription property values
        dataObj.setDefaultMarkupSecure(pOfferedPortlets[i].getDefaultMarkupSecure());
        dataObj.setDescription(pOfferedPortlets[i].getDescription());
        dataObj.setDisplayName(pOfferedPortlets[i].getDisplayName());
        dataObj.setDoesUrlTemplateProcessing(pOfferedPortlets[i].getDoesUrlTemplateProcessing());
        dataObj.setGroupID(pOfferedPortlets[i].getGroupID());
        dataObj.setHasUserSpecificState(pOfferedPortlets[i].getHasUserSpecificState());
        dataObj.setKeywords(pOfferedPortlets[i].getKeywords());
        dataObj.setMarkupTypes(pOfferedPortlets[i].getMarkupTypes());
        dataObj.setOnlySecure(pOfferedPortlets[i].getOnlySecure());
        dataObj.setPortletHandle(pOfferedPortlets[i].getPortletHandle());
        dataObj.setShortTitle(pOfferedPortlets[i].getShortTitle());
        dataObj.setTemplatesStoredInSession(pOfferedPortlets[i].getTemplatesStoredInSession());
        dataObj.setTitle(pOfferedPortlets[i].getTitle());
        dataObj.setUserCategories(pOfferedPortlets[i].getUserCategories());
        dataObj.setUserContextStoredInSession(pOfferedPortlets[i].getUserContextStoredInSession());
        dataObj.setUserProfileItems(pOfferedPortlets[i].getUserProfileItems());

                dataObj.setUsesMethodGet((pOfferedPortlets[i].getUsesMethodGet()));

        // ADDED makes the next add or update create the item for this child.
        dataObj.setPersistentAction(PersistentDataObject.ADDED);
        childSet.add(dataObj);
        // Example: with 2 stored portlets and 3 passed in, the child set ends up with 5 objects (2
        // REMOVED, 3 ADDED), and the property holds the 3 new items.
        repositoryItemSet.add(dataObj.getMutableRepositoryItem());
      }

      // Nothing is written to the repository here. The property and child set change only in
      // memory until add or update runs.
      getMutableRepositoryItem().setPropertyValue(
        OFFERRED_PORTLET_PROPERTY, repositoryItemSet);

      // replace the existing set of child objects for this
      // property with the new child objects
      addChildObject(OFFERRED_PORTLET_PROPERTY, childSet);

    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }


  }

    /**
     * <p>
   * The <code>getOfferedPortletsDataObjects</code> method is used to
   * retrieve persistent objects (<code>RepositoryPortletDescription</code>)
   * for all values of OfferedPortlets.
     *
     *
     */
    public Set getOfferedPortletsDataObjects()
        throws ProducerException
    {
        try {

      RepositoryPortletDescription dataObj = null;
      Iterator iterator = null;

      // get the data objects that are already retrieved
      Set childSet = (Set)this.getChildObject(OFFERRED_PORTLET_PROPERTY);

      if(childSet != null) {
        return childSet;
      }

      // retrieve RepositoryItem Collection for this property
      Set repositoryItemSet = (Set)getMutableRepositoryItem().getPropertyValue(
        OFFERRED_PORTLET_PROPERTY);

      // Null or empty yields null, and no empty set is cached.
      if((repositoryItemSet == null) || (repositoryItemSet.isEmpty())) {
        return null;
      }

            childSet = new HashSet();
            iterator = repositoryItemSet.iterator();

      while(iterator.hasNext()) {

        RepositoryItem item = (RepositoryItem)iterator.next();

        dataObj = (RepositoryPortletDescription)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.PORTLET_DESCRIPTION);

        // initialize with Repository and the item's repository id
        this.initialize(null, dataObj, item.getRepositoryId());

        childSet.add(dataObj);
      }

      // add these child PersistentObjects as child objects of this
      // PersistentObject. This will update the child objects for the
      // collection property OFFERRED_PORTLET_PROPERTY
      addChildObject(OFFERRED_PORTLET_PROPERTY, childSet);

      return childSet;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }

    /**
     * <p>
   * This method is used to populate the RepositoryServiceDescription with
   * array of RepositoryPortletDescription persistent data objects.
   * <p>
   * RepositoryPortletDescription objects passed in this set are assumed to be
   * present as the child objects of this  RepositoryServiceDescription Object,
   * associated with MutableRepositoryItem collection property OfferedPortlets.
   * <p>
   * If the passed set contains an object that is not such a child object, or
   * one marked for addition, exception will be thrown.
     *
     *
     */
    public void setOfferedPortletsDataObjects(Set pOfferedPortletsSet)
        throws ProducerException
    {
        try {

      // Null or empty input is a no-op.
      if((pOfferedPortletsSet == null) || (pOfferedPortletsSet.isEmpty())) {
        return;
      }

      Set childSet = getOfferedPortletsDataObjects();
      Set repositoryItemSet = (Set)getMutableRepositoryItem().getPropertyValue(
        OFFERRED_PORTLET_PROPERTY);

      // The set passed in can only be reconciled against children that are loaded and items that
      // are stored. Either side being missing or empty is treated as an invalid argument.
      if((childSet == null) || (childSet.isEmpty()) ||
         (repositoryItemSet == null) || (repositoryItemSet.isEmpty())) {

        throw new IllegalChildObjectException(
          "Invalid set of Child object passedas argument");

      }

      RepositoryPortletDescription dataObj = null;
      Iterator iterator = pOfferedPortletsSet.iterator();

      while(iterator.hasNext()) {

        dataObj = (RepositoryPortletDescription)iterator.next();

        // check whether the passed set contains data objects that are present
        // in the child object set for this property in this object.
        if(!childSet.contains(dataObj)) {
          throw new IllegalChildObjectException(
            "Invalid set of Child object passedas argument");
        }

        // A REMOVED child has its item dropped from the property's item set. An ADDED child is
        // rejected. Any other action is left as is.
        switch(dataObj.getPersistentAction()) {

          case PersistentDataObject.REMOVED:

            // create iterator and find the corresponding RepositoryItem
            // from repository item in repositoryItemSet
            Iterator innerIter = repositoryItemSet.iterator();
            while(innerIter.hasNext()) {

              RepositoryItem item = (RepositoryItem)innerIter.next();

              // Matching is by repository id, and every item with that id is removed. The removal
              // edits, in place, the set returned by getPropertyValue; no setPropertyValue
              // follows.
              if(item.getRepositoryId().equals(dataObj.getMutableRepositoryItem().getRepositoryId())) {
                // Remove the corresponding item from its collection.
                innerIter.remove();
              }
            }

            break;

          case PersistentDataObject.ADDED:
            // throw an exception back to the caller
            throw new IllegalChildObjectException(
              "Invalid set of Child object passedas argument");

          default:
            break;
        }
      }
    }
    catch(ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }

    /**
     * <p>
   * This method can be used to add a single RepositoryPortletDescription
   * data object to RepositoryServiceDescription object, associated with property
   * OfferedPortlets. Existing child objects of the OfferedPortlets property
   * are kept; the new object is persisted to the repository using
   * <code>add</code> or <code>update</code> operation on
   * RepositoryServiceDescription object.
     *
     *
     */
    public void addOfferedPortlet(PortletDescription pPortletDescription)
        throws ProducerException
    {
        try {

      // Null input is a no-op.
      if(pPortletDescription == null) {
        return;
      }

      // get RepositoryItem Set Collection
      Set repositoryItemSet = (Set)getMutableRepositoryItem().getPropertyValue(
        OFFERRED_PORTLET_PROPERTY);
      // An unset property starts a new item set, which is written back below.
      if(repositoryItemSet == null) {
        repositoryItemSet = new HashSet();
      }

      Set childSet = getOfferedPortletsDataObjects();
      // The empty set is registered before the new child is added to it. The later childSet.add
      // therefore lands in the set already held as the child object.
      if(childSet == null) {
        childSet = new HashSet();
        addChildObject(OFFERRED_PORTLET_PROPERTY, childSet);
      }

      RepositoryPortletDescription dataObj =
        (RepositoryPortletDescription)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.PORTLET_DESCRIPTION);


      // initialize RepositoryPortletDescription object with Repository
      initialize(null, dataObj);

      // Only the new child is marked ADDED. Existing children keep their current action.
      dataObj.setPersistentAction(PersistentDataObject.ADDED);

      dataObj.setDefaultMarkupSecure(pPortletDescription.getDefaultMarkupSecure());
      dataObj.setDescription(pPortletDescription.getDescription());
      dataObj.setDisplayName(pPortletDescription.getDisplayName());
      dataObj.setDoesUrlTemplateProcessing(pPortletDescription.getDoesUrlTemplateProcessing());
      dataObj.setGroupID(pPortletDescription.getGroupID());
      dataObj.setHasUserSpecificState(pPortletDescription.getHasUserSpecificState());
      dataObj.setKeywords(pPortletDescription.getKeywords());
      dataObj.setMarkupTypes(pPortletDescription.getMarkupTypes());
      dataObj.setOnlySecure(pPortletDescription.getOnlySecure());
      dataObj.setPortletHandle(pPortletDescription.getPortletHandle());
      dataObj.setShortTitle(pPortletDescription.getShortTitle());
      dataObj.setTemplatesStoredInSession(pPortletDescription.getTemplatesStoredInSession());
      dataObj.setTitle(pPortletDescription.getTitle());
      dataObj.setUserCategories(pPortletDescription.getUserCategories());
      dataObj.setUserContextStoredInSession(pPortletDescription.getUserContextStoredInSession());
      dataObj.setUserProfileItems(pPortletDescription.getUserProfileItems());
      dataObj.setUsesMethodGet(pPortletDescription.getUsesMethodGet());

      // update the RepositoryItem collection with the new created property
      repositoryItemSet.add(dataObj.getMutableRepositoryItem());

      // Written back so that the property includes the new item even when the set was created
      // above.
      getMutableRepositoryItem().setPropertyValue(
        OFFERRED_PORTLET_PROPERTY, repositoryItemSet);

      childSet.add(dataObj);
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }

    // User Cagegory Description
    public ItemDescription[] getUserCategoryDescriptions()
        throws ProducerException
    {
    // Returns null when the children are already cached; see getItemDescriptionsForProperty.
    return getItemDescriptionsForProperty(USERCATEGORY_DESCRIPTION_PROPERTY);
  }

    public void setUserCategoryDescriptions(
    ItemDescription[] pUserCategoryDescriptions)
        throws ProducerException
    {
    // Replaces the stored descriptions, marking the old ones REMOVED; null or empty input is a
    // no-op.
    setItemDescriptionsForProperty(USERCATEGORY_DESCRIPTION_PROPERTY, pUserCategoryDescriptions);
  }

    // CustomUserProfileItem Description
    public ItemDescription[] getCustomUserProfileItemDescriptions()
        throws ProducerException
    {
    return getItemDescriptionsForProperty(CUSTOMPROFILEITEM_DESCRIPTIOM_PROPERTY);
  }

    public void setCustomUserProfileItemDescriptions(
    ItemDescription[] pCustomUserProfileItemDescriptions)
        throws ProducerException
    {
    setItemDescriptionsForProperty(CUSTOMPROFILEITEM_DESCRIPTIOM_PROPERTY,
                                   pCustomUserProfileItemDescriptions);
  }

    // CustomWindowsState Description
    public ItemDescription[] getCustomWindowStateDescriptions()
        throws ProducerException
    {
    return getItemDescriptionsForProperty(CUSTOMWINDOWSTATE_DESCRIPTION_PROPERTY);
  }

    public void setCustomWindowStateDescriptions(
    ItemDescription[] pCustomWindowStateDescriptions)
        throws ProducerException
    {
    setItemDescriptionsForProperty(CUSTOMWINDOWSTATE_DESCRIPTION_PROPERTY,
                                   pCustomWindowStateDescriptions);
  }

    // CustomModes Description
    public ItemDescription[] getCustomModeDescriptions()
        throws ProducerException
    {
    return getItemDescriptionsForProperty(CUSTOMMODE_DESCRIPTION_PROPERTY);
  }

    public void setCustomModeDescriptions(
    ItemDescription[] pCustomModeDescriptions)
        throws ProducerException
    {
    setItemDescriptionsForProperty(CUSTOMMODE_DESCRIPTION_PROPERTY,
                                   pCustomModeDescriptions);
  }


   /**
    *
    * This mehthod retrieves the CookieProtocol from the RepositoryObject
    * The CookieProtocol is stored as a string in Repository. So this method
    * constructs the CookieProtocol object by calling
    * <code>CookieProtocol.fromValue(String)</code>
     *
     *
    */
    public CookieProtocol getRequiresInitCookie()
        throws ProducerException
    {
        try {
      String value = (String)getMutableRepositoryItem().getPropertyValue(
        REQUIRES_INITCOOKIE_PROPERTY);
      // An unset property returns null without calling fromValue.
      if (value == null)
        return null;
      else
        return CookieProtocol.fromValue(value);
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }


   /**
    *
    * This mehthod sets the CookieProtocol value to the  RepositoryObject
    * The CookieProtocol is stored as a string in Repository. So this method
    * retrieves the string from the CookieProtocol and stores into Repository by
    * calling CookieProtocol.getValue()
     *
     *
    */
    public void setRequiresInitCookie(
    CookieProtocol pRequiresInitCookie)
        throws ProducerException
    {
        // Null is ignored, so this method cannot clear a stored value.
        if (pRequiresInitCookie != null)
            this.getMutableRepositoryItem().setPropertyValue(
        REQUIRES_INITCOOKIE_PROPERTY,
        pRequiresInitCookie.getValue());
  }


    /**
     * <p>
   * The method to retrieve ModelDescription from RepositoryServiceDescription object.
   * If the child object was already retrieved, null is returned.
   * <p>
   * Internal PersistentObject data objects are created and stored as child
   * objects of RepositoryServiceDescription PersistentObject and will be
   * persisted to the respective Repository(MutableRepositoryItems) only when
   * user calls <code>add</code> or <code>update</code> or <code>remove</code>
   * method on parent object.
     *
     *
     */
    public ModelDescription getRegistrationPropertyDescription()
        throws ProducerException
    {

        try {

      RepositoryModelDescription dataObj = null;
      ModelDescription modelDescription = null;

      // get the data objects that are already retrieved
      dataObj =
        (RepositoryModelDescription)this.getChildObject(REGISTRATION_PROPERTYDESCRIPTION_PROPERTY);
      // Because the cached child is not converted back, a second call returns null. remove() calls
      // this method only to load the child object and ignores the result.
      if (dataObj != null) {
        // already retrieved as a child object; nothing is rebuilt
        return modelDescription;
      }

      dataObj =
        (RepositoryModelDescription)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.MODEL_DESCRIPTION);

      RepositoryItem childItem =
        (RepositoryItem)getMutableRepositoryItem().
          getPropertyValue(REGISTRATION_PROPERTYDESCRIPTION_PROPERTY);

      // With no stored item, null is returned and no child is cached, so a later call tries again.
      if (childItem != null) {
        this.initialize(null, dataObj, childItem.getRepositoryId());
        modelDescription = new ModelDescription();
        modelDescription.setPropertyDescriptions(dataObj.getPropertyDescriptions());
        modelDescription.setModelTypes(dataObj.getModelTypes());
        modelDescription.setExtensions(dataObj.getExtensions());

        // Caching the loaded child lets remove() and update() act on it, and makes later calls to
        // this getter return null.
        addChildObject(REGISTRATION_PROPERTYDESCRIPTION_PROPERTY, dataObj);
      }

      return modelDescription;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }

  }


    /**
     * <p>
     * Sets the ModelDescription value.
     * The input ModelDescription value is set to its internal MutableRepositoryItem.
     *
     *
     */
    public void
        setRegistrationPropertyDescription(ModelDescription pRegistrationPropertyDescription)
        throws ProducerException
    {

      // Null is ignored, so the stored description cannot be cleared this way.
      if(pRegistrationPropertyDescription == null) {
          return;
        }

        try {

      RepositoryModelDescription dataObj = null;

      // create RepositoryModelDescription object
      dataObj =
        (RepositoryModelDescription)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.MODEL_DESCRIPTION);

      // check whether the previously set RepositoryItem is transient
      RepositoryItem previousItem =
        (RepositoryItem)getMutableRepositoryItem().
          getPropertyValue(REGISTRATION_PROPERTYDESCRIPTION_PROPERTY);

      // Only an item that already exists in the repository is scheduled for deletion. A transient
      // previous item was never stored, and setting the property below simply replaces it.
      if((previousItem != null) && !previousItem.isTransient()) {

        // if MutableRepositoryItem already exists in the
        // property of the parent item, then that MutableRepositoryItem needs
        // to be deleted, during update operation on parent item.

        // create a new ModelDescription instance to delete the existing
        // MutableRepositoryItem
        RepositoryModelDescription previousModelDescription =
          (RepositoryModelDescription)PersistentDataObjectFactory.getDataObject(
            PersistentDataObjectFactory.MODEL_DESCRIPTION);

        // This object is only a handle for deleting the old item by id; its properties are never
        // read.
        this.initialize(null, previousModelDescription, previousItem.getRepositoryId());

        // add this object as previous object, so that it can be deleted
        // when add/update transaction happens for the parent object.
        addChildObjectToBeReplaced(REGISTRATION_PROPERTYDESCRIPTION_PROPERTY, previousModelDescription);
      }

      // Unlike the other setters, initialize receives the property name here.
      this.initialize(REGISTRATION_PROPERTYDESCRIPTION_PROPERTY, dataObj);

      // set persistent action type
      dataObj.setPersistentAction(PersistentDataObject.ADDED);
      dataObj.setPropertyDescriptions(
        pRegistrationPropertyDescription.getPropertyDescriptions());
      dataObj.setModelTypes(pRegistrationPropertyDescription.getModelTypes());
      dataObj.setExtensions(pRegistrationPropertyDescription.getExtensions());
      //update the MutableRepositoryItem property.
      getMutableRepositoryItem().setPropertyValue(
        REGISTRATION_PROPERTYDESCRIPTION_PROPERTY,
        dataObj.getMutableRepositoryItem());
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }

    /**
     * <p>
     * method returns all supported locales of the RepositoryServiceDescription object
     * as an array of string.
     *
     *
     */
    public String[] getLocales()
        throws ProducerException
    {
        try {
      String[] retArr = null;
      // Locales are stored as a List. A value of another type ends in ProducerException, while a
      // non-String element makes toArray throw ArrayStoreException, which is not caught.
      List list =
        (List)getMutableRepositoryItem().getPropertyValue(LOCALES_PROPERTY);

      // Unset returns null, not an empty array.
      if(list != null) {
        retArr = new String[list.size()];
        retArr = (String[])list.toArray(retArr);
      }

      return retArr;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }

    /**
     * <p>
     * method sets all supported locales in an array of string to the RepositoryServiceDescription object.
     *
     * @param pLocales - string array of locales.
     *
     *
     */
    public void setLocales(String[] pLocales)
        throws ProducerException
    {
      // Null or empty input leaves the stored locales unchanged. Otherwise the array order is
      // kept, e.g. {"en", "fr"} is stored as the list [en, fr].
      if(pLocales != null && pLocales.length > 0) {
        List list = new ArrayList();
        for(int i = 0; i < pLocales.length; i++) {
          list.add(pLocales[i]);
        }
        this.getMutableRepositoryItem().setPropertyValue(LOCALES_PROPERTY,
          list);
      }

  }


    /**
     * <p>
     * This method retrieves the ResourceList object from the RepositoryServiceDescription object.
     * If the child object was already retrieved, the method returns null.
     *
     *
     */
    public ResourceList getResourceList()
        throws ProducerException
    {

        try {

      RepositoryResourceList dataObj = null;
      ResourceList resourceList = null;

      // get the data objects that are already retrieved
      dataObj =
        (RepositoryResourceList)this.getChildObject(RESOURCE_LIST_PROPERTY);
      // As with getRegistrationPropertyDescription, a cached child yields null. remove() calls
      // this only to load the child.
      if(dataObj != null) {
        return resourceList;
      }

      dataObj =
        (RepositoryResourceList)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.RESOURCE_LIST);

      RepositoryItem childItem =
        (RepositoryItem)getMutableRepositoryItem().
          getPropertyValue(RESOURCE_LIST_PROPERTY);

      // With no stored item, null is returned and nothing is cached.
      if(childItem != null) {
        this.initialize(null, dataObj, childItem.getRepositoryId());
        resourceList = new ResourceList();
        resourceList.setResources(dataObj.getResources());
        resourceList.setExtensions(dataObj.getExtensions());

        // Caching the loaded child lets remove() delete its item.
        addChildObject(RESOURCE_LIST_PROPERTY, dataObj);
      }

      return resourceList;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }

  }


    /**
     * <p>
     * This method sets the ResourcesList object to the RepositoryServiceDescription object.
     * The ResourcesList is not directly set to the RepositoryServiceDescription.
     * It is stored as a RepositoryItem in RepositoryServiceDescription object.
     * In order to do that, this method creates a RepositoryResourceList object and
     * stores ResourceList object in to the RepositoryResourceList object. RepositoryResourceList
     * object's getMutableRepositoryItem() method is used to retrieve RepositoryItem and
     * is used to set the RepositoryItem to RepositoryServiceDescription object
     * RepositoryItem.
     * <p>
     *
     * @param pResourceList- the ResourceList object.
     *
     *
     */
    public void setResourceList(ResourceList pResourceList)
        throws ProducerException
    {

      // Null is ignored, so the stored list cannot be cleared this way.
      if(pResourceList == null) {
          return;
        }

        try {

      RepositoryResourceList dataObj = null;

      dataObj =
        (RepositoryResourceList)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.RESOURCE_LIST);

      RepositoryItem previousItem =
        (RepositoryItem)getMutableRepositoryItem().
          getPropertyValue(RESOURCE_LIST_PROPERTY);

      // Only a stored, non-transient previous item needs deleting. A transient one is simply
      // replaced in the property.
      if((previousItem != null) && !previousItem.isTransient()) {

        // if MutableRepositoryItem already exists in the
        // property of the parent item, then that MutableRepositoryItem needs
        // to be deleted, during update operation on parent item.

        // create a new ResourceList instance to delete the existing
        // MutableRepositoryItem
        RepositoryResourceList previousResourceList =
          (RepositoryResourceList)PersistentDataObjectFactory.getDataObject(
            PersistentDataObjectFactory.RESOURCE_LIST);

        // A handle used only to delete the previous item by its repository id.
        this.initialize(null, previousResourceList, previousItem.getRepositoryId());

        // add this object as previous object, so that it can be deleted
        // when update transaction happens for the parent object.
        addChildObjectToBeReplaced(RESOURCE_LIST_PROPERTY, previousResourceList);
      }

      // Unlike the other setters, initialize receives the property name here.
      this.initialize(RESOURCE_LIST_PROPERTY, dataObj);

      // set persistent action type
      dataObj.setPersistentAction(PersistentDataObject.ADDED);
      dataObj.setResources(pResourceList.getResources());
      dataObj.setExtensions(pResourceList.getExtensions());

      // The parent's property now points at the new item, which is created when add or update
      // runs.
      getMutableRepositoryItem().setPropertyValue(
        RESOURCE_LIST_PROPERTY, dataObj.getMutableRepositoryItem());
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }


    //************************************************************
    //
    //   P e r s i s t e n t O b j e c t   I n t e r f a c e
    //
    //************************************************************
    /**
     * <p>
     * Returns the class descriptor name. RepositoryServiceDescription returns the ServiceDescription
     * descriptor from the Repository
     * <p>
     *
     *
     */
    @Override
    public String getItemDescriptorName()
    {
      return ITEM_DESCRIPTOR_NAME;
    }


    /**
     * <p>
     * The <code>add</code> method is used to implement add operation
     * on a MutableRepositoryItem associated with the <code>RepositoryServiceDescription</code>
     * PersistentObject. The PersistentObject data objects for the properties configured
     * as respective (repository item type) property types are added before
     * the item itself.
     *
     *
     */
    @Override
    public void add()
        throws ProducerException
    {
        // Stays true unless every step below completes, so the finally block rolls back on any
        // exception.
        boolean rollback = true;
        TransactionDemarcation td = null;

        // log debugging information
        if(this.getApplicationLogger().isLoggingDebug()) {
        this.getApplicationLogger().logDebug(
          "Adding the RepositoryServiceDescription object {RepositoryId=" +
          this.getMutableRepositoryItem().getRepositoryId() + "}");
        }

        try {

          // REQUIRED joins a transaction already in progress, or starts one if none is active.
          if(this.isTransactional()) {
        td = new TransactionDemarcation();
          td.begin(this.getTransactionManager(), TransactionDemarcation.REQUIRED);
      }

      // Children are added before the parent's own item, so the parent's item-valued properties
      // refer to items that already exist in the repository. The single-valued children come
      // first, then each collection.
      performPersistentActionOnChildObject(
        PersistentDataObject.ADDED, REGISTRATION_PROPERTYDESCRIPTION_PROPERTY,
        true);
      performPersistentActionOnChildObject(
        PersistentDataObject.ADDED, RESOURCE_LIST_PROPERTY, true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.ADDED, OFFERRED_PORTLET_PROPERTY, true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.ADDED, USERCATEGORY_DESCRIPTION_PROPERTY, true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.ADDED, CUSTOMPROFILEITEM_DESCRIPTIOM_PROPERTY,
        true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.ADDED, CUSTOMWINDOWSTATE_DESCRIPTION_PROPERTY,
        true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.ADDED, CUSTOMMODE_DESCRIPTION_PROPERTY, true);

      // add the item to the repository
      this.getMutableRepository().addItem(this.getMutableRepositoryItem());

      // log debugging information
      if(this.getApplicationLogger().isLoggingDebug()) {
        this.getApplicationLogger().logDebug(
          "Completed Adding the RepositoryServiceDescription object {RepositoryId=" +
          this.getMutableRepositoryItem().getRepositoryId() + "}");
      }

      // call clearChildObjects() to get rid of the pointers to the previous references.
      // After this call, get methods for the respective properties in this
      // object will retrieve the MutableRepositoryItems saved by this add operation.
          clearChildObjects();

          // Reached only after addItem and clearChildObjects succeed. On failure the cached
          // children are kept.
          rollback = false;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re) {
      throw new ProducerException(re);
    }
    catch (TransactionDemarcationException tde) {
      throw new ProducerException(tde);
    }
    finally {

          // td is non-null here whenever begin was attempted, because it is assigned before begin.
          // This relies on isTransactional returning the same value in the try and the finally.
          if(this.isTransactional()){
          try {
            // An exception thrown here replaces any exception already propagating from the try
            // block.
            td.end(rollback);
          }
          catch (TransactionDemarcationException tde) {
            if(this.getApplicationLogger().isLoggingError()) {
              this.getApplicationLogger().logError(tde);
            }

            throw new ProducerException(tde);
          }
        }
      }

    }

    /**
     * <p>
   * The <code>update</code> method is used to implement update
   * operation on a MutableRepositoryItem associated with the
   * <code>RepositoryServiceDescription</code> PersistentObject. The PersistentObject data
   * objects for the properties configured as respective (repository item
   * type) property types are updated before the item itself.
     *
     *
     */
    @Override
    public void update()
        throws ProducerException
    {

        // Stays true unless every step below completes, so the finally block rolls back on any
        // exception.
        boolean rollback = true;
        TransactionDemarcation td = null;

        // log debugging information
        if(this.getApplicationLogger().isLoggingDebug()) {
        this.getApplicationLogger().logDebug(
          "Updating the RepositoryServiceDescription object {RepositoryId=" +
          this.getMutableRepositoryItem().getRepositoryId() + "}");
        }

        try {

        if(this.isTransactional()) {
        td = new TransactionDemarcation();
          td.begin(this.getTransactionManager(), TransactionDemarcation.REQUIRED);
      }

      // Children are processed before the parent's item is updated, in the same order as add().
      // This covers deleting objects marked REMOVED or scheduled for replacement, and creating
      // ones marked ADDED.
      performPersistentActionOnChildObject(
        PersistentDataObject.MODIFIED, REGISTRATION_PROPERTYDESCRIPTION_PROPERTY,
        true);
      performPersistentActionOnChildObject(
        PersistentDataObject.MODIFIED, RESOURCE_LIST_PROPERTY, true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.MODIFIED, OFFERRED_PORTLET_PROPERTY, true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.MODIFIED, USERCATEGORY_DESCRIPTION_PROPERTY,
        true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.MODIFIED, CUSTOMPROFILEITEM_DESCRIPTIOM_PROPERTY,
        true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.MODIFIED, CUSTOMWINDOWSTATE_DESCRIPTION_PROPERTY,
        true);
      performPersistentActionOnChildCollection(
        PersistentDataObject.MODIFIED, CUSTOMMODE_DESCRIPTION_PROPERTY, true);


      // update the item to the repository
      this.getMutableRepository().updateItem(
        this.getMutableRepositoryItem());

      // log debugging information
      if(this.getApplicationLogger().isLoggingDebug()) {
        this.getApplicationLogger().logDebug(
          "Completed Updating the RepositoryServiceDescription object {RepositoryId=" +
          this.getMutableRepositoryItem().getRepositoryId() + "}");
      }

      // call clearChildObjects() to get rid of the pointers to the previous references.
      // After this call, get methods for the respective properties in this
      // object will retrieve the MutableRepositoryItems saved by this update operation.
          clearChildObjects();

          // Reached only after updateItem and clearChildObjects succeed.
          rollback = false;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re) {
      throw new ProducerException(re);
    }
    catch (TransactionDemarcationException tde) {
      throw new ProducerException(tde);
    }
    finally {

          // An exception thrown from end replaces any exception already propagating from the try
          // block.
          if(this.isTransactional()){
          try {
            td.end(rollback);
          }
          catch (TransactionDemarcationException tde) {
            if(this.getApplicationLogger().isLoggingError()) {
              this.getApplicationLogger().logError(tde);
            }

            throw new ProducerException(tde);
          }
        }
      }

  }


    /**
     * <p>
     * The <code>remove</code> method is used to implement remove operation
   * on a MutableRepositoryItem associated with the
   * <code>RepositoryServiceDescription</code> PersistentObject. The child
   * PersistentObjects associated with this are loaded and removed first,
   * then the item itself is removed.
     *
     *
     */
    @Override
    public void remove()
        throws ProducerException
    {
        // Stays true unless every step below completes, so the finally block rolls back on any
        // exception.
        boolean rollback = true;
        TransactionDemarcation td = null;

        // log debugging information
        if(this.getApplicationLogger().isLoggingDebug()) {
        this.getApplicationLogger().logDebug(
          "Removing the RepositoryServiceDescription object {RepositoryId=" +
          this.getMutableRepositoryItem().getRepositoryId() + "}");
        }

        try {

          if(this.isTransactional()) {
        td = new TransactionDemarcation();
          td.begin(this.getTransactionManager(), TransactionDemarcation.REQUIRED);
      }

      // load the registration property description child object
      this.getRegistrationPropertyDescription();

      // Acts only on children that are cached. The getter call just before it loads the child when
      // it is not cached yet.
      performPersistentActionOnChildObject(
        PersistentDataObject.REMOVED, REGISTRATION_PROPERTYDESCRIPTION_PROPERTY,
        true);

      // load the resource list child object
      this.getResourceList();

      performPersistentActionOnChildObject(
        PersistentDataObject.REMOVED, RESOURCE_LIST_PROPERTY, true);

      // load the offered portlets childset
      this.getOfferedPortletsDataObjects();

      // getOfferedPortletsDataObjects returns null and caches nothing when the property is empty,
      // so there may be nothing to remove.
      performPersistentActionOnChildCollection(
        PersistentDataObject.REMOVED, OFFERRED_PORTLET_PROPERTY, true);

      // load the user category descriptions childset
      this.getUserCategoryDescriptions();

      // The getter is called for its side effect of caching the children; its array result is
      // ignored.
      performPersistentActionOnChildCollection(
        PersistentDataObject.REMOVED, USERCATEGORY_DESCRIPTION_PROPERTY,
        true);

      // load the custom profile item descriptions childset
      this.getCustomUserProfileItemDescriptions();

      performPersistentActionOnChildCollection(
        PersistentDataObject.REMOVED,CUSTOMPROFILEITEM_DESCRIPTIOM_PROPERTY,
        true);

     // load the custom window state descriptions childset
      this.getCustomWindowStateDescriptions();

      performPersistentActionOnChildCollection(
        PersistentDataObject.REMOVED,CUSTOMWINDOWSTATE_DESCRIPTION_PROPERTY,
        true);

      // load the custom mode descriptions childset
      this.getCustomModeDescriptions();

      performPersistentActionOnChildCollection(
        PersistentDataObject.REMOVED,CUSTOMMODE_DESCRIPTION_PROPERTY,
        true);

        // remove current Item
        removeItem();

      // log debugging information
      if(this.getApplicationLogger().isLoggingDebug()) {
        this.getApplicationLogger().logDebug(
          "Completed Removing the RepositoryServiceDescription object {RepositoryId=" +
          this.getMutableRepositoryItem().getRepositoryId() + "}");
      }

      // call clearChildObjects() to get rid of the pointers to the previous references.
          clearChildObjects();

          // Reached only after the item is removed and the children cleared.
          rollback = false;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re) {
      throw new ProducerException(re);
    }
    catch (TransactionDemarcationException tde) {
      throw new ProducerException(tde);
    }
    finally {

          // An exception thrown from end replaces any exception already propagating from the try
          // block.
          if(this.isTransactional()){
          try {
            td.end(rollback);
          }
          catch (TransactionDemarcationException tde) {
            if(this.getApplicationLogger().isLoggingError()) {
              this.getApplicationLogger().logError(tde);
            }

            throw new ProducerException(tde);
          }
        }
      }

    }



    //************************************************************
    //
    //   U t i l i t y   M e t h o d s
    //
    //************************************************************


    // Builds ItemDescription objects for the given collection property;
    // returns null if the child objects were already retrieved.
    private ItemDescription[] getItemDescriptionsForProperty(String pPropertyName)
        throws ProducerException
    {
      try {
      ItemDescription[] retArr = null;
      RepositoryItemDescription dataObj = null;
      Set childSet = (Set)this.getChildObject(pPropertyName);

      // Cached children are not converted back, so only the first call after loading, or after
      // clearChildObjects, returns data.
      if (childSet != null) {
        return retArr;
      }
      Set repositoryItemSet = (Set)getMutableRepositoryItem().getPropertyValue(pPropertyName);

      // Null or empty yields null, and nothing is cached.
      if ((repositoryItemSet == null) || (repositoryItemSet.isEmpty())) {
        return null;
      }

      childSet = new HashSet();
      // The array is sized from the item set and filled in its iteration order.
      retArr = new ItemDescription[repositoryItemSet.size()];
      Iterator iterator = repositoryItemSet.iterator();
      int i = 0;
      while (iterator.hasNext()) {

        RepositoryItem item = (RepositoryItem)iterator.next();

        dataObj = (RepositoryItemDescription)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.ITEM_DESCRIPTION);

      // Binds the data object to the stored item by id, so the name and description below come
      // from that item.
      this.initialize(null, dataObj, item.getRepositoryId());
      retArr[i] = new ItemDescription();
      retArr[i].setItemName(dataObj.getItemName());
      retArr[i].setDescription(dataObj.getDescription());
      childSet.add(dataObj);
      i++;
      }

      // add these child PersistentObjects as child objects of this
      // PersistentObject for the given collection property
      addChildObject(pPropertyName, childSet);

      return retArr;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }


    private void setItemDescriptionsForProperty(String pPropertyName,
                                                ItemDescription[] pItemDescriptions)
        throws ProducerException
    {
        try {

      RepositoryItemDescription dataObj = null;
      Iterator iterator = null;

      // if pItemDescriptions argument is null or array length = 0, return
      if((pItemDescriptions == null) || (pItemDescriptions.length == 0)) {
        return;
      }

      // Existing children are loaded first so that they can be marked REMOVED. The getter is used
      // only for its caching side effect.
      Set childSet = (Set)this.getChildObject(pPropertyName);
      if (childSet == null) {
        this.getItemDescriptionsForProperty(pPropertyName);
        childSet = (Set)this.getChildObject(pPropertyName);
      }
      Set repositoryItemSet = null;

      // update all the internal RepositoryItemDescription data objects
      // persistent action to DELETE as a clean up operation
      if((childSet != null) && (!childSet.isEmpty())) {
        iterator = childSet.iterator();
        while(iterator.hasNext()) {
          dataObj = (RepositoryItemDescription)iterator.next();
          // Old children stay cached, marked REMOVED, so that the next add or update deletes their
          // items. The property lists only the new items.
          dataObj.setPersistentAction(PersistentDataObject.REMOVED);
        }
      }

            repositoryItemSet = new HashSet();

      // create childSet if not already created.
      if(childSet == null) {
        childSet = new HashSet();
      }

      for(int i=0; i < pItemDescriptions.length; i++) {

        dataObj = (RepositoryItemDescription)PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.ITEM_DESCRIPTION);

        // The two-argument initialize starts a new item for each description.
        this.initialize(null, dataObj);

            dataObj.setItemName(pItemDescriptions[i].getItemName());
        // A null description is not copied and leaves the new item's default value. Item names are
        // copied even when null.
        if(pItemDescriptions[i].getDescription() != null)
          dataObj.setDescription(pItemDescriptions[i].getDescription());

        // ADDED makes the next add or update create the item.
        dataObj.setPersistentAction(PersistentDataObject.ADDED);
        childSet.add(dataObj);
        repositoryItemSet.add(dataObj.getMutableRepositoryItem());
      }

      // The property is replaced with just the new items. Example: 2 stored descriptions and 3
      // passed in leave 5 cached children (2 REMOVED, 3 ADDED) and 3 items in the property.
      getMutableRepositoryItem().setPropertyValue(
        pPropertyName, repositoryItemSet);

      // replace the existing set of child objects for this
      // property with the new child objects
      addChildObject(pPropertyName, childSet);

    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }


  }


}

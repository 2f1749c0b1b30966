package atg.wsrp.producer.persistence.om;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.InvalidPropertyValueException;
import atg.wsrp.producer.persistence.PersistentDataObject;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;
import atg.wsrp.producer.persistence.PersistentDataObjectFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.Extension;
import oasis.names.tc.wsrp.v1.types.Resource;

/**
 * This is the data object class corresponding to the resourceList repository
 * item. This data object implements the interactions between the generic
 * Producer and the data object accordingly.
 */
public class RepositoryResourceList extends PersistentDataObjectAdapter {

    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryResourceList.java#2 $$Change: 651448 $";

    
    /**
     * Item-descriptor name returned by getItemDescriptorName() to identify the repository item
     * type.
     */
    public static final String ITEM_DESCRIPTOR_NAME = "resourceList";

    /**
     * Property names for the repository item.
     */
    public static final String RESOURCES_PROPERTY = "resources";
    public static final String EXTENSIONS_PROPERTY = "extensions";


    // -------------------------------------
    // Public methods
    // -------------------------------------

    /**
     * Returns a Resource[] copy of the Resource set. Returns null if the child
     * data-objects are already cached or if the property has no value.
     * 
     * @return Resource[] representation of the resourceSet set property.
     */
    public Resource[] getResources() throws ProducerException {
        try {
            Resource[] retArr = null;
            RepositoryResource dataObj = null;
            Iterator iterator = null;

            // A cached child set means this call returns null instead of the cached values.
            // setResources and remove call this method only to fill the cache and ignore the
            // result.
            Set childSet = (Set) getChildObject(RESOURCES_PROPERTY);
            if ( childSet != null ) {
                return retArr;
            }

            Set repositoryItemSet = (Set) getMutableRepositoryItem().getPropertyValue(RESOURCES_PROPERTY);
            // Nothing is cached on this path, so the next call reads the repository item again.
            if ( ( repositoryItemSet == null ) || ( repositoryItemSet.isEmpty() == true ) ) {
                return null;
            }

            childSet = new HashSet();
            // Array slots follow the iteration order of the repository's item set, one per item.
            retArr = new Resource[repositoryItemSet.size()];
            iterator = repositoryItemSet.iterator();

            int i = 0;
            while ( iterator.hasNext() ) {
                RepositoryItem item = (RepositoryItem) iterator.next();
                
                // A factory object of another type throws ClassCastException, which is rethrown as
                // ProducerException below.
                dataObj = (RepositoryResource) PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.RESOURCE);
                // provide the parent repository object for persistence actions to happen appropriately. in this case
                // we do not need to provide the parent repository item.
                initialize(null, dataObj, item.getRepositoryId());
                
                retArr[i] = new Resource();
                retArr[i].setResourceName(dataObj.getResourceName());
                retArr[i].setValues(dataObj.getValues());

                // Loaded children get no persistent action here. They only become REMOVED if
                // setResources replaces them.
                childSet.add(dataObj);

                i++;
            }

            // set the resources
            addChildObject(RESOURCES_PROPERTY, childSet);

            // return
            return retArr;
        }
        catch ( ClassCastException cce ) {
            throw new ProducerException(cce);
        }
    }

    /**
     * Sets the resources of this entity. The Resources will be stored in a set.
     * Note: The pResources Resource[] MUST NOT be null or empty. Throws
     * InvalidPropertyValueException in case it is.
     * 
     * @param pResources
     *            A Resource[] object representing the set of resources
     * @throws InvalidPropertyValueException
     *             if the pResources is null or empty.
     */
    public void setResources(Resource[] pResources) throws ProducerException {
        try {
            RepositoryResource dataObj = null;
            Iterator iterator = null;
            Set repositoryItemSet = null;
            
            // Rejected before any state changes, so a bad argument leaves the cache and the
            // repository item untouched.
            if ( ( pResources == null ) || ( pResources.length == 0 ) ) {
                throw new InvalidPropertyValueException(
                        "Trying set an empty/null Property-value for {resources} property of RepositoryResourceList"
                                + " data-object which is invalid");
            }

            // Check if the value for this property is set within the parent data-object. Fetch it if it is not set. If
            // the value is set then we need to mark the corresponding child object for removal.
            Set childSet = (Set) getChildObject(RESOURCES_PROPERTY);
            // Old children must be in the cache so they can be marked REMOVED below. Without this,
            // the old resource items would not be in the set that the persistence pass acts on.
            if ( childSet == null ) {
                getResources();
                // Still null when the property had no value, because getResources caches nothing
                // in that case.
                childSet = (Set) getChildObject(RESOURCES_PROPERTY);
            }

            // mark the old existing set child data-objects for removal as they have been replaced by the
            // new set
            if ( ( childSet != null ) && ( childSet.isEmpty() == false ) ) {
                iterator = childSet.iterator();
                while ( iterator.hasNext() ) {
                    dataObj = (RepositoryResource) iterator.next();
                    // Replaced children stay in the set, so one child set holds both REMOVED and
                    // ADDED objects until it is persisted.
                    dataObj.setPersistentAction(PersistentDataObject.REMOVED);
                }
            }

            // prepare child data-objects of parent property type
            repositoryItemSet = new HashSet();
            // Only null when the property had no earlier value.
            if ( childSet == null ) {
                childSet = new HashSet();
            }

            for ( int i = 0; i < pResources.length; i++ ) {
                // Each call creates a new child with its own new repository item. Existing items
                // are never reused, even for an unchanged resource name.
                dataObj = (RepositoryResource) PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.RESOURCE);
                // provide the new repository-item object here as the corresponding new child dataObj was being created.
                initialize(null, dataObj);
                
                // A null array element throws NullPointerException, which is not wrapped. Children
                // already added by then stay in the set, but the property is not yet updated.
                dataObj.setResourceName(pResources[i].getResourceName());
                dataObj.setValues(pResources[i].getValues());
                // mark the new child for creation
                dataObj.setPersistentAction(PersistentDataObject.ADDED);

                // cache it into the set of child data-objects corresponding to the property.
                childSet.add(dataObj);
                
                // add the new corresponding repository-item to the repository-item collection
                repositoryItemSet.add(dataObj.getMutableRepositoryItem());
            }

            // update the repository-item with the new repository-item representation
            getMutableRepositoryItem().setPropertyValue(RESOURCES_PROPERTY, repositoryItemSet);

            // set the resources
            addChildObject(RESOURCES_PROPERTY, childSet);
        }
        catch ( ClassCastException cce ) {
            throw new ProducerException(cce);
        }
    }

    /**
     * Not implemented.
     */
    public Extension[] getExtensions() throws ProducerException {
        return null;
    }

    /**
     * Not implemented.
     */
    public void setExtensions(Extension[] pExtensions) throws ProducerException {
        // not implemented.
    }

    /**
     * Returns the item-descriptor name corresponding to this DataObject.
     * 
     * @return the item-descriptor name associated with this data-object.
     */
    public String getItemDescriptorName() {
        return ITEM_DESCRIPTOR_NAME;
    }

    /**
     * Adds the collection ResourceList. An ProducerException is thrown in case
     * of any error. Please note that this method will result in adding the
     * collection of Resource data-objects this corresponds to into the database
     * along with the complete hierachy of them.
     * 
     * @throws ProducerException
     *             if there is any issue in adding the RepositoryResourceList
     *             repository item to the database.
     */
    public void add() throws ProducerException {
        // Stays true until every step succeeds, so any exception makes the finally block roll
        // back.
        boolean rollback = true;
        TransactionDemarcation td = null;

        if ( getApplicationLogger().isLoggingDebug() ) {
            getApplicationLogger().logDebug(
                    "Adding the RepositoryResourceList object {RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + "}");
        }

        try {
            // Initialize transaction
            if ( isTransactional() ) {
                td = new TransactionDemarcation();
                // REQUIRED joins a transaction already in progress or starts a new one.
                td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
            }

            // add the child collection first before the parent object is added in the repository
            performPersistentActionOnChildCollection(PersistentDataObject.ADDED, RESOURCES_PROPERTY, false);

            // add the repository item now
            getMutableRepository().addItem(getMutableRepositoryItem());

            if ( getApplicationLogger().isLoggingDebug() ) {
                getApplicationLogger().logDebug(
                        "Completed Adding the RepositoryResourceList object {RepositoryId=" + getMutableRepositoryItem().getRepositoryId()
                                + "}");
            }

            // clear child-objects
            clearChildObjects();
            // Must stay the last statement in the try block. Moving it earlier would commit after
            // a failed step.
            rollback = false;
        }
        catch ( ClassCastException cce ) {
            throw new ProducerException(cce);
        }
        catch ( RepositoryException re ) {
            throw new ProducerException(re);
        }
        catch ( TransactionDemarcationException tde ) {
            throw new ProducerException(tde);
        }
        finally {
            if ( isTransactional() ) {
                try {
                    td.end(rollback);
                }
                catch ( TransactionDemarcationException tde ) {
                    if ( getApplicationLogger().isLoggingError() ) {
                        getApplicationLogger().logError(tde);
                    }
                    // An exception thrown here replaces any exception already propagating from the
                    // try block.
                    throw new ProducerException(tde);
                }
            }
        }
    }

    /**
     * Updates the collection ResourceList. A ProducerException is thrown in
     * case of any error. Please note that this method will result in updating
     * the collection of Resource data-objects in database that this corresponds
     * to along with the complete hierachy of them.
     * 
     * @throws ProducerException
     *             if there is any issue in updating the RepositoryResourceList
     *             repository item to the database.
     */
    public void update() throws ProducerException {
        // Same transaction pattern as add(): roll back unless every step succeeds.
        boolean rollback = true;
        TransactionDemarcation td = null;

        if ( getApplicationLogger().isLoggingDebug() ) {
            getApplicationLogger().logDebug(
                    "Updating the RepositoryResourceList object {RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + "}");
        }

        try {
            // Initialize transaction
            if ( isTransactional() ) {
                td = new TransactionDemarcation();
                td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
            }

            // update the child collection first before the parent object is updated in the repository
            performPersistentActionOnChildCollection(PersistentDataObject.MODIFIED, RESOURCES_PROPERTY, false);

            // update the repository item now
            getMutableRepository().updateItem(getMutableRepositoryItem());

            if ( getApplicationLogger().isLoggingDebug() ) {
                getApplicationLogger().logDebug(
                        "Completed Updating the RepositoryResourceList object {RepositoryId=" + getMutableRepositoryItem().getRepositoryId()
                                + "}");
            }

            // clear child-objects
            clearChildObjects();
            // Must stay the last statement in the try block, as in add().
            rollback = false;
        }
        catch ( ClassCastException cce ) {
            throw new ProducerException(cce);
        }
        catch ( RepositoryException re ) {
            throw new ProducerException(re);
        }
        catch ( TransactionDemarcationException tde ) {
            throw new ProducerException(tde);
        }
        finally {
            if ( isTransactional() ) {
                try {
                    td.end(rollback);
                }
                catch ( TransactionDemarcationException tde ) {
                    if ( getApplicationLogger().isLoggingError() ) {
                        getApplicationLogger().logError(tde);
                    }
                    throw new ProducerException(tde);
                }
            }
        }
    }

    /**
     * Removes the collection ResourceList. A ProducerException is thrown in
     * case of any error. Please note that this method will result in removing
     * the collection of Resources data-objects in database that this
     * corresponds to along with the complete hierachy of them.
     * 
     * @throws ProducerException
     *             if there is any issue in removing the RepositoryResourceList
     *             repository item from the database.
     */
    public void remove() throws ProducerException {
        boolean rollback = true;
        TransactionDemarcation td = null;

        if ( getApplicationLogger().isLoggingDebug() ) {
            getApplicationLogger().logDebug(
                    "Removing the RepositoryResourceList object {RepositoryId=" + getMutableRepositoryItem().getRepositoryId() + "}");
        }

        // getResources() runs inside the transaction so the child set is loaded before the REMOVED
        // pass. If the children were already cached, that cached set is used as it is.
        try {
            // Initialize transaction
            if ( isTransactional() ) {
                td = new TransactionDemarcation();
                td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
            }

            // get the children to persist (and cache)
            getResources();

            // remove the child collection first before the parent object is transactionally removed in the repository
            performPersistentActionOnChildCollection(PersistentDataObject.REMOVED, RESOURCES_PROPERTY, false);

            // remove the repository item now
            removeItem();

            if ( getApplicationLogger().isLoggingDebug() ) {
                getApplicationLogger().logDebug(
                        "Completed Removing the RepositoryResourceList object {RepositoryId="
                                + getMutableRepositoryItem().getRepositoryId() + "}");
            }

            // clear child-objects
            clearChildObjects();
            // Must stay the last statement in the try block, as in add().
            rollback = false;
        }
        catch ( ClassCastException cce ) {
            throw new ProducerException(cce);
        }
        catch ( RepositoryException re ) {
            throw new ProducerException(re);
        }
        catch ( TransactionDemarcationException tde ) {
            throw new ProducerException(tde);
        }
        finally {
            if ( isTransactional() ) {
                try {
                    td.end(rollback);
                }
                catch ( TransactionDemarcationException tde ) {
                    if ( getApplicationLogger().isLoggingError() ) {
                        getApplicationLogger().logError(tde);
                    }
                    throw new ProducerException(tde);
                }
            }
        }
    }
}

package atg.wsrp.producer.persistence.om;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.PersistentDataObject;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;
import atg.wsrp.producer.persistence.PersistentDataObjectFactory;

import java.util.ArrayList;

import oasis.names.tc.wsrp.v1.types.Extension;
import oasis.names.tc.wsrp.v1.types.ModelTypes;
import oasis.names.tc.wsrp.v1.types.PropertyDescription;

/**
 * This class represents the ModelDescription RepositoryItem object and provides methods
 * that corresponds to the repository item's properties. 
 */
//-------------------------------------
public class RepositoryModelDescription extends PersistentDataObjectAdapter
{
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/" +
    "src/atg/wsrp/producer/persistence/om/RepositoryModelDescription.java#2 $" +
    "$Change: 651448 $";

  /**
   * Constant <code>ITEM_DESCRIPTOR_NAME="modelDescription"</code>
   */
  public static final String ITEM_DESCRIPTOR_NAME = "modelDescription";

  // repository item properties...
  /**
   * Constant <code>MODEL_TYPES_PROPERTY="modelTypes"</code>
   */
  public static final String MODEL_TYPES_PROPERTY = "modelTypes";
  /**
   * Constant <code>EXTENSIONS_PROPERTY="extensions"</code>
   */
  public static final String EXTENSIONS_PROPERTY = "extensions";
  /**
   * Constant <code>PROPERTY_DESCRIPTIONS_PROPERTY="propertyDescriptions"</code>
   */
  public static final String PROPERTY_DESCRIPTIONS_PROPERTY = "propertyDescriptions";

  /**
   * <p>getPropertyDescriptions.</p>
   *
   * @return an array of {@link oasis.names.tc.wsrp.v1.types.PropertyDescription} objects.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public PropertyDescription[] getPropertyDescriptions() throws ProducerException
  {
    PropertyDescription[] retArr = null;
    try {
      RepositoryPropertyDescription dataObj = null;
      java.util.Iterator iterator = null;
      java.util.List childList = null;

      //Try to get returning Array if its already stored in cache.
      childList = (java.util.List)getChildObject(
          RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY);
      // A cached list is preferred over the repository, so unsaved changes from
      // setPropertyDescriptions show up here. Entries flagged REMOVED are dropped; if all are, the
      // result is an empty array, not null.
      if (childList != null) {
        // build it from the cached data-objects, less those marked for removal
        java.util.List cachedList = new java.util.ArrayList();
        iterator = childList.iterator();
        while (iterator.hasNext()) {
          dataObj = (RepositoryPropertyDescription)iterator.next();
          if (dataObj.getPersistentAction() == PersistentDataObject.REMOVED) continue;
          PropertyDescription desc = new PropertyDescription();
          desc.setName(dataObj.getName());
          desc.setType(dataObj.getType());
          desc.setLabel(dataObj.getLabel());
          desc.setHint(dataObj.getHint());
          cachedList.add(desc);
        }
        return (PropertyDescription[])cachedList.toArray(new PropertyDescription[cachedList.size()]);
      }

      java.util.List repositoryItemSet =
        (java.util.List)getMutableRepositoryItem().getPropertyValue(
          RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY);
      // With no cache, a missing or empty repository list gives null and caches nothing, so the
      // next call reads the repository again.
      if (repositoryItemSet == null || repositoryItemSet.isEmpty()) return null;

      childList = new java.util.ArrayList();
      // The array is sized from the repository list, and one entry is filled per item in the same
      // order.
      retArr = new PropertyDescription[repositoryItemSet.size()];
      iterator = repositoryItemSet.iterator();
      int i = 0;
      while (iterator.hasNext()) {
        RepositoryItem item = (RepositoryItem)iterator.next();
        dataObj =
          (RepositoryPropertyDescription)
          PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.PROPERTY_DESCRIPTION);
        // The stored child's repository id is passed, tying this data object to that item before
        // its getters are read.
        initialize(null,dataObj, item.getRepositoryId());
        retArr[i] = new PropertyDescription();
        retArr[i].setName(dataObj.getName());
        retArr[i].setType(dataObj.getType());
        retArr[i].setLabel(dataObj.getLabel());
        retArr[i].setHint(dataObj.getHint());
        //Store the DataObject representation, so that it can reused when needed.
        childList.add(dataObj);
        i++;
      }
      //store in the Children cache.
      addChildObject(
        RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY, childList);
    }
    catch (ClassCastException cce) {
      // A stored value of an unexpected type is reported as ProducerException rather than an
      // unchecked exception.
      throw new ProducerException(cce);
    }
    return retArr;
  }

  /**
   * <p>setPropertyDescriptions.</p>
   *
   * @param pPropertyDescriptions an array of {@link oasis.names.tc.wsrp.v1.types.PropertyDescription} objects.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public void setPropertyDescriptions(PropertyDescription[] pPropertyDescriptions)
    throws ProducerException
  {
    try {
      RepositoryPropertyDescription dataObj = null;
      java.util.Iterator iterator = null;
      java.util.List repositoryItemSet = null;

      // A null or empty array leaves the stored descriptions untouched. Nothing is marked REMOVED,
      // so this call cannot be used to empty the list.
      if (pPropertyDescriptions == null || pPropertyDescriptions.length == 0) {
        //the same as (setPropertyDescriptions(null))
        return;
      }

      java.util.List childList = (java.util.List)getChildObject(
          RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY);

      // The cache must hold the current children before they are replaced, or the old items could
      // not be marked REMOVED below. This call fills the cache from the repository when it is
      // empty.
      if (childList == null) {
        getPropertyDescriptions();
        childList = (java.util.List)getChildObject(
            RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY);
      }
      if(childList != null && !childList.isEmpty())
      {
        //Gotto remove all the old items first...
        iterator = childList.iterator();
        while (iterator.hasNext()) {
          dataObj = (RepositoryPropertyDescription)iterator.next();
          // Old children stay in the cached list, flagged REMOVED, so the cascade in add or update
          // can act on them. getPropertyDescriptions skips them when reading.
          dataObj.setPersistentAction(PersistentDataObject.REMOVED);
        }
      }
      // The repository property is set to the new items only; the replaced ones remain only in the
      // cached child list.
      repositoryItemSet = new ArrayList();
      if(childList == null)
        childList = new java.util.ArrayList();
      for (int i = 0; i < pPropertyDescriptions.length; i++) {
        dataObj = (RepositoryPropertyDescription)
        PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.PROPERTY_DESCRIPTION);
        //Initialize the new data-object
        initialize(null,dataObj);
        // A null name or type makes the setters throw InvalidPropertyValueException, which stops
        // the replacement at that entry.
        dataObj.setName(pPropertyDescriptions[i].getName());
        dataObj.setType(pPropertyDescriptions[i].getType());
        dataObj.setLabel(pPropertyDescriptions[i].getLabel());
        dataObj.setHint(pPropertyDescriptions[i].getHint());
        //Set its PersistentAction to ADD
        dataObj.setPersistentAction(PersistentDataObject.ADDED);
        //Store the DataObject representation in the internal childList bcze
        //it can be used for further opns. on the child data-objects
        //instead of creating new ones every time.
        childList.add(dataObj);
        //Update corresponding repositoryItems list with MutableRepository version of the Repository item...

        repositoryItemSet.add(dataObj.getMutableRepositoryItem());
      }
      getMutableRepositoryItem().setPropertyValue(
        RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY,repositoryItemSet);
      //store in the Children cache.
      addChildObject(
        RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY, childList);
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  }


  /**
   * <p>getModelTypes.</p>
   *
   * @return a {@link oasis.names.tc.wsrp.v1.types.ModelTypes} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  //[ToDo] not available in RepositoryModel
  public ModelTypes getModelTypes() throws ProducerException
  {
    return null;
  }
  //-------------------------------------
  //[ToDo] not available in RepositoryModel
  /**
   * <p>setModelTypes.</p>
   *
   * @param pModelTypes a {@link oasis.names.tc.wsrp.v1.types.ModelTypes} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  public void setModelTypes(ModelTypes pModelTypes) throws ProducerException
  {

  }

  /**
   * <p>getExtensions.</p>
   *
   * @return an array of {@link oasis.names.tc.wsrp.v1.types.Extension} objects.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //[ToDo] not available in RepositoryModel
  //-------------------------------------
  public Extension[] getExtensions() throws ProducerException
  {
    return null;
  }
  //-------------------------------------
  //[ToDo] not available in RepositoryModel
  /**
   * <p>setExtensions.</p>
   *
   * @param pExtensions an array of {@link oasis.names.tc.wsrp.v1.types.Extension} objects.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  public void setExtensions(Extension[] pExtensions) throws ProducerException
  {

  }
  //-------------------------------------
  /** {@inheritDoc} */
  public String getItemDescriptorName()
  {
    return RepositoryModelDescription.ITEM_DESCRIPTOR_NAME;
  }

  //Handle persistent action objects..


  /**
   * <p>add.</p>
   *
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public void add() throws ProducerException
  {
    // This stays true unless every step in the try completes, so any exception ends the
    // transaction with rollback.
    boolean rollback = true;
    atg.dtm.TransactionDemarcation td= null;
    if (getApplicationLogger().isLoggingDebug())
    {
      getApplicationLogger().logDebug(
        "Adding the RepositoryModelDescription" +
          " object {RepositoryId=" +
          getMutableRepositoryItem().getRepositoryId() + "}");
    }

    try {
      //if its supports TransactionManager, start a transaction to perform persistent-ops.
      if (isTransactional()){
        td = new atg.dtm.TransactionDemarcation();
        // REQUIRED joins a transaction already active on this thread and otherwise starts one, so
        // the children and this item commit or roll back together.
        td.begin(getTransactionManager(), atg.dtm.TransactionDemarcation.REQUIRED);
      }

      //First perform the persistent action on all children - cascaded add operation...
      performPersistentActionOnChildCollection(
        PersistentDataObject.ADDED,
        RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY,true);
      //Now add the model description object format...
      getMutableRepository().addItem(getMutableRepositoryItem());

      if (getApplicationLogger().isLoggingDebug())
      {
        getApplicationLogger().logDebug(
          "Completed Adding the RepositoryModelDescription" +
            " object {RepositoryId=" +
            getMutableRepositoryItem().getRepositoryId() + "}");
      }
      //now clear all children cache objects...
      clearChildObjects();
      //now if we come here
      rollback = false;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re) {
      throw new ProducerException(re);
    }
    catch(atg.dtm.TransactionDemarcationException tde){
      throw new ProducerException(tde);
    }finally {
      try {
        if (isTransactional()){
          // td is only created when isTransactional() was true at begin, so this depends on it
          // giving the same answer here.
          td.end(rollback);
        }
      }catch (atg.dtm.TransactionDemarcationException tde)
      {
        if (getApplicationLogger().isLoggingError())
          getApplicationLogger().logError(tde);
        // The end failure is logged and rethrown. Because it is thrown from finally, it replaces
        // any exception the try block already raised.
        throw new ProducerException(tde);
      }
    }
  }

  //-------------------------------------
  /**
   * <p>update.</p>
   *
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  public void update() throws ProducerException
  {
    boolean rollback = true;
    atg.dtm.TransactionDemarcation td= null;
    if (getApplicationLogger().isLoggingDebug())
    {
      getApplicationLogger().logDebug(
        "Updating the RepositoryModelDescription" +
          " object {RepositoryId=" +
          getMutableRepositoryItem().getRepositoryId() + "}");
    }

    try {
      //if its supports TransactionManager, start a transaction to perform persistent-ops.
      if (isTransactional()){
        td = new atg.dtm.TransactionDemarcation();
        // This uses the same demarcation as add: the children are written first, then this item,
        // all in one transaction.
        td.begin(getTransactionManager(), atg.dtm.TransactionDemarcation.REQUIRED);
      }

      //First perform the persistent action on all children - cascaded update operation...
      performPersistentActionOnChildCollection(
        PersistentDataObject.MODIFIED,
        RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY, true);
      //Now update the model description object format...
      getMutableRepository().updateItem(getMutableRepositoryItem());

      if (getApplicationLogger().isLoggingDebug())
      {
        getApplicationLogger().logDebug(
          "Completed Updating the RepositoryModelDescription" +
            " object {RepositoryId=" +
            getMutableRepositoryItem().getRepositoryId() + "}");
      }
      //now clear all children cache objects...
      clearChildObjects();
      //now if we come here
      rollback = false;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re) {
      throw new ProducerException(re);
    }
    catch(atg.dtm.TransactionDemarcationException tde){
      throw new ProducerException(tde);
    }finally {
      try {
        if (isTransactional()){
          td.end(rollback);
        }
      }catch (atg.dtm.TransactionDemarcationException tde)
      {
        if (getApplicationLogger().isLoggingError())
          getApplicationLogger().logError(tde);
        throw new ProducerException(tde);
      }
    }
  }
  //-------------------------------------
  /**
   * <p>remove.</p>
   *
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  public void remove() throws ProducerException
  {
    boolean rollback = true;
    atg.dtm.TransactionDemarcation td= null;
    if (getApplicationLogger().isLoggingDebug())
    {
      getApplicationLogger().logDebug(
        "Removing the RepositoryModelDescription" +
          " object {RepositoryId=" +
          getMutableRepositoryItem().getRepositoryId() + "}");
    }

    try {
      //if its supports TransactionManager, start a transaction to perform persistent-ops.
      if (isTransactional()){
        td = new atg.dtm.TransactionDemarcation();
        // The same REQUIRED demarcation covers loading the children, cascading their removal and
        // removing this item.
        td.begin(getTransactionManager(), atg.dtm.TransactionDemarcation.REQUIRED);
      }
      //Load the child data-objects into the cache so that they can be removed.
      getPropertyDescriptions();
      //First perform the persistent action on all children - cascaded remove operation...
      performPersistentActionOnChildCollection(
        PersistentDataObject.REMOVED,
        RepositoryModelDescription.PROPERTY_DESCRIPTIONS_PROPERTY, true);

      //Now remove the model description object format...
      removeItem();

      if (getApplicationLogger().isLoggingDebug())
      {
        getApplicationLogger().logDebug(
          "Completed Removing the RepositoryModelDescription" +
            " object {RepositoryId=" +
            getMutableRepositoryItem().getRepositoryId() + "}");
      }
      //now clear all children cache objects...
      clearChildObjects();
      //now if we come here
      rollback = false;
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re) {
      throw new ProducerException(re);
    }
    catch(atg.dtm.TransactionDemarcationException tde){
      throw new ProducerException(tde);
    }finally {
      try {
        if (isTransactional()){
          td.end(rollback);
        }
      }catch (atg.dtm.TransactionDemarcationException tde)
      {
        if (getApplicationLogger().isLoggingError())
          getApplicationLogger().logError(tde);
        throw new ProducerException(tde);
      }
    }
  }
}
// end of class

/*
 * Base for data objects that persist themselves as one item in an ATG mutable repository and track
 * named child objects. A caller wires in a logger and repository, then gives an id, an item, or
 * neither; the item is fetched for update lazily by id or made through createItem. Subclasses
 * supply the item descriptor name and the add, update and remove steps, and register children
 * through addChildObject or the initialize helpers, which hand this object's logger and repository
 * to each child. The two performPersistentAction helpers then call add, update or remove on a
 * named child or on every element of a child collection, chosen from the requested action and each
 * child's own action flag.
 */
package atg.wsrp.producer.persistence;

import atg.adapter.util.RepositoryUtils;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryImpl;
import atg.wsrp.producer.ProducerException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.TransactionManager;

public abstract class PersistentDataObjectAdapter implements PersistentDataObject {

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/PersistentDataObjectAdapter.java#2 $$Change: 651448 $";

  protected ApplicationLogging mLogger;
  /**
   * Used only while mRepositoryItem is null, as the id passed to getItemForUpdate.
   */
  protected String mRepositoryId;
  protected MutableRepositoryItem mRepositoryItem;
  protected MutableRepository mRepository;

  /**
   * True only after setMutableRepository received a RepositoryImpl, which is also the only source
   * of mTransactionManager.
   */
  protected boolean mTransactional = false;
  protected TransactionManager mTransactionManager;
  /**
   * Property name to child (PersistentDataObject, Map, Set or List); null until the first
   * addChildObject call.
   */
  protected HashMap mChildObjects;
  /**
   * Property name to the earlier child that the ADDED case of performPersistentActionOnChildObject
   * removes before adding the new one.
   */
  protected HashMap mChildObjectsToBeReplaced;

  /**
   * This object's own action flag, which a parent's performPersistentAction helpers compare
   * against to decide whether to call add, update or remove.
   */
  protected int mPersistentActionType = UNSPECIFIED;

  /**
   * Set the ATG application logger.
   *
   * @param pLogger The ATG application logger.
   */
  public void setApplicationLogger(ApplicationLogging pLogger) {
    mLogger = pLogger;
  } // end setApplicationLogger

  /**
   * Set the ATG mutable repository.
   *
   * @param pRepository The mutable repository.
   */
  public void setMutableRepository(MutableRepository pRepository) {
    mRepository = pRepository;

    // Any other repository type leaves the flag and manager unchanged, so a fresh object stays
    // non-transactional with a null manager.
    if (mRepository instanceof RepositoryImpl) {
      mTransactional = true;
      mTransactionManager = ((RepositoryImpl)mRepository).getTransactionManager();
    }
  } // end setMutableRepository

  /**
   * Set the repository Id.
   *
   * @param pRepositoryId The repository Id.
   */
  public void setRepositoryId(String pRepositoryId) {
    mRepositoryId = pRepositoryId;
  } // end setRepositoryId

  /**
   * Set the repository item.
   *
   * @param pRepositoryItem The repository item.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  } // end setRepositoryItem

  /**
   * Get the mutable repository item
   *
   * @return The mutable repository item.
   */
  public MutableRepositoryItem getMutableRepositoryItem() throws NotInitializedException {
    // A cached item always wins, so a later setRepositoryId has no effect once an item is held;
    // the fetched item is cached for later calls.
    if (mRepositoryItem != null) {
      return mRepositoryItem;
    } else if (mRepository != null && mRepositoryId != null && getItemDescriptorName() != null) {
      try {
        mRepositoryItem = mRepository.getItemForUpdate(mRepositoryId, getItemDescriptorName());
      } catch(RepositoryException re){
        // The RepositoryException is kept as the cause rather than returned as null.
        throw new NotInitializedException(re);
      }
      return mRepositoryItem;
    }
    throw new NotInitializedException("Data-Object not properly initialized " +
                      "either RepositoryId/ItemDescriptorName or Repository itself is not set");
  } // end getMutableRepositoryItem

  public void createRepositoryItem() throws ProducerException{
    // A no-op when an item is already held; mRepositoryId is not consulted, so this always makes a
    // new item when none is cached.
    if (mRepositoryItem != null) {
      return;
    } else if (mRepository != null  && getItemDescriptorName() != null) {
      try{
        mRepositoryItem = mRepository.createItem(getItemDescriptorName());
        return;
      } catch(RepositoryException re){
        throw new NotInitializedException(re);
      }
    }
    throw new NotInitializedException("Data-Object not properly initialized: "+
                                      "Missing ItemDescriptorName or Repository"+
                                      "not set for the associated RepositoryItem");
  } // end createRepositoryItem

  public int getPersistentAction(){
     return mPersistentActionType;
  }

  public void setPersistentAction(int pActionType){
     mPersistentActionType = pActionType;
  }

  /**
   * Used to fetch, create and remove the item; a null name makes getMutableRepositoryItem and
   * createRepositoryItem throw NotInitializedException.
   */
  public abstract String getItemDescriptorName();

  public abstract void add() throws ProducerException;
  public abstract void update() throws ProducerException;
  public abstract void remove() throws ProducerException;

  protected ApplicationLogging getApplicationLogger() {
    return mLogger;
  } // end getApplicationLogger()

  protected MutableRepository getMutableRepository() throws NotInitializedException {
    // Throws instead of returning null, so callers can chain calls on the result.
    if (mRepository == null) {
      throw new NotInitializedException("Data-Object not properly initialized: "+
                                        " Repository is not set");
    }
    return mRepository;
  } // end getMutableRepository

  protected void addChildObject(String pPropertyName, Object pObject) throws ProducerException{
    // Null and every other type are rejected; adding a second child under the same name replaces
    // the first.
    if (pObject != null && (pObject instanceof PersistentDataObject  || pObject instanceof Map ||
                          pObject instanceof Set || pObject instanceof List)) {
      if (mChildObjects == null) {
        mChildObjects = new HashMap();
      }
      mChildObjects.put(pPropertyName, pObject);
    } else {
      throw new IllegalChildObjectException("Illegal type of ChildObject being added, allowed "+
                                  "types are: atg.wsrp.producer.persistent.PersistentDataObject,java.util.Map,"+
                                   "java.util.Set,java.util.List");
    }
  } // end addChildObject

  protected Object getChildObject(String pPropertyName){
    // Returns null both when nothing was ever added and when the name has no entry.
    if (mChildObjects == null) {
      return null;
    }
    return mChildObjects.get(pPropertyName);
  } // end getChildObject

  protected void addChildObjectToBeReplaced(String pPropertyName, Object pObject) throws ProducerException{
    // Same type rules as addChildObject but stored in the separate replacement map.
    if (pObject != null && (pObject instanceof PersistentDataObject  || pObject instanceof Map ||
                            pObject instanceof Set || pObject instanceof List)) {
      if (mChildObjectsToBeReplaced == null) {
        mChildObjectsToBeReplaced = new HashMap();
      }
      mChildObjectsToBeReplaced.put(pPropertyName, pObject);
    } else {
      throw new IllegalChildObjectException("Illegal type of ChildObject being added to, to replace-list, allowed "+
                                  "types are: atg.wsrp.producer.persistent.PersistentDataObject,java.util.Map,"+
                                  "java.util.Set,java.util.List");
    }
  } // end addChildObjectToBeReplaced

  /**
   * Reads the replacement map filled by addChildObjectToBeReplaced.
   */
  protected Object getChildObjectToBeRemoved(String pPropertyName){
    if (mChildObjectsToBeReplaced == null) {
      return null;
    }
    return mChildObjectsToBeReplaced.get(pPropertyName);
  } // end getChildObjectToBeRemoved

  protected void clearChildObjects(){
    // Empties the maps but keeps them, and leaves both null if they were never created.
    if (mChildObjects != null) {
      mChildObjects.clear();
    }
    if (mChildObjectsToBeReplaced != null) {
      mChildObjectsToBeReplaced.clear();
    }
  } // end clearChildObjects

  protected boolean isTransactional() {
    return mTransactional;
  } // end isTransactional()

  protected TransactionManager getTransactionManager() {
    return mTransactionManager;
  } // end getTransactionManager()

  /**
   * The repository must be set on the child before createRepositoryItem, or the child throws
   * NotInitializedException; a null name configures the child without registering it.
   */
  protected void initialize(String pName, PersistentDataObject pDataObj) throws ProducerException{
    pDataObj.setApplicationLogger(mLogger);
    pDataObj.setMutableRepository(mRepository);
    pDataObj.createRepositoryItem();
    if (pName != null) {
      addChildObject(pName, pDataObj);
    }
  } // end initialize

  /**
   * The child's item is not fetched here; it is loaded later by the child's
   * getMutableRepositoryItem using this id.
   */
  protected void initialize(String pName, PersistentDataObject pDataObj, String pRepositoryId) throws ProducerException{
    pDataObj.setApplicationLogger(mLogger);
    pDataObj.setMutableRepository(mRepository);
    pDataObj.setRepositoryId(pRepositoryId);
    if (pName != null) {
      addChildObject(pName, pDataObj);
    }
  } // end initialize

  /**
   * The given item is held directly, so the child never looks it up by id.
   */
  protected void initialize(String pName, PersistentDataObject pDataObj, MutableRepositoryItem pRepositoryItem) throws ProducerException{
    pDataObj.setApplicationLogger(mLogger);
    pDataObj.setMutableRepository(mRepository);
    pDataObj.setRepositoryItem(pRepositoryItem);
    if (pName != null) {
      addChildObject(pName, pDataObj);
    }
  } // end initialize

  protected void removeItem() throws RepositoryException, NotInitializedException {
    // References to the item held by other items are cleared first, then the item is deleted by
    // its own repository id and this object's descriptor name.
    RepositoryUtils.removeReferencesToItem(getMutableRepositoryItem());
    getMutableRepository().removeItem(getMutableRepositoryItem().getRepositoryId(), getItemDescriptorName());
  } // end removeItem

  /**
   * pActionType is the parent's action; for example, with parent ADDED and a child flagged ADDED,
   * any replacement child is removed first, then child.add() runs, while a child flagged MODIFIED
   * under ADDED is left untouched.
   */
  protected void performPersistentActionOnChildObject(int pActionType, String pPropertyName, boolean pNullable) throws ProducerException{
    PersistentDataObject childObject = null;
    try {
      // A Map, Set or List stored under this name fails this cast and is rethrown as
      // ProducerException by the catch below.
      childObject = (PersistentDataObject)getChildObject(pPropertyName);

      // Only an ADDED action on a non-nullable property demands a child; every other case just
      // skips a missing one.
      if (childObject == null && pActionType == PersistentDataObject.ADDED && !pNullable) {
        throw new ProducerException("Property " + pPropertyName + " cannot be null/empty");
      }

      switch (pActionType) {
        case PersistentDataObject.ADDED:
          // Removing the old value before adding the new one makes replacement run as remove then
          // add.
          PersistentDataObject previousChildObject = (PersistentDataObject)getChildObjectToBeRemoved(pPropertyName);
          if (previousChildObject != null) {
            previousChildObject.remove();
          }
          if (childObject != null && childObject.getPersistentAction() == PersistentDataObject.ADDED){
            childObject.add();
          }
          break;
        case PersistentDataObject.MODIFIED:
          // An update runs only when the child is itself flagged MODIFIED.
          if ((childObject != null) && (childObject.getPersistentAction() == PersistentDataObject.MODIFIED)) {
            childObject.update();
          }
          break;
        case PersistentDataObject.REMOVED:
          // Removal ignores the child's own flag.
          if (childObject != null) {
            childObject.remove();
          }
          break;
        default:
          // Any other action only logs at debug; reading the repository id here can still throw
          // NotInitializedException.
          if (getApplicationLogger().isLoggingDebug()) {
            getApplicationLogger().logDebug("For RepositoryServiceDescription object {RepositoryId="+getMutableRepositoryItem().getRepositoryId() +
                                              "Value for property "+pPropertyName + " not persisted");
          }
      }
    } catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
  } // end performPersistentActionOnChildObject(int, String, boolean)


  /**
   * Collection form of the single-child helper: a Map contributes its values through entrySet, a
   * Set or List is walked directly, and each element must be a PersistentDataObject or a
   * ClassCastException is rethrown.
   */
  protected void performPersistentActionOnChildCollection(int pActionType, String pPropertyName, boolean pNullable) throws ProducerException{
    PersistentDataObject childObject = null;
    Collection childCollection = null;
    Iterator iterator = null;
    boolean isMap = false;
    try {
      if (getChildObject(pPropertyName) instanceof Map){
        childCollection = ((Map)getChildObject(pPropertyName)).entrySet();
        isMap = true;
      } else {
        childCollection = (Collection)getChildObject(pPropertyName);
      }

      // A missing or empty collection is an error only for ADDED on a non-nullable property;
      // otherwise the method returns before the switch, so nothing is logged.
      if (childCollection == null || childCollection.isEmpty()) {
        if (pActionType == PersistentDataObject.ADDED && !pNullable) {
          throw new ProducerException("Property " + pPropertyName + " cannot be null/empty");
        } else {
          return;
        }
      }

      switch (pActionType) {
        case PersistentDataObject.ADDED:
          for (iterator = childCollection.iterator(); iterator.hasNext();) {
            if(isMap){
              childObject = (PersistentDataObject)((Map.Entry)iterator.next()).getValue();
            } else{
              childObject = (PersistentDataObject)iterator.next();
            }
            // Only children flagged ADDED whose item is still transient are added; already
            // persisted items are skipped.
            if (childObject.getPersistentAction() == PersistentDataObject.ADDED &&
                       childObject.getMutableRepositoryItem().isTransient()){
              childObject.add();
            }
          }
          break;
        case PersistentDataObject.MODIFIED:
          // Each child is dispatched by its own flag; for example, a list holding a transient
          // ADDED child, a persisted MODIFIED child and an UNSPECIFIED child gives add, update,
          // then nothing.
          for (iterator = childCollection.iterator(); iterator.hasNext();) {
            if(isMap){
              childObject = (PersistentDataObject)((Map.Entry)iterator.next()).getValue();
            } else{
              childObject = (PersistentDataObject)iterator.next();
            }
            if (childObject.getPersistentAction() == PersistentDataObject.ADDED &&
                       childObject.getMutableRepositoryItem().isTransient()){
              childObject.add();
            } else if (childObject.getPersistentAction() == PersistentDataObject.MODIFIED &&
                       ! childObject.getMutableRepositoryItem().isTransient() ){
              childObject.update();
            } else if (childObject.getPersistentAction() == PersistentDataObject.REMOVED &&
                       ! childObject.getMutableRepositoryItem().isTransient()){
              childObject.remove();
            }
          }
          break;
        case PersistentDataObject.REMOVED:
          // Under a parent REMOVED, each child's own flag is ignored.
          for (iterator = childCollection.iterator(); iterator.hasNext();) {
            if(isMap){
              childObject = (PersistentDataObject)((Map.Entry)iterator.next()).getValue();
            } else{
              childObject = (PersistentDataObject)iterator.next();
            }

            // transient items were never stored, so only persisted ones are removed

            if (!childObject.getMutableRepositoryItem().isTransient()) {
              childObject.remove();
            }
          }
          break;
        default:
          // Same debug-only path as in the single-child helper.
          if (getApplicationLogger().isLoggingDebug()) {
            getApplicationLogger().logDebug("For RepositoryServiceDescription object {RepositoryId="+getMutableRepositoryItem().getRepositoryId() +
                                              "Value for property "+pPropertyName + " not persisted");
          }
      }
    } catch (ClassCastException cce) {
      // Wraps cast failures from either the collection lookup or its elements.
      throw new ProducerException(cce);
    }
  } // end performPersistentActionOnChildCollection(int, String, boolean)
}

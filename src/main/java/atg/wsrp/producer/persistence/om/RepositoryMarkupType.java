package atg.wsrp.producer.persistence.om;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.RepositoryException;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.InvalidPropertyValueException;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * RepositoryMarkupType is the persisted object for the atg.wsrp.producer.base.MarkupType object.
 * RepositoryMarkupType holds the values in the .get() / .set() methods of the MarkupType to persistence
 * for the RepositoryMarkupTypeCharacteristics struct.
 *
 *
 * @version $Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryMarkupType.java#2 $$Change: 651448 $
 */
public class RepositoryMarkupType extends PersistentDataObjectAdapter {
    //-------------------------------------
    // Constant variables
    //-------------------------------------
    public static String CLASS_VERSION =
        "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryMarkupType.java#2 $$Change: 651448 $";

    /**
     * SQL Item Description Name for RepositoryMarkupType data objects.
     */
    public static final String ITEM_DESCRIPTOR_NAME = "markupType";

    /**
     * SQL Property Name that holds the mimeType of the MarkupTypeCharacteristic.
     */
    public static final String MIME_TYPE_PROPERTY = "mimeType";

    /**
     * SQL Property Name that holds the modes of the MarkupTypeCharacteristic.
     */
    public static final String MODES_PROPERTY = "modes";

    /**
     * SQL Property Name that holds the window states of the MarkupTypeCharacteristic.
     */
    public static final String WINDOW_STATES_PROPERTY = "windowStates";

    /**
     * SQL Property Name that holds the locales of the MarkupTypeCharacteristic.
     */
    public static final String LOCALES_PROPERTY = "locales";

  
    /**
     * Default Constructor.
     */
    public RepositoryMarkupType() {
        super();
    }

    /**
     * This method retrieves the mime type of this MarkupTypeCharacteristicData Object.
     *
     * @return the mime type of this MarkupTypeCharacteristicData Object.
     */
    public String getMimeType()
        throws ProducerException {
        try {
            // Returns null when no mime type is stored. A non-String value surfaces as
            // ProducerException.
            return (String)getMutableRepositoryItem().getPropertyValue(MIME_TYPE_PROPERTY);
        } catch (ClassCastException cce) {
            throw new ProducerException(cce);
        }
    }

    /**
     * This method sets the mimeType of this MarkupTypeCharacteristicData Object.
     *
     * @throws InvalidPropertyValueException if the mime type parameter is null.
     */
    public void setMimeType(String pMimeType)
        throws ProducerException {
        // Only null is rejected. An empty string passes this check and is stored.
        if (pMimeType == null) {
            throw new InvalidPropertyValueException("Trying set an empty/null Property-value for " +
               "{mimeType} property of RepositoryPortletDescription data-object which " +
                "is invalid");
        }

        getMutableRepositoryItem().setPropertyValue(MIME_TYPE_PROPERTY,
                                                    pMimeType);
    }

    /**
     * This retrieves the modes for this MarkupTypeCharacteristicData object.
     * @return modes for this this MarkupTypeCharacteristicData object or
     * null if none were available.
     *
     * @throws ProducerException is thrown if there is an error while retreiving the modes
     * from the persisted store.
     */
    public String[] getModes()
        throws ProducerException {
        try {
            String[] retArr = null;
            // Multi-valued properties are stored as a Set. A stored value that is not a Set
            // becomes ProducerException.
            Set set = (Set)getMutableRepositoryItem().getPropertyValue(MODES_PROPERTY);

            // An unset property and an empty set both return null, so callers never receive a
            // zero-length modes array.
            if ((set == null) || set.isEmpty()) {
                return null;
            } else {
                // The array is presized to the set, so toArray fills this same array and returns
                // it.
                retArr = new String[set.size()];
                retArr = (String[])set.toArray(retArr);
            }

            return retArr;
        } catch (ClassCastException cce) {
            throw new ProducerException(cce);
        }
    }

    /**
     * This sets the modes for this MarkupTypeCharacteristicData object.  The used modes are kept in the
     * atg.wsrp.producer.base.MarkupType data structure.
     *
     * @param pModes is an array of strings representing the modes
     * supported by this data object.
     *
     * @throws ProducerException is thrown when there is an error persisting the modes
     * @throws InvalidPropertyValueException is thrown when the modes parameter is either empty or null
     */
    public void setModes(String[] pModes)
        throws ProducerException {
        // Modes are mandatory. Null or zero-length input is rejected, while setWindowStates and
        // setLocales silently ignore it.
        if ((pModes == null) || (pModes.length == 0)) {
            throw new InvalidPropertyValueException("Trying set an empty/null Property-value for " +
                "{modes} property of RepositoryPortletDescription data-object which " +
                "is invalid");
        }

        // Duplicates collapse and input order is lost. For example, {"view","edit","view"} stores
        // two entries that may come back in either order.
        Set set = new HashSet();

        for (int i = 0; i < pModes.length; i++) {
            set.add(pModes[i]);
        }

        // The new set replaces the stored one whole. Modes are never merged.
        getMutableRepositoryItem().setPropertyValue(MODES_PROPERTY,
                                                    set);
    }

    /**
     * This method retrieves the window states for this MarkupTypeCharacteristicData Object.
     *
     * @return the window states for this this MarkupTypeCharacteristicData Object.
     */
    public String[] getWindowStates()
        throws ProducerException {
        try {
            String[] retArr = null;
            // A stored value that is not a Set becomes ProducerException.
            Set set = (Set)getMutableRepositoryItem().getPropertyValue(WINDOW_STATES_PROPERTY);

            // Unlike getModes, an empty stored set gives a zero-length array here. Only an unset
            // property gives null.
            if (set != null) {
                retArr = new String[set.size()];
                retArr = (String[])set.toArray(retArr);
            }

            return retArr;
        } catch (ClassCastException cce) {
            throw new ProducerException(cce);
        }
    }

    /**
     * This method sets the window states for this MarkupTypeCharacteristicData Object.
     * Does nothing if the pWindowStates parameter is either empty or null.
     */
    public void setWindowStates(String[] pWindowStates)
        throws ProducerException {
        // Null or empty input returns without touching the stored value. Existing window states
        // cannot be cleared through this setter.
        if ((pWindowStates == null) || (pWindowStates.length <= 0)) {
            return;
        }

        // Duplicates collapse and order is lost, as in setModes.
        Set set = new HashSet();

        for (int i = 0; i < pWindowStates.length; i++) {
            set.add(pWindowStates[i]);
     
        }

        // Replaces the stored set whole.
        getMutableRepositoryItem().setPropertyValue(WINDOW_STATES_PROPERTY,
                                                    set);
    }

    /**
     * This method retrieves the locales of this MarkupTypeCharacteristicData Object.
     *
     * @return the locales of this this MarkupTypeCharacteristicData Object.
     */
    public String[] getLocales()
        throws ProducerException {
        try {
            String[] retArr = null;
            Set set = (Set)getMutableRepositoryItem().getPropertyValue(LOCALES_PROPERTY);

            // An empty stored set gives a zero-length array. Only an unset property gives null.
            if (set != null) {
                retArr = new String[set.size()];
                retArr = (String[])set.toArray(retArr);
            }

            return retArr;
        } catch (ClassCastException cce) {
            throw new ProducerException(cce);
        }
    }

    /**
     * This method sets the locales for this MarkupTypeCharacteristicData Object.
     * Does nothing if the pLocales parameter is either empty or null.
     */
    public void setLocales(String[] pLocales)
        throws ProducerException {
        // Null or empty input leaves any stored locales in place, so they cannot be cleared
        // through this setter.
        if ((pLocales == null) || (pLocales.length <= 0)) {
            return;
        }

        // Duplicates collapse. For example, {"en","en"} stores one locale.
        Set set = new HashSet();

        for (int i = 0; i < pLocales.length; i++) {
            set.add(pLocales[i]);
        }

        // Replaces the stored set whole.
        getMutableRepositoryItem().setPropertyValue(LOCALES_PROPERTY,
                                                    set);
    }

    /**
     * This method returns the SQL Item Description Name for the RepositoryMarkupType
     * called "markupType"
     * @return Name of the Repository Item Description for MarkupType services.
      */
    public String getItemDescriptorName(){
        // Selects the "markupType" descriptor for repository operations on this object.
        return ITEM_DESCRIPTOR_NAME;
    }

  
    /**
     * This method will persist the RepositoryMarkupType Data-object to the persisted store.
     *
     * @throws ProducerException is thrown when there is an exception trying to add this persisted
     * object (e.g. repository) or when there are transactional problems.
    */
    public void add()
        throws ProducerException {
        // Starts true, so any exit before the success point ends the transaction with a rollback.
        boolean rollback = true;
        // Stays null when not transactional. The finally block touches it only under the same
        // isTransactional() check.
        TransactionDemarcation td = null;

        if (getApplicationLogger().isLoggingDebug()) {
            getApplicationLogger().logDebug("Adding the RepositoryMarkupTypet data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId());
        }

        try {
            //if transactional then begin a transaction
            if (this.isTransactional()) {
                td = new TransactionDemarcation();
                // REQUIRED joins a transaction already active on the thread, or begins one if
                // there is none.
                td.begin(getTransactionManager(),
                  TransactionDemarcation.REQUIRED);
            }

            // A RepositoryException here skips the success flag below, so the transaction is
            // rolled back.
            getMutableRepository().addItem(getMutableRepositoryItem());

            getApplicationLogger().logDebug("Completed Adding the RepositoryMarkupType data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId());

            // Reached only after addItem and the completion log both return normally.
            rollback = false;
        } catch (RepositoryException re) {
            throw new ProducerException(re);
        } catch (TransactionDemarcationException tde) {
            throw new ProducerException(tde);
        } finally {
             if (this.isTransactional()) {
                 try {
                     // Commits if the add completed and rolls back otherwise. A failure here
                     // replaces any exception already thrown.
                     td.end(rollback);
                 } catch (TransactionDemarcationException tde) {
                     if (getApplicationLogger().isLoggingError()) {
                         getApplicationLogger().logError(tde);
                     }
    
                     throw new ProducerException(tde);
                 }
             }
        }
    }

    /**
     * This method will update the RepositoryMarkupType Data-object in the persisted store.
     *
     * @throws ProducerException is thrown when there is an exception trying to update this persisted
     * object (e.g. repository) or when there are transactional problems.
    */
    public void update()
        throws ProducerException {
        boolean rollback = true;
        TransactionDemarcation td = null;

        if (getApplicationLogger().isLoggingDebug()) {
            getApplicationLogger().logDebug("Updating the RepositoryMarkupType data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId());
        }

        try {
            //if transactional then begin a transaction
            if (this.isTransactional()) {
                td = new TransactionDemarcation();
                // Joins or begins a transaction, exactly as in add().
                td.begin(getTransactionManager(),
                  TransactionDemarcation.REQUIRED);
            }

            // Writes the modes, window states, locales and mime type set on the mutable item.
            getMutableRepository().updateItem(getMutableRepositoryItem());

            getApplicationLogger().logDebug("Completed Updating the RepositoryMarkupType data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId());

            rollback = false;
        } catch (RepositoryException re) {
            throw new ProducerException(re);
        } catch (TransactionDemarcationException tde) {
            throw new ProducerException(tde);
        } finally {
             if (this.isTransactional()) {
                 try {
                     // Commits the update on success and rolls it back on any failure.
                     td.end(rollback);
                 } catch (TransactionDemarcationException tde) {
                     if (getApplicationLogger().isLoggingError()) {
                         getApplicationLogger().logError(tde);
                     }
    
                     throw new ProducerException(tde);
                 }
             }
        }
    }

    /**
     * This method will remove RepositoryMarkupType from the
     * persisted store.
     *
     * @throws ProducerException is thrown when there is an exception trying to remove this persisted
     * object (e.g. repository) or when there are transactional problems.
    */
    public void remove()
        throws ProducerException {
        boolean rollback = true;
        TransactionDemarcation td = null;

        // Logged before removal, while the item's id is still readable.
        getApplicationLogger().logDebug("Removing the RepositoryMarkupType data object" +
                                        " {RepositoryId=" +
                                        getMutableRepositoryItem().getRepositoryId());

        try {
            //if transactional then begin a transaction
            if (this.isTransactional()) {
                td = new TransactionDemarcation();
                td.begin(getTransactionManager(),
                  TransactionDemarcation.REQUIRED);
            }

            // The removal runs inside the demarcation begun above, when transactional.
            removeItem();

            if (getApplicationLogger().isLoggingDebug()) {
                getApplicationLogger().logDebug("Completed Removing the RepositoryMarkupType data object" +
                                                " {RepositoryId=" +
                                                getMutableRepositoryItem().getRepositoryId());
            }

            rollback = false;
        } catch (RepositoryException re) {
            throw new ProducerException(re);
        } catch (TransactionDemarcationException tde) {
            throw new ProducerException(tde);
        } finally {
             if (this.isTransactional()) {
                 try {
                     // Commits the removal on success and rolls it back on any failure.
                     td.end(rollback);
                 } catch (TransactionDemarcationException tde) {
                     if (getApplicationLogger().isLoggingError()) {
                         getApplicationLogger().logError(tde);
                     }
    
                     throw new ProducerException(tde);
                 }
             }
        }
    }
}

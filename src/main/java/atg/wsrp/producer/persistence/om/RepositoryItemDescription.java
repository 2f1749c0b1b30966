package atg.wsrp.producer.persistence.om;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.RepositoryException;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.InvalidPropertyValueException;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;

import oasis.names.tc.wsrp.v1.types.LocalizedString;

/**
 * Represents the Repository Item Description persisted object.  The fields of this in-memory representation
 * of the itemDescription SQL table are, as follows:
 * <sl>
 * <li>ItemName - The name of the item asscociated with the potentially localized description</li>
 * <li>Description - the description value</li>
 * <li>DescriptionXmlLang - the lang attribute of the description</li>
 * <li>DescriptionResourceName - The resource name attribute of the description</li>
 * </sl>
 *
 * @version $Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryItemDescription.java#2 $$Change: 651448 $
 */
public class RepositoryItemDescription extends PersistentDataObjectAdapter {
    //-------------------------------------
    // Constant variables
    //-------------------------------------
    public static String CLASS_VERSION =
        "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryItemDescription.java#2 $$Change: 651448 $";

    /**
     * SQL Item Description Name for ItemDescription data objects.
     */
    public static final String ITEM_DESCRIPTOR_NAME = "itemDescription";

    /**
     * SQL Property Name that holds the name of the item to which this descrition belongs.
     */
    public static final String ITEM_NAME_PROPERTY = "itemName";

    /**
     * SQL Property Name that holds the description of the item to which this descrition belongs.
     */
    public static final String DESCRIPTION_PROPERTY = "description";

    /**
     * SQL Property Name that holds the xml-lang of the description.
     */
    public static final String DESCRIPTIONS_XML_PROPERTY = "descriptionXmlLang";

    /**
     * SQL Property Name that holds the resource-name of the description.
     */
    public static final String DESCRIPTIONS_RESOURCENAME_PROPERTY = "descriptionResourceName";

    /**
     * Default Constructor.
     */
    public RepositoryItemDescription() {
        super();
    }

    /**
     * This method retrieves the name of the item associated with this RepositoryItemDescription data object.
     *
     * @return the name of the RepositoryItem.
     */
    public String getItemName()
        throws ProducerException {
        try {
            // Returns null when no item name is stored. A non-String value surfaces as
            // ProducerException.
            return (String)getMutableRepositoryItem().getPropertyValue(ITEM_NAME_PROPERTY);
        } catch (ClassCastException cce) {
            throw new ProducerException(cce);
        }
    }

    /**
     * Sets the name of the item associated with this RepositoryItemDescription Data Object.
     * @throws InvalidPropertyValueException if the pItemName parameter is null
     */
    public void setItemName(String pItemName)
        throws ProducerException {
        // Only null is rejected. An empty string passes this check and is stored.
        if (pItemName == null) {
            throw new InvalidPropertyValueException("Trying set an empty/null Property-value for " +
               "{itemName} property of ItemDescription data-object which " +
                "is invalid");
        }

        getMutableRepositoryItem().setPropertyValue(ITEM_NAME_PROPERTY,
                                                    pItemName);
    }

    /**
     * This method returns the localized representation of the description for this RepositoryItemDescription
     * Data Object.
     *
     * @return a localized representation of the description for this RepositoryItemDescription Data Object.
     * @throws ProducerException is thrown if there is an exception thrown during retrieval of the data.
     */
    public LocalizedString getDescription()
        throws ProducerException {
        // Stays null unless a description text is stored.
        LocalizedString locStr = null;

        try {
            String description = (String)getMutableRepositoryItem().getPropertyValue(DESCRIPTION_PROPERTY);

            // The text is what decides whether a description exists. Without it, null is returned
            // even if a lang or resource name is stored.
            if (description == null) {
                return null;
            } else {
                // Lang and resource name may each be null. They are copied into the
                // LocalizedString as found.
                String descriptionXmlLang = (String)getMutableRepositoryItem()
                                                          .getPropertyValue(DESCRIPTIONS_XML_PROPERTY);
                String descriptionResourceName = (String)getMutableRepositoryItem()
                                                          .getPropertyValue(DESCRIPTIONS_RESOURCENAME_PROPERTY);
                locStr = new LocalizedString();
                locStr.setValue(description);
                locStr.setLang(descriptionXmlLang);
                locStr.setResourceName(descriptionResourceName);
            }

            return locStr;
        } catch (ClassCastException cce) {
            // A stored value of the wrong type in any of the three properties ends up here.
            throw new ProducerException(cce);   
        }
    }

    /**
     * This sets the description for this RepositoryItemDescription data object in a (potentially) localized
     * way.
     *
     * @param pDescription is the description to be associated with this Repository Item.
     * @throws InvalidPropertyValueException is thrown when the parameter pDescription has a null value, or
     * when the value of field pDescription->value is null
     * @throws ProducerException is thrown when there is an exception persisting the change
     */
    public void setDescription(LocalizedString pDescription)
        throws ProducerException {
        // A LocalizedString whose value is null is rejected like a null argument. This setter
        // therefore never clears the description text.
        if ((pDescription != null) && (pDescription.getValue() != null)) {
            //set the (potentially) localized description for this Repository item
            getMutableRepositoryItem().setPropertyValue(DESCRIPTION_PROPERTY,
                                                        pDescription.getValue());

            // a description without them clears the language and resource name
            getMutableRepositoryItem().setPropertyValue(DESCRIPTIONS_XML_PROPERTY,
                                                        pDescription.getLang());
            getMutableRepositoryItem().setPropertyValue(DESCRIPTIONS_RESOURCENAME_PROPERTY,
                                                        pDescription.getResourceName());
        } else {
            // Thrown before any property is written, so a rejected call leaves all three
            // properties unchanged.
            throw new InvalidPropertyValueException("Trying to set an empty/null Property-value for " +
                "{description} property of ItemDescription data-object which " +
                "is invalid");
        }
    }

    /**
     * This method returns the SQL Item Description Name for the Repository Item Descriptions
     * called "itemDescription"
     * @return Name of the Repository Item Description for RepositoryItemDescription services.
      */
    public String getItemDescriptorName() {
        // Selects the "itemDescription" descriptor for repository operations on this object.
        return ITEM_DESCRIPTOR_NAME;
    }

    /**
     * This method will persist an additional RepositoryItemDescription Data-object to the persisted store.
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
            getApplicationLogger().logDebug("Adding the ItemDescrption data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId() +
                                            " ItemName=" +
                                            getMutableRepositoryItem().getPropertyValue(ITEM_NAME_PROPERTY) +
                                            "}");
        }

        // Catch and finally share one try here. The finally block runs after the wrapping catch,
        // so a failure in end() replaces the wrapped exception.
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

            getApplicationLogger().logDebug("Completed Adding the ItemDescrption data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId() +
                                            " ItemName=" +
                                            getMutableRepositoryItem()
                                                .getPropertyValue(ITEM_NAME_PROPERTY) + "}");

            // Reached only after addItem and the completion log both return normally.
            rollback = false;
        } catch (RepositoryException re) {
            throw new ProducerException(re);
        } catch (TransactionDemarcationException tde) {
            throw new ProducerException(tde);
        } finally {
             if (this.isTransactional()) {
                 try {
                     // Commits if the add completed and rolls back otherwise.
                     td.end(rollback);
                 } catch (TransactionDemarcationException tde) {
                     if (getApplicationLogger().isLoggingError()) {
                         // Logged here as well, because the rethrow below can hide an exception
                         // already thrown earlier.
                         getApplicationLogger().logError(tde);
                     }
    
                     throw new ProducerException(tde);
                 }
             }
        }
    }

    /**
     * This method updates an existing ItemDescription...
     *
     * @throws ProducerException is thrown when there is an exception trying to update this persisted
     * object (e.g. repository) or when there are transactional problems.
    */
    public void update()
        throws ProducerException {
        // Same rollback-by-default rule as add().
        boolean rollback = true;
        TransactionDemarcation td = null;

        if (getApplicationLogger().isLoggingDebug()) {
            getApplicationLogger().logDebug("Updating the ItemDescrption data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId() +
                                            " ItemName=" +
                                            getMutableRepositoryItem().getPropertyValue(ITEM_NAME_PROPERTY) +
                                            "}");
        }

        try {
            //if transactional then begin a transaction
            if (this.isTransactional()) {
                td = new TransactionDemarcation();
                // Joins or begins a transaction, exactly as in add().
                td.begin(getTransactionManager(),
                  TransactionDemarcation.REQUIRED);
            }

            // Writes the property values set on the mutable item through the setters above.
            getMutableRepository().updateItem(getMutableRepositoryItem());

            getApplicationLogger().logDebug("Completed Updating the ItemDescrption data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId() +
                                            " ItemName=" +
                                            getMutableRepositoryItem()
                                                .getPropertyValue(ITEM_NAME_PROPERTY) + "}");

            // Reached only after updateItem returns normally.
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
     * This method will remove this RepositoryItemDescription from the
     * persisted store.
     *
     * @throws ProducerException is thrown when there is an exception trying to remove this persisted
     * object (e.g. repository) or when there are transactional problems.
    */
    public void remove()
        throws ProducerException {
        boolean rollback = true;
        TransactionDemarcation td = null;

        // Logged before removal, while the item's id and name are still readable from the stored
        // item.
        getApplicationLogger().logDebug("Removing the ItemDescrption data object" +
                                        " {RepositoryId=" +
                                        getMutableRepositoryItem().getRepositoryId() +
                                        " ItemName=" +
                                        getMutableRepositoryItem().getPropertyValue(ITEM_NAME_PROPERTY) +
                                        "}");

        try {
            //if transactional then begin a transaction
            if (this.isTransactional()) {
                td = new TransactionDemarcation();
                // Joins or begins a transaction, exactly as in add().
                td.begin(getTransactionManager(),
                  TransactionDemarcation.REQUIRED);
            }

            // The removal runs inside the demarcation begun above, when transactional.
            removeItem();

            if (getApplicationLogger().isLoggingDebug()) {
                getApplicationLogger().logDebug("Completed Removing the ItemDescrption data object" +
                                                " {RepositoryId=" +
                                                getMutableRepositoryItem().getRepositoryId() +
                                                " ItemName=" +
                                                getMutableRepositoryItem()
                                                    .getPropertyValue(ITEM_NAME_PROPERTY) + "}");
            }

            // Reached only after removeItem returns normally.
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

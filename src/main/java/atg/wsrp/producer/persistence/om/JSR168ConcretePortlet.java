package atg.wsrp.producer.persistence.om;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.RepositoryException;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.InvalidPropertyValueException;

/**
 * JSR168ConcretePortlet extends the ConcretePortlet data-object and adds one additional property
 * of JSR168ConcretePortlet type.  This class implements the add(),update(),remove() methods for
 * JSR168Portlets.  Since JSR168Portlet Repository Item has 1 extra property than the super
 * class the getItemDescriptorName() method is also overridden.
 *
 * @version $Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/JSR168ConcretePortlet.java#2 $$Change: 651448 $
  */
public class JSR168ConcretePortlet extends atg.wsrp.producer.persistence.om.ConcretePortlet {
    //-------------------------------------
    // Constant variables
    //-------------------------------------
    public static String CLASS_VERSION =
        "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/JSR168ConcretePortlet.java#2 $$Change: 651448 $";

  /**
   * SQL Item-description name for the JSR168 Concrete Portlet.
   */
    public static final String ITEM_DESCRIPTOR_NAME = "jsr168Portlet";

  /**
   * SQL Property name that holds the gearId of concrete portlet representing this JSR168 Portlet
   */
    public static final String GEARID_PROPERTY = "gearID";

    /**
     * Default Constructor.
     */
    public JSR168ConcretePortlet() {
        super();
    }

    /**
     * This method returns the portlet-key of the concrete-portlet serving as an adapter
     * for this JSR168 Portlet.
     *
     * @return the concrete-portlet's key-value that serves as the adapter for this JSR168 portlet.
     */
    public String getConcretePortletKey() throws ProducerException {
        // Stays null unless the gearID property holds a String.
        String concretePortletKey = null;

        try {
            // A stored value that is not a String makes the cast fail. That surfaces as
            // ProducerException, not ClassCastException.
            concretePortletKey = (String)getMutableRepositoryItem().getPropertyValue(GEARID_PROPERTY);

            // Null is passed through as is. It means no gearID has been stored for this portlet
            // yet.
            if (concretePortletKey != null) {
                return concretePortletKey;
            } else {
                return null;
            }
        } catch (ClassCastException cce) {
            throw new ProducerException(cce);
        }
    }

  /**
   * This sets the GearID of this JSR168 Portlet
   */
    public void setConcretePortletKey(String pConcretePortletKey) throws ProducerException {

        // Only null is rejected. An empty string passes this check and is stored unchanged.
        if (pConcretePortletKey == null) {
            throw new InvalidPropertyValueException("Trying set an empty/null Property-value for " +
               "{concretePortletKey} property of JSR168ConcretePortlet data-object which " +
                "is invalid");
        }
        // Stored under "gearID", the extra property that the jsr168Portlet descriptor has over the
        // super class.
        getMutableRepositoryItem().setPropertyValue(GEARID_PROPERTY,
                                                    pConcretePortletKey);
    }

    /**
     * This method returns the SQL Item Description Name for JSR 168 Portlets called "jsr168Portlet"
     * @return Name of the Repository Item Description for JSR168 Portlets.
      */
    public String getItemDescriptorName(){
        // Overridden so repository operations on this object use the jsr168Portlet descriptor, not
        // the super class's one.
        return ITEM_DESCRIPTOR_NAME;
    }

    /**
     * This method persists a JSR168 Portlet.
     */
    public void add()
        throws ProducerException {
        // Starts true, so any exit before the success point, including unchecked exceptions, ends
        // the transaction with a rollback.
        boolean rollback = true;
        // Stays null when not transactional. The finally block touches it only under the same
        // isTransactional() check.
        TransactionDemarcation td = null;

        if (getApplicationLogger().isLoggingDebug()) {
            getApplicationLogger().logDebug("Adding the JSR168ConcretePortlet data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId());
        }

        try {
            try {
                //if transactional then begin a transaction
                if (this.isTransactional()) {
                    td = new TransactionDemarcation();
                    // REQUIRED joins a transaction already active on the thread, or begins one if
                    // there is none.
                    td.begin(getTransactionManager(),
                      TransactionDemarcation.REQUIRED);
                }

                //add the portlet to the repository
                getMutableRepository().addItem(getMutableRepositoryItem());

                if (getApplicationLogger().isLoggingDebug()) {
                    getApplicationLogger().logDebug("Completed Adding the JSR168ConcretePortlet data object" +
                                                    " {RepositoryId=" +
                                                    getMutableRepositoryItem().getRepositoryId());
                }

                //commit the transaction on success
                rollback = false;
            } catch (RepositoryException re) {
                // Repository and demarcation failures are both wrapped, so callers only deal with
                // ProducerException.
                throw new ProducerException(re);
            } catch (TransactionDemarcationException tde) {
                throw new ProducerException(tde);
            }
        } finally {
            if (this.isTransactional()) {
                try {
                    // Commits if addItem completed and rolls back otherwise. If the body already
                    // threw, an exception from end() replaces that one.
                    td.end(rollback);
                } catch (TransactionDemarcationException tde) {
                    // Logged here as well, because the rethrow below can hide an exception already
                    // thrown by the body.
                    if (getApplicationLogger().isLoggingError()) {
                        getApplicationLogger().logError(tde);
                    }

                    throw new ProducerException(tde);
                }
            }
        }
    }

    /**
     * This method updates a JSR168 portlet in the repository.
     */
    public void update()
        throws ProducerException {
        // Same rollback-by-default rule as add(): only a normal finish of updateItem clears it.
        boolean rollback = true;
        TransactionDemarcation td = null;

        if (getApplicationLogger().isLoggingDebug()) {
            getApplicationLogger().logDebug("Updating the JSR168ConcretePortlet data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId());
        }

        try {
            try {
                //if transactional then begin a transaction
                if (this.isTransactional()) {
                    td = new TransactionDemarcation();
                    // Joins or begins a transaction, exactly as in add().
                    td.begin(getTransactionManager(),
                      TransactionDemarcation.REQUIRED);
                }

                //update the portlet to the repository
                getMutableRepository().updateItem(getMutableRepositoryItem());

                if (getApplicationLogger().isLoggingDebug()) {
                    getApplicationLogger().logDebug("Completed Updating the JSR168ConcretePortlet data object" +
                                                    " {RepositoryId=" +
                                                    getMutableRepositoryItem().getRepositoryId());
                }

                //commit the transaction on success
                rollback = false;
            } catch (RepositoryException re) {
                throw new ProducerException(re);
            } catch (TransactionDemarcationException tde) {
                throw new ProducerException(tde);
            }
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
     * This method removes a JSR 168 Portlet from the persistence store.
     */
    public void remove()
        throws ProducerException {
        // True until removeItem returns normally, so a failed removal is rolled back.
        boolean rollback = true;
        TransactionDemarcation td = null;

        if (getApplicationLogger().isLoggingDebug()) {
            getApplicationLogger().logDebug("Removing the JSR168ConcretePortlet data object" +
                                            " {RepositoryId=" +
                                            getMutableRepositoryItem().getRepositoryId());
        }

        try {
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
                    getApplicationLogger().logDebug("Completed Removing the JSR168ConcretePortlet data object" +
                                                    " {RepositoryId=" +
                                                    getMutableRepositoryItem().getRepositoryId());
                }

                rollback = false;
            } catch (RepositoryException re) {
                throw new ProducerException(re);
            } catch (TransactionDemarcationException tde) {
                throw new ProducerException(tde);
            }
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

/*
 * Wraps one repository item of descriptor "propertyDescription" and maps the WSRP
 * PropertyDescription fields onto its flat properties. The name is stored as a plain string. The
 * type QName is packed into one "{namespace}local" string. Label and hint are each split into
 * value, language and resource-name properties. Getters rebuild the WSRP objects from the current
 * item, and setters write through to it. add, update and remove each persist the item inside a
 * REQUIRED transaction when the adapter is transactional, and roll back unless every step
 * completes. RepositoryModelDescription gets these objects from PersistentDataObjectFactory,
 * initializes them, fills them through the setters and reads them back through the getters.
 */
package atg.wsrp.producer.persistence.om;

import atg.repository.RepositoryException;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.InvalidPropertyValueException;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;

import java.text.MessageFormat;
import java.text.ParseException;

import javax.xml.namespace.QName;

import oasis.names.tc.wsrp.v1.types.LocalizedString;

/**
 * This class represents the PropertyDescription RepositoryItem object and provides methods
 * that corresponds to the repository item's properties. 
 */
//-------------------------------------
public class RepositoryPropertyDescription
  extends PersistentDataObjectAdapter
{
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/" +
      "src/atg/wsrp/producer/persistence/om/RepositoryPropertyDescription.java" +
      "#2 $$Change: 651448 $";

  /**
   * Constant <code>ITEM_DESCRIPTOR_NAME="propertyDescription"</code>
   */
  public static final String ITEM_DESCRIPTOR_NAME = "propertyDescription";

  // repository item properties...
  /**
   * Constant <code>NAME_PROPERTY="name"</code>
   */
  public static final String NAME_PROPERTY = "name";
  /**
   * Constant <code>TYPE_PROPERTY="type"</code>
   */
  public static final String TYPE_PROPERTY = "type";
  /** Constant <code>LABEL_PROPERTY="label"</code> */
  public static final String LABEL_PROPERTY = "label";
  /** Constant <code>LABEL_XML_PROPERTY="labelXmlLang"</code> */
  public static final String LABEL_XML_PROPERTY = "labelXmlLang";
  /**
   * Constant <code>LABEL_RESOURCENAME_PROPERTY="labelResourceName"</code>
   */
  public static final String LABEL_RESOURCENAME_PROPERTY = "labelResourceName";
  /**
   * Constant <code>HINT_PROPERTY="hint"</code>
   */
  public static final String HINT_PROPERTY = "hint";
  /**
   * Constant <code>HINT_XML_PROPERTY="hintXmlLang"</code>
   */
  public static final String HINT_XML_PROPERTY = "hintXmlLang";
  /**
   * Constant <code>HINT_RESOURCENAME_PROPERTY="hintResourceName"</code>
   */
  public static final String HINT_RESOURCENAME_PROPERTY = "hintResourceName";
  /**
   * The quoted braces are literal, so format(uri, local) yields "{uri}local". For example,
   * namespace "urn:x" with local part "string" gives "{urn:x}string". setType writes with this
   * pattern and getType parses with it, so both must keep using the same one.
   */
  private static final String QNAME_FORMAT_PATTERN = "'{'{0}'}'{1}";

  /**
   * <p>getName.</p>
   *
   * @return a {@link java.lang.String} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public String getName()
    throws ProducerException
  {
    String retStr = null;
    try {
      // A stored value that is not a String surfaces as a ClassCastException, which is wrapped
      // below so callers only ever see a ProducerException.
      retStr = (String) getMutableRepositoryItem().getPropertyValue(
        RepositoryPropertyDescription.NAME_PROPERTY);
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    return retStr;
  }

  /**
   * <p>setName.</p>
   *
   * @param pName a {@link java.lang.String} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public void setName(String pName)
    throws ProducerException
  {
    // Only null is refused; an empty string passes this check and is stored as given.
    if (pName == null) {
      throw new InvalidPropertyValueException(
        "Trying set an empty/null Property-value " +
          "for {name} property of PropertyDescription data-object which is invalid");
    }

    getMutableRepositoryItem().setPropertyValue(
      RepositoryPropertyDescription.NAME_PROPERTY, pName);
  }

  /**
   * <p>getType.</p>
   *
   * @return a {@link javax.xml.namespace.QName} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public QName getType()
    throws ProducerException
  {
    String qnameString = null;
    QName type = null;
    try {
      // A missing type reads back as null rather than an error, so an item whose setType was never
      // called can still be read.
      qnameString = (String) getMutableRepositoryItem().getPropertyValue(
        RepositoryPropertyDescription.TYPE_PROPERTY);
      if (qnameString == null) return null;
      java.text.MessageFormat qnameFormatter =
        new MessageFormat(RepositoryPropertyDescription.QNAME_FORMAT_PATTERN);
      // parse needs the text to open with "{" and contain a later "}"; otherwise it throws the
      // ParseException handled below. For "{urn:x}string", {0} takes the text up to the first "}"
      // and {1}, which ends the pattern, takes the rest, giving ["urn:x", "string"].
      Object[] objArr = qnameFormatter.parse(qnameString);
      if (objArr == null || objArr.length == 0) {
        throw new ProducerException(
          "Invalid QNmae value: " + qnameString + " should " +
            "be of format" +
            MessageFormat.format(RepositoryPropertyDescription.
                                 QNAME_FORMAT_PATTERN, "NameSpaceURI",
                                 "localName"));
      }
      // The array length follows the highest argument index in the pattern, so the two-element
      // branch is the usual path. Any other length is reported as malformed.
      switch (objArr.length) {
        case 1:
          type = new QName((String) objArr[0]);
          break;
        case 2:
          // The argument order matches pattern indexes 0 and 1, so a string written by setType
          // parses back to a QName with the same namespace and local part.
          type = new QName((String) objArr[0], (String) objArr[1]);
          break;
        default:
          throw new ProducerException(
            "Invalid QNmae value: " + qnameString +
              " should be of format " +
              MessageFormat.format(RepositoryPropertyDescription.
                                   QNAME_FORMAT_PATTERN, "NameSpaceURI",
                                   "localName"));
      }
    }
    catch (ParseException pe) {
        // The expected shape in the message is produced by formatting the same pattern with
        // placeholder words, so the message stays in step with what the parser accepts.
        throw new ProducerException(
          "Invalid QNmae value: " + qnameString +
            " should " + "be of format " +
            MessageFormat.format(RepositoryPropertyDescription.
                                 QNAME_FORMAT_PATTERN, "NameSpaceURI",
                                 "localName"), pe);
    }
    return type;
  }

  /**
   * <p>setType.</p>
   *
   * @param pType a {@link javax.xml.namespace.QName} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public void setType(QName pType)
    throws ProducerException
  {
    // A null type is refused; an empty local part passes this check.
    if (pType == null || pType.getLocalPart() == null) {
      throw new InvalidPropertyValueException(
        "Trying set an empty/null Property-value " +
          "for {type} property of PropertyDescription data-object which is invalid");
    }
    // QName reports a name without a namespace as an empty namespace URI, so such a type is stored
    // as "{}local" and parses back with an empty namespace.
    String uri = pType.getNamespaceURI();
    String localPart = pType.getLocalPart();
    String qnameString = MessageFormat.format(RepositoryPropertyDescription.
                                              QNAME_FORMAT_PATTERN, uri,
                                              localPart);
    // Replaces any earlier type; no other property of the item is touched.
    getMutableRepositoryItem().setPropertyValue(
      RepositoryPropertyDescription.TYPE_PROPERTY, qnameString);
  }

  /**
   * <p>getLabel.</p>
   *
   * @return a {@link oasis.names.tc.wsrp.v1.types.LocalizedString} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public LocalizedString getLabel()
    throws ProducerException
  {
    LocalizedString locStr = null;
    try {
      // The label value acts as the presence flag: when it is null, the whole LocalizedString is
      // null, even if a language or resource name is still stored.
      String label = (String) getMutableRepositoryItem().getPropertyValue(
        RepositoryPropertyDescription.LABEL_PROPERTY);
      if(label == null)
        return null;
      String labelXmlLang =
        (String) getMutableRepositoryItem().getPropertyValue(RepositoryPropertyDescription.
                                                             LABEL_XML_PROPERTY);
      String labelResourceName =
        (String) getMutableRepositoryItem().getPropertyValue(RepositoryPropertyDescription.
                                                             LABEL_RESOURCENAME_PROPERTY);
      // The language and resource name are copied as stored and may be null; no defaults are
      // filled in.
      locStr = new LocalizedString();
      locStr.setValue(label);
      locStr.setLang(labelXmlLang);
      locStr.setResourceName(labelResourceName);
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    return locStr;
  }

  /**
   * <p>setLabel.</p>
   *
   * @param pLabel a {@link oasis.names.tc.wsrp.v1.types.LocalizedString} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public void setLabel(LocalizedString pLabel)
    throws ProducerException
  {
    // A null label, or one with no value, is ignored instead of clearing anything, so the stored
    // label properties keep their earlier values and this setter cannot erase a label.
    if (pLabel == null || pLabel.getValue() == null) {
      return;
    }
    getMutableRepositoryItem().setPropertyValue(
      RepositoryPropertyDescription.LABEL_PROPERTY,
      pLabel.getValue());
    // Language and resource name are written only when non-null. A null here leaves any earlier
    // stored one in place, so a later getLabel may pair the new value with an older language or
    // resource name.
    if (pLabel.getLang() != null) {
      getMutableRepositoryItem().setPropertyValue(RepositoryPropertyDescription.
                                                  LABEL_XML_PROPERTY,
                                                  pLabel.getLang());
    }
    if (pLabel.getResourceName() != null) {
      getMutableRepositoryItem().setPropertyValue(RepositoryPropertyDescription.
                                                  LABEL_RESOURCENAME_PROPERTY,
                                                  pLabel.getResourceName());
    }
  }

  /**
   * <p>getHint.</p>
   *
   * @return a {@link oasis.names.tc.wsrp.v1.types.LocalizedString} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public LocalizedString getHint()
    throws ProducerException
  {
    LocalizedString locStr = null;
    try {
      String hint = (String) getMutableRepositoryItem().getPropertyValue(
        RepositoryPropertyDescription.HINT_PROPERTY);
      // Same presence rule as getLabel: without stored hint text, the result is null whatever else
      // is stored.
      if(hint == null)
        return null;
      String hintXmlLang =
        (String) getMutableRepositoryItem().getPropertyValue(RepositoryPropertyDescription.
                                                             HINT_XML_PROPERTY);
      String hintResourceName =
        (String) getMutableRepositoryItem().getPropertyValue(RepositoryPropertyDescription.
                                                             HINT_RESOURCENAME_PROPERTY);
      locStr = new LocalizedString();
      locStr.setValue(hint);
      locStr.setLang(hintXmlLang);
      locStr.setResourceName(hintResourceName);
    }
    catch (ClassCastException cce) {
      throw new ProducerException(cce);
    }
    return locStr;
  }
  //-------------------------------------
  /**
   * <p>setHint.</p>
   *
   * @param pHint a {@link oasis.names.tc.wsrp.v1.types.LocalizedString} object.
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  public void setHint(LocalizedString pHint)
    throws ProducerException
  {
    // Mirrors setLabel, so a null hint or a hint without a value changes nothing.
    if (pHint == null || pHint.getValue() == null) {
      return;
    }
    getMutableRepositoryItem().setPropertyValue(
      RepositoryPropertyDescription.HINT_PROPERTY, pHint.getValue());
    // As in setLabel, a null language or resource name keeps the stored one, so each of the three
    // hint properties is overwritten separately.
    if (pHint.getLang() != null) {
      getMutableRepositoryItem().setPropertyValue(RepositoryPropertyDescription.
                                                  HINT_XML_PROPERTY,
                                                  pHint.getLang());
    }
    if (pHint.getResourceName() != null) {
      getMutableRepositoryItem().setPropertyValue(RepositoryPropertyDescription.
                                                  HINT_RESOURCENAME_PROPERTY,
                                                  pHint.getResourceName());
    }
  }
  //-------------------------------------

  //-------------------------------------
  /** {@inheritDoc} */
  public String getItemDescriptorName()
  {
    return RepositoryPropertyDescription.ITEM_DESCRIPTOR_NAME;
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
    // rollback starts true and is cleared only after addItem returns. Any exception leaving the
    // try block therefore makes the finally block end the transaction with rollback.
    boolean rollback = true;
    atg.dtm.TransactionDemarcation td = null;
    if (getApplicationLogger().isLoggingDebug())
    {
      getApplicationLogger().logDebug(
        "Adding the PropertyDescrption" +
          " data object {RepositoryId=" +
          getMutableRepositoryItem().getRepositoryId() +
          " PropertyName=" +
          getMutableRepositoryItem().getPropertyValue("name") + "}");
    }

    try {
      //if its supports TransactionManager, start a transaction to perform persistent-ops.
      if (isTransactional()) {
        // REQUIRED joins a transaction already active on the manager or starts a new one. td stays
        // null when the adapter is not transactional, and the finally block calls end only under
        // the same isTransactional test.
        td = new atg.dtm.TransactionDemarcation();
        td.begin(getTransactionManager(), atg.dtm.TransactionDemarcation.REQUIRED);
      }

      //Now add the property description item...
      getMutableRepository().addItem(getMutableRepositoryItem());

      getApplicationLogger().logDebug(
        "Completed Adding the PropertyDescrption" +
          " data object {RepositoryId=" +
          getMutableRepositoryItem().getRepositoryId() +
          " PropertyName=" +
          getMutableRepositoryItem().getPropertyValue("name") + "}");
      // Reached only once the item has been added, so only a completed add lets the demarcation
      // end without rollback.
      rollback = false;
    } catch (RepositoryException re) {
      throw new ProducerException(re);
    } catch (atg.dtm.TransactionDemarcationException tde) {
      throw new ProducerException(tde);
    } finally {
      try {
        if (isTransactional()) {
          // A failure while ending the transaction is logged, then rethrown as a
          // ProducerException. Because it is thrown from finally, it replaces any exception
          // already propagating from the try block.
          td.end(rollback);
        }
      } catch (atg.dtm.TransactionDemarcationException tde) {
        if (getApplicationLogger().isLoggingError()) {
          getApplicationLogger().logError(tde);
        }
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
    // Same transaction pattern as add, but updateItem stores the property changes made through the
    // setters on an item the repository already holds.
    boolean rollback = true;
    atg.dtm.TransactionDemarcation td = null;
    if (getApplicationLogger().isLoggingDebug())
    {
      getApplicationLogger().logDebug(
        "Updating the PropertyDescrption" +
          " data object {RepositoryId=" +
          getMutableRepositoryItem().getRepositoryId() +
          " PropertyName=" +
          getMutableRepositoryItem().getPropertyValue("name") + "}");
    }

    try {
      //if its supports TransactionManager, start a transaction to perform persistent-ops.
      if (isTransactional()) {
        td = new atg.dtm.TransactionDemarcation();
        td.begin(getTransactionManager(), atg.dtm.TransactionDemarcation.REQUIRED);
      }

      //Now update the property description item...
      getMutableRepository().updateItem(getMutableRepositoryItem());

      getApplicationLogger().logDebug(
        "Completed Updating the PropertyDescrption" +
          " data object {RepositoryId=" +
          getMutableRepositoryItem().getRepositoryId() +
          " PropertyName=" +
          getMutableRepositoryItem().getPropertyValue("name") + "}");
      //now if we come here
      rollback = false;
    } catch (RepositoryException re) {
      throw new ProducerException(re);
    } catch (atg.dtm.TransactionDemarcationException tde) {
      throw new ProducerException(tde);
    } finally {
      try {
        if (isTransactional()) {
          // Ends without rollback only when updateItem and the completion log both returned.
          td.end(rollback);
        }
      } catch (atg.dtm.TransactionDemarcationException tde) {
        if (getApplicationLogger().isLoggingError()) {
          getApplicationLogger().logError(tde);
        }
        throw new ProducerException(tde);
      }
    }
  }

  /**
   * <p>remove.</p>
   *
   * @throws atg.wsrp.producer.ProducerException if any.
   */
  //-------------------------------------
  public void remove() throws ProducerException
  {
    // Same transaction pattern again, deleting through the inherited removeItem. Unlike add and
    // update, this has no child data objects of its own to cascade to.
    boolean rollback = true;
    atg.dtm.TransactionDemarcation td = null;
    getApplicationLogger().logDebug(
        "Removing the PropertyDescrption" +
          " data object {RepositoryId=" +
          getMutableRepositoryItem().getRepositoryId() +
          " PropertyName=" +
          getMutableRepositoryItem().getPropertyValue("name") + "}");

    try {
      //if its supports TransactionManager, start a transaction to perform persistent-ops.
      if (isTransactional()) {
        td = new atg.dtm.TransactionDemarcation();
        td.begin(getTransactionManager(), atg.dtm.TransactionDemarcation.REQUIRED);
      }

      //Now remove the property description item...
      removeItem();

      if (getApplicationLogger().isLoggingDebug()) {
        getApplicationLogger().logDebug(
          "Completed Removing the PropertyDescrption" +
            " data object {RepositoryId=" +
            getMutableRepositoryItem().getRepositoryId() +
            " PropertyName=" +
            getMutableRepositoryItem().getPropertyValue("name") + "}");
      }
      //now if we come here
      rollback = false;
    } catch (RepositoryException re) {
      throw new ProducerException(re);
    } catch (atg.dtm.TransactionDemarcationException tde) {
      throw new ProducerException(tde);
    } finally {
      try {
        if (isTransactional()) {
          // Commits or rolls back by the same rule as add: rollback stays true unless removeItem
          // returned.
          td.end(rollback);
        }
      } catch (atg.dtm.TransactionDemarcationException tde) {
        if (getApplicationLogger().isLoggingError()) {
          getApplicationLogger().logError(tde);
        }
        throw new ProducerException(tde);
      }
    }
  }
}
// end of class

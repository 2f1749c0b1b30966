/*
 * Maps a WSRP portlet description onto a repository item and reads and writes its plain,
 * localized-string, string-set and boolean properties directly on the item from
 * getMutableRepositoryItem. Two properties are kept as child data objects, built through
 * PersistentDataObjectFactory and cached with addChildObject: one concrete portlet, and a set of
 * markup-type objects. Setters change the item and that child cache. add, update and remove then
 * apply the pending action to the children and to the parent item, each inside a REQUIRED
 * transaction when isTransactional is true, and each clears the child cache on success. Every
 * getter that reads the item turns a ClassCastException from a mistyped property value into a
 * ProducerException.
 */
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
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.util.ATGConstants;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.LocalizedString;
import oasis.names.tc.wsrp.v1.types.MarkupType;

public class RepositoryPortletDescription
  extends PersistentDataObjectAdapter
{

  ///////////////////////////////////
  //Static members
  ///////////////////////////////////

  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/RepositoryPortletDescription.java#2 $$Change: 651448 $";

  /**
   * Repository property names used by the accessors below, each passed as it stands to
   * getPropertyValue or setPropertyValue; the names here must match the item descriptor's property
   * names exactly.
   */
  public static final String ITEM_DESCRIPTOR_NAME = "portletDescription";
  public static final String HANDLE_PROPERTY = "handle";
  public static final String PORTLET_TYPE_PROPERTY = "portletType";
  public static final String GROUP_ID_PROPERTY = "groupID";
  public static final String DESCRIPTION_PROPERTY = "description";
  public static final String DESCRIPTION_XMLLANG_PROPERTY =
    "descriptionXmlLang";
  public static final String DESCRIPTION_RESOURCENAME_PROPERTY =
    "descriptionResourceName";
  public static final String SHORTTITLE_PROPERTY = "shortTitle";
  public static final String SHORTTITLE_XMLLANG_PROPERTY = "shortTitleXmlLang";
  public static final String SHORTTITLE_RESOURCENAME_PROPERTY =
    "shortTitleResourceName";
  public static final String TITLE_PROPERTY = "title";
  public static final String TITLE_XMLLANG_PROPERTY = "titleXmlLang";
  public static final String TITLE_RESOURCENAME_PROPERTY = "titleResourceName";
  public static final String DISPLAYNAME_PROPERTY = "displayName";
  public static final String DISPLAYNAME_XMLLANG_PROPERTY =
    "displayNameXmlLang";
  public static final String DISPLAYNAME_RESOURCENAME_PROPERTY =
    "displayNameResourceName";
  public static final String USESMETHOD_GET_PROPERTY = "usesMethodGet";
  public static final String DEFAULTMARKUP_SECURE_PROPERTY =
    "defaultMarkupSecure";
  public static final String ONLY_SECURE_PROPERTY = "onlySecure";
  public static final String USERCONTEXT_STOREDINSESSION_PROPERTY =
    "userContextStoredInSession";
  public static final String TEMPLATE_STOREDINSESSION_PROPERTY =
    "templatesStoredInSession";
  public static final String HASUSER_SPECIFICSTATE_PROPERTY =
    "hasUserSpecificState";
  public static final String DOESURL_TEPLATEPROCESSING_PROPERTY =
    "doesUrlTemplateProcessing";
  /**
   * The next three names are the properties held as child data objects or string sets rather than
   * plain values: one concrete-portlet item, a set of markup-type items, and two sets of strings.
   */
  public static final String CONCRETE_PORTLET_PROPERTY = "concretePortlet";
  public static final String MARKUP_TYPES_PROPERTY = "markupTypes";
  public static final String USER_CATEGORIES_PROPERTY = "userCategories";
  public static final String USER_PROFILEITEMS_PROPERTY = "userProfileItems";

  public RepositoryPortletDescription()
  {

  }

  public String getPortletHandle()
    throws ProducerException
  {
    try
    {
      // Returns null when the handle has never been set; only a non-String value raises the
      // wrapped exception.
      return (String) getMutableRepositoryItem().getPropertyValue(
        HANDLE_PROPERTY);
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }

  public void setPortletHandle(String pPortletHandle)
    throws ProducerException
  {
    // Only null is rejected here; any non-null string, including an empty one, goes on to be
    // decoded by the handle manager.
    if (pPortletHandle == null)
    {
      throw new InvalidPropertyValueException(
        "Trying to set an empty/null Property-value for {" +
        HANDLE_PROPERTY + "} property of RepositoryPortletDescription " +
        "data-object which is invalid");
    }

    // The handle carries three parts that are decoded separately: the portlet type, the
    // concrete-portlet subtype that selects which ConcretePortlet class the factory builds, and
    // the key stored on that concrete portlet.
    byte portletType = Utilities.getHandleManager().decodePortletType(pPortletHandle);
    byte subType = Utilities.getHandleManager().decodeConcretePortletType(pPortletHandle);
    String concretePortletKey = Utilities.getHandleManager().decodeConcretePortletKey(pPortletHandle);
    setPortletType(portletType);
    // A fresh concrete portlet of the decoded subtype is created here, so setting a handle always
    // swaps in a new child instead of changing the existing one.
    ConcretePortlet concretePortlet = (ConcretePortlet) PersistentDataObjectFactory.getDataObject(
        PersistentDataObjectFactory.CONCRETE_PORTLET,subType);

    // initialize is called with no repository id, unlike the loading paths below, and it runs
    // before the key is set on the new object.
    initialize(null,concretePortlet);

    concretePortlet.setConcretePortletKey(concretePortletKey);
    // setConcretePortlet marks the new child ADDED and, if the current child is already persisted,
    // queues it for replacement; the handle property is written only after that succeeds, so a
    // failure above leaves the old handle in place.
    setConcretePortlet(concretePortlet);
    getMutableRepositoryItem().setPropertyValue(HANDLE_PROPERTY,pPortletHandle);

  }

  public byte getPortletType()
    throws ProducerException
  {
    // Default returned when no type is stored. A stored Integer is narrowed to a byte, so a stored
    // 3 reads back as 3, while a value above 127 would wrap to a negative byte.
    byte portletType = ATGConstants.PRODUCER_OFFERRED_PORTLET_TYPE;
    try
    {
      Integer typeWrapper = (Integer) getMutableRepositoryItem().
                                 getPropertyValue(PORTLET_TYPE_PROPERTY);
      if (typeWrapper != null)
      {
        portletType = (byte) typeWrapper.intValue();
      }
      return portletType;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setPortletType(byte pPortletType)
    throws ProducerException
  {
      // Stored as an Integer so that getPortletType can read it back with the matching cast.
      getMutableRepositoryItem().
              setPropertyValue(PORTLET_TYPE_PROPERTY, new Integer(pPortletType));
  }

  /**
   * Returns markup types as plain WSRP MarkupType values copied from the child data objects,
   * loading and caching those children on first use.
   */
  public MarkupType[] getMarkupTypes()
    throws ProducerException
  {
    try
    {
      MarkupType[] retArr = null;
      RepositoryMarkupType dataObj = null;
      Iterator iterator = null;
      // A non-null cached set means the children were already loaded or replaced in this request,
      // so the repository property is not read again.
      Set childSet = (Set) getChildObject(MARKUP_TYPES_PROPERTY);
      if (childSet == null)
      {
        Set repositoryItemSet =
          (Set) getMutableRepositoryItem().
            getPropertyValue(MARKUP_TYPES_PROPERTY);
        // Nothing is cached on this path, so every later call reads the repository property again
        // until a set is stored.
        if (repositoryItemSet  == null || repositoryItemSet.isEmpty())
        {
          return null;
        }
        else
        {
          childSet = new HashSet();
          retArr = new MarkupType[repositoryItemSet.size()];
          iterator = repositoryItemSet.iterator();
          int i = 0;
          while(iterator.hasNext())
          {
            RepositoryItem item = (RepositoryItem) iterator.next();
            dataObj =
              (RepositoryMarkupType)
              PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.MARKUP_TYPE);

            // Passing the item's repository id makes the new data object wrap that existing item,
            // so its getters return the stored mime type, locales, modes and window states.
            initialize(
              null, dataObj,item.getRepositoryId());

            retArr[i] = new MarkupType();
            retArr[i].setMimeType(dataObj.getMimeType());
            retArr[i].setLocales(dataObj.getLocales());
            retArr[i].setModes(dataObj.getModes());
            retArr[i].setWindowStates(
              dataObj.getWindowStates());
            // The data object, not the returned MarkupType copy, goes into the cache, so
            // setMarkupTypes can later mark it REMOVED.
            childSet.add(dataObj);
            ++i;
            dataObj = null;
          }
        }
        addChildObject(MARKUP_TYPES_PROPERTY,childSet);
      }
      else
      {
        // The array is sized for every cached object, including ones marked REMOVED, and is
        // trimmed afterwards.
        retArr = new MarkupType[childSet.size()];
        Iterator iter = childSet.iterator();
        int i = 0;
        while(iter.hasNext())
        {
          dataObj =
            (RepositoryMarkupType) iter.next();
          // replaced markup types stay cached until the object is saved
          if (dataObj.getPersistentAction() == PersistentDataObject.REMOVED) continue;
          retArr[i] = new MarkupType();
          retArr[i].setMimeType(dataObj.getMimeType());
          retArr[i].setLocales(dataObj.getLocales());
          retArr[i].setModes(dataObj.getModes());
          retArr[i].setWindowStates(
            dataObj.getWindowStates());
          ++i;
          dataObj = null;
        }
        // Trims the unused tail. With 5 cached objects of which 2 are REMOVED, i ends at 3 and the
        // result holds the 3 remaining types in the set's iteration order.
        retArr = java.util.Arrays.copyOf(retArr, i);
      }
      return retArr;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }

  public void setMarkupTypes(MarkupType[] pMarkupTypes)
    throws ProducerException
  {
    try
    {
      RepositoryMarkupType dataObj = null;
      Iterator iterator = null;
      Set repositoryItemSet = null;
      // A description must keep at least one markup type, so a null or empty array is refused
      // before anything is changed.
      if (pMarkupTypes == null || pMarkupTypes.length == 0)
      {
        throw new InvalidPropertyValueException(
          "Trying set an empty/null Property-value for {" +
          MARKUP_TYPES_PROPERTY + "} property of RepositoryPortletDescription " +
          "data-object which is invalid");
      }
      Set childSet = (Set) getChildObject(MARKUP_TYPES_PROPERTY);
      //Deal with the previously set values
      //Load up the existing values and mark them
      //for deletion below
      if (childSet == null)
      {
        // getMarkupTypes fills the cache from the repository, so the previously stored markup
        // types are present to be marked REMOVED; if none were stored, childSet stays null here.
        getMarkupTypes();
        childSet = (Set) getChildObject(MARKUP_TYPES_PROPERTY);
      }
      if (childSet != null && !childSet.isEmpty())
      {
        iterator = childSet.iterator();
        while (iterator.hasNext())
        {
          dataObj = (RepositoryMarkupType) iterator.next();
          // Old children stay in the set marked REMOVED so that the later persistent action on the
          // collection can delete them; getMarkupTypes skips them in the meantime.
          dataObj.setPersistentAction(PersistentDataObject.REMOVED);
        }
      }
      repositoryItemSet = new HashSet();
      //Start a new childSet
      if (childSet == null)
      {
        childSet = new HashSet();
      }
      for (int i=0;i<pMarkupTypes.length;i++)
      {
        dataObj = (RepositoryMarkupType)
            PersistentDataObjectFactory.getDataObject(PersistentDataObjectFactory.MARKUP_TYPE);

        // Called without a repository id, so each new data object starts a new item rather than
        // loading an existing one.
        initialize(null, dataObj);
        dataObj.setMimeType(pMarkupTypes[i].getMimeType());
        dataObj.setLocales(pMarkupTypes[i].getLocales());
        dataObj.setModes(pMarkupTypes[i].getModes());
        dataObj.setWindowStates(pMarkupTypes[i].getWindowStates());
        dataObj.setPersistentAction(PersistentDataObject.ADDED);
        // The one cached set now holds both the old REMOVED objects and the new ADDED ones, while
        // repositoryItemSet holds only the new items.
        childSet.add(dataObj);
        repositoryItemSet.add(dataObj.getMutableRepositoryItem());
        dataObj = null;
      }

      // The property is replaced outright with the new items, so after this call the item refers
      // to none of the old markup-type items.
      getMutableRepositoryItem().setPropertyValue(
        MARKUP_TYPES_PROPERTY,repositoryItemSet);
      addChildObject(MARKUP_TYPES_PROPERTY,childSet);
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }

  public String getGroupID()
    throws ProducerException
  {
    try
    {
      return (String) getMutableRepositoryItem().
                                 getPropertyValue(GROUP_ID_PROPERTY);
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }

  public void setGroupID(String pGroupID)
    throws ProducerException
  {
    // Stored as given, null included, with no validation.
    getMutableRepositoryItem().setPropertyValue(GROUP_ID_PROPERTY, pGroupID);
  }

  /**
   * Builds a LocalizedString from three separate properties: value, language and resource name.
   */
  public LocalizedString getDescription()
    throws ProducerException
  {
    LocalizedString locStr = null;
    try
    {
      String description =
        (String) getMutableRepositoryItem().getPropertyValue(
          DESCRIPTION_PROPERTY);

      // Without a value the whole string is treated as absent, even if a language or resource name
      // is still stored.
      if (description == null)
      {
        return null;
      }

      String descriptionXmlLang = (String) getMutableRepositoryItem().
                        getPropertyValue(DESCRIPTION_XMLLANG_PROPERTY);
      String descriptionResourceName = (String) getMutableRepositoryItem().
                        getPropertyValue(DESCRIPTION_RESOURCENAME_PROPERTY);
      locStr = new LocalizedString();
      locStr.setValue(description);
      locStr.setLang(descriptionXmlLang);
      locStr.setResourceName(descriptionResourceName);

      return locStr;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setDescription(LocalizedString pDescription)
    throws ProducerException
  {
    // A null string or a null value leaves all three stored properties unchanged; the getter
    // cannot be cleared through this method.
    if (pDescription == null ||
        pDescription.getValue() == null)
    {
      return;
    }
    getMutableRepositoryItem().
            setPropertyValue(DESCRIPTION_PROPERTY, pDescription.getValue());
    // A null language or resource name is skipped rather than written, so the earlier stored one
    // remains: after setting value "A" with language "en" and then value "B" with a null language,
    // getDescription returns "B" with "en".
    if (pDescription.getLang() != null)
    {
      getMutableRepositoryItem().
              setPropertyValue(DESCRIPTION_XMLLANG_PROPERTY, pDescription.getLang());
    }
    if (pDescription.getResourceName() != null)
    {
      getMutableRepositoryItem().
              setPropertyValue(DESCRIPTION_RESOURCENAME_PROPERTY, pDescription.getResourceName());
    }
  }
  /**
   * Same three-property scheme as getDescription, using the short-title properties.
   */
  public LocalizedString getShortTitle()
    throws ProducerException
  {
    LocalizedString locStr = null;
    try
    {
      String shortTitle =
        (String) getMutableRepositoryItem().getPropertyValue(
          SHORTTITLE_PROPERTY);

      if (shortTitle == null)
      {
        return null;
      }

      String shortTitleXmlLang =
        (String) getMutableRepositoryItem().
                    getPropertyValue(SHORTTITLE_XMLLANG_PROPERTY);
      String shortTitleResourceName =
        (String) getMutableRepositoryItem().
           getPropertyValue(SHORTTITLE_RESOURCENAME_PROPERTY);
      locStr = new LocalizedString();
      locStr.setValue(shortTitle);
      locStr.setLang(shortTitleXmlLang);
      locStr.setResourceName(shortTitleResourceName);

      return locStr;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setShortTitle(LocalizedString pShortTitle)
    throws ProducerException
  {
    // Same null and partial-update rules as setDescription: a null value changes nothing, and a
    // null language or resource name keeps the previously stored one.
    if (pShortTitle == null ||
        pShortTitle.getValue() == null)
    {
      return;
    }
    getMutableRepositoryItem().
            setPropertyValue(SHORTTITLE_PROPERTY, pShortTitle.getValue());
    if (pShortTitle.getLang() != null)
    {
      getMutableRepositoryItem().
            setPropertyValue(SHORTTITLE_XMLLANG_PROPERTY, pShortTitle.getLang());
    }
    if (pShortTitle.getResourceName() != null)
    {
      getMutableRepositoryItem().
              setPropertyValue(SHORTTITLE_RESOURCENAME_PROPERTY, pShortTitle.getResourceName());
    }
  }
  /**
   * Same three-property scheme as getDescription, using the title properties.
   */
  public LocalizedString getTitle()
    throws ProducerException
  {
    LocalizedString locStr = null;
    try
    {
      String title =
        (String) getMutableRepositoryItem().getPropertyValue(TITLE_PROPERTY);

      if (title == null)
      {
        return null;
      }

      String titleXmlLang = (String) getMutableRepositoryItem().
                                       getPropertyValue(TITLE_XMLLANG_PROPERTY);
      String titleResourceName =
        (String) getMutableRepositoryItem().
                    getPropertyValue(TITLE_RESOURCENAME_PROPERTY);
      locStr = new LocalizedString();
      locStr.setValue(title);
      locStr.setLang(titleXmlLang);
      locStr.setResourceName(titleResourceName);

      return locStr;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setTitle(LocalizedString pTitle)
    throws ProducerException
  {
    // Same rules as setDescription: nothing is written for a null value, and null parts keep their
    // stored values.
    if (pTitle == null ||
        pTitle.getValue() == null)
    {
      return;
    }
    getMutableRepositoryItem().
            setPropertyValue(TITLE_PROPERTY, pTitle.getValue());
    if (pTitle.getLang() != null)
    {
      getMutableRepositoryItem().
             setPropertyValue(TITLE_XMLLANG_PROPERTY, pTitle.getLang());
    }
    if (pTitle.getResourceName() != null)
    {
      getMutableRepositoryItem().
              setPropertyValue(TITLE_RESOURCENAME_PROPERTY, pTitle.getResourceName());
    }

  }
  /**
   * Same three-property scheme as getDescription, using the display-name properties.
   */
  public LocalizedString getDisplayName()
    throws ProducerException
  {
    LocalizedString locStr = null;
    try
    {
      String displayName =
        (String) getMutableRepositoryItem().getPropertyValue(DISPLAYNAME_PROPERTY);

      if (displayName == null)
      {
        return null;
      }

      String displayNameXmlLang = (String) getMutableRepositoryItem().
                                     getPropertyValue(DISPLAYNAME_XMLLANG_PROPERTY);
      String displayNameResourceName =
        (String) getMutableRepositoryItem().
                   getPropertyValue(DISPLAYNAME_RESOURCENAME_PROPERTY);
      locStr = new LocalizedString();
      locStr.setValue(displayName);
      locStr.setLang(displayNameXmlLang);
      locStr.setResourceName(displayNameResourceName);

      return locStr;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setDisplayName(LocalizedString pDisplayName)
    throws ProducerException
  {
    // Same rules as setDescription: nothing is written for a null value, and null parts keep their
    // stored values.
    if (pDisplayName == null ||
        pDisplayName.getValue() == null)
    {
      return;
    }
    getMutableRepositoryItem().
            setPropertyValue(DISPLAYNAME_PROPERTY, pDisplayName.getValue());

    if (pDisplayName.getLang() != null)
    {
      getMutableRepositoryItem().
              setPropertyValue(DISPLAYNAME_XMLLANG_PROPERTY, pDisplayName.getLang());
    }
    if (pDisplayName.getResourceName() != null)
    {
      getMutableRepositoryItem().
              setPropertyValue(DISPLAYNAME_RESOURCENAME_PROPERTY, pDisplayName.getResourceName());
    }
  }

  public LocalizedString[] getKeywords()
    throws ProducerException
  {
    //Keywords are not stored; always null.
    return null;
  }
  public void setKeywords(LocalizedString[] pKeywords)
    throws ProducerException
  {

  }
  /**
   * Returns null when the property is unset; otherwise returns the stored set's strings in the
   * set's iteration order, not their original order.
   */
  public String[] getUserCategories()
    throws ProducerException
  {
    try
    {
      String[] retArr = null;
      Set set = (Set) getMutableRepositoryItem().
                        getPropertyValue(USER_CATEGORIES_PROPERTY);
      if (set != null)
      {
        retArr = new String[set.size()];
        retArr = (String[]) set.toArray(retArr);
      }
      return retArr;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setUserCategories(String[] pUserCategories)
    throws ProducerException
  {
    // A null or empty array writes nothing, so the stored categories cannot be cleared here;
    // duplicates collapse in the HashSet, so ["a","a","b"] is stored as two entries.
    if (pUserCategories != null && pUserCategories.length > 0)
    {
      Set set = new HashSet();
      for (int i=0;i<pUserCategories.length;i++)
      {
        set.add(pUserCategories[i]);
      }
      getMutableRepositoryItem().setPropertyValue(
        USER_CATEGORIES_PROPERTY, set);
    }
  }
  /**
   * Same conversion as getUserCategories: null when unset, otherwise the set's strings in
   * iteration order.
   */
  public String[] getUserProfileItems()
    throws ProducerException
  {
    try
    {
      String[] retArr = null;
      Set set = (Set) getMutableRepositoryItem().
                        getPropertyValue(USER_PROFILEITEMS_PROPERTY);
      if (set != null)
      {
        retArr = new String[set.size()];
        retArr = (String[]) set.toArray(retArr);
      }
      return retArr;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setUserProfileItems(String[] pUserProfileItems)
    throws ProducerException
  {
    // Same as setUserCategories: null or empty input is ignored and duplicate entries collapse
    // into one.
    if (pUserProfileItems != null && pUserProfileItems.length > 0)
    {
      Set set = new HashSet();
      for (int i=0;i<pUserProfileItems.length;i++)
      {
        set.add(pUserProfileItems[i]);
      }
      getMutableRepositoryItem().setPropertyValue(
        USER_PROFILEITEMS_PROPERTY, set);
    }
  }
  /**
   * An unset property reads as FALSE, so callers never receive null from this getter or the other
   * boolean getters below.
   */
  public Boolean getUsesMethodGet()
    throws ProducerException
  {
    try
    {
      Boolean retVal = (Boolean) getMutableRepositoryItem().
                                   getPropertyValue(USESMETHOD_GET_PROPERTY);
      if (retVal == null)
      {
        retVal = Boolean.FALSE;
      }
      return retVal;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setUsesMethodGet(Boolean pUsesMethodGet)
    throws ProducerException
  {
    // Null is stored as FALSE, matching the getter's default, so an unset flag and a flag set to
    // null read back the same way.
    if (pUsesMethodGet == null)
    {
      pUsesMethodGet = Boolean.FALSE;
    }
    getMutableRepositoryItem().
            setPropertyValue(USESMETHOD_GET_PROPERTY, pUsesMethodGet);
  }
  /**
   * Same null-to-FALSE default as getUsesMethodGet.
   */
  public Boolean getDefaultMarkupSecure()
    throws ProducerException
  {
    try
   {
     Boolean retVal = (Boolean) getMutableRepositoryItem().
                                  getPropertyValue(DEFAULTMARKUP_SECURE_PROPERTY);
     if (retVal == null)
     {
       retVal = Boolean.FALSE;
     }
     return retVal;
   }
   catch (ClassCastException cce)
   {
     throw new ProducerException(cce);
   }
  }
  public void setDefaultMarkupSecure(Boolean pDefaultMarkupSecure)
    throws ProducerException
  {
    // Null becomes FALSE before writing, as in setUsesMethodGet.
    if (pDefaultMarkupSecure == null)
    {
      pDefaultMarkupSecure = Boolean.FALSE;
    }
    getMutableRepositoryItem().
          setPropertyValue(DEFAULTMARKUP_SECURE_PROPERTY, pDefaultMarkupSecure);
  }
  /**
   * Same null-to-FALSE default as getUsesMethodGet.
   */
  public Boolean getOnlySecure()
    throws ProducerException
  {
    try
    {
      Boolean retVal = (Boolean) getMutableRepositoryItem().
                                   getPropertyValue(ONLY_SECURE_PROPERTY);
      if (retVal == null)
      {
        retVal = Boolean.FALSE;
      }
      return retVal;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setOnlySecure(Boolean pOnlySecure)
    throws ProducerException
  {
    // Null becomes FALSE before writing.
    if (pOnlySecure == null)
    {
      pOnlySecure = Boolean.FALSE;
    }
    getMutableRepositoryItem().
            setPropertyValue(ONLY_SECURE_PROPERTY, pOnlySecure);
  }
  /**
   * Same null-to-FALSE default as getUsesMethodGet.
   */
  public Boolean getUserContextStoredInSession()
    throws ProducerException
  {
    try
    {
       Boolean retVal = (Boolean) getMutableRepositoryItem().
                                  getPropertyValue(USERCONTEXT_STOREDINSESSION_PROPERTY);
       if (retVal == null)
       {
         retVal = Boolean.FALSE;
       }
       return retVal;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setUserContextStoredInSession(Boolean pUserContextStoredInSession)
    throws ProducerException
  {
    // Null becomes FALSE before writing.
    if (pUserContextStoredInSession == null)
    {
      pUserContextStoredInSession = Boolean.FALSE;
    }
    getMutableRepositoryItem().
            setPropertyValue(USERCONTEXT_STOREDINSESSION_PROPERTY, pUserContextStoredInSession);
  }
  /**
   * Same null-to-FALSE default as getUsesMethodGet.
   */
  public Boolean getTemplatesStoredInSession()
    throws ProducerException
  {
    try
    {
      Boolean retVal = (Boolean) getMutableRepositoryItem().
                                  getPropertyValue(TEMPLATE_STOREDINSESSION_PROPERTY);
      if (retVal == null)
      {
        retVal = Boolean.FALSE;
      }
      return retVal;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setTemplatesStoredInSession(Boolean pTemplatesStoredInSession)
    throws ProducerException
  {
    // Null becomes FALSE before writing.
    if (pTemplatesStoredInSession == null)
    {
      pTemplatesStoredInSession = Boolean.FALSE;
    }
    getMutableRepositoryItem().
            setPropertyValue(TEMPLATE_STOREDINSESSION_PROPERTY, pTemplatesStoredInSession);
  }
  /**
   * Same null-to-FALSE default as getUsesMethodGet.
   */
  public Boolean getHasUserSpecificState()
    throws ProducerException
  {
    try
   {
     Boolean retVal = (Boolean) getMutableRepositoryItem().
                                  getPropertyValue(HASUSER_SPECIFICSTATE_PROPERTY);
     if (retVal == null)
     {
       retVal = Boolean.FALSE;
     }
     return retVal;
   }
   catch (ClassCastException cce)
   {
     throw new ProducerException(cce);
   }

  }
  public void setHasUserSpecificState(Boolean pHasUserSpecificState)
    throws ProducerException
  {
    // Null becomes FALSE before writing.
    if (pHasUserSpecificState == null)
    {
      pHasUserSpecificState = Boolean.FALSE;
    }
    getMutableRepositoryItem().
            setPropertyValue(HASUSER_SPECIFICSTATE_PROPERTY, pHasUserSpecificState);
  }
  /**
   * Same null-to-FALSE default as getUsesMethodGet.
   */
  public Boolean getDoesUrlTemplateProcessing()
    throws ProducerException
  {
    try
    {
      Boolean retVal = (Boolean) getMutableRepositoryItem().
                                  getPropertyValue(DOESURL_TEPLATEPROCESSING_PROPERTY);
      if (retVal == null)
      {
        retVal = Boolean.FALSE;
      }
      return retVal;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }
  public void setDoesUrlTemplateProcessing(Boolean pDoesUrlTemplateProcessing)
    throws ProducerException
  {
    // Null becomes FALSE before writing.
    if (pDoesUrlTemplateProcessing == null)
    {
      pDoesUrlTemplateProcessing = Boolean.FALSE;
    }
    getMutableRepositoryItem().
            setPropertyValue(DOESURL_TEPLATEPROCESSING_PROPERTY, pDoesUrlTemplateProcessing);
  }
  /**
   * Returns the cached child when one exists; otherwise it builds a data object around the stored
   * child item but does not cache it, so each such call returns a new instance.
   */
  public ConcretePortlet getConcretePortlet()
    throws ProducerException
  {
    try
    {
      ConcretePortlet dataObj = null;
      dataObj = (ConcretePortlet) getChildObject(CONCRETE_PORTLET_PROPERTY);
      if (dataObj != null)
      {
        return dataObj;
      }
      RepositoryItem childItem =
        (RepositoryItem) getMutableRepositoryItem().
                      getPropertyValue(CONCRETE_PORTLET_PROPERTY);
      if (childItem != null)
      {
        // The child item's "type" property selects the subtype passed to the factory, the same
        // role the decoded subtype plays in setPortletHandle; a missing "type" value would fail at
        // intValue.
        int subType = ((Integer)childItem.getPropertyValue("type")).intValue();
        dataObj = (ConcretePortlet) PersistentDataObjectFactory.getDataObject(
          PersistentDataObjectFactory.CONCRETE_PORTLET,subType);
        // Passing the child's repository id binds the new data object to the stored item instead
        // of creating a new one.
        initialize(null, dataObj,childItem.getRepositoryId());
        return dataObj;
      }
      return null;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
  }

  public void setConcretePortlet(ConcretePortlet pConcretePortlet)
    throws ProducerException
  {
    if (pConcretePortlet == null)
    {
      throw new InvalidPropertyValueException(
        "Trying set an empty/null Property-value for {" +
        CONCRETE_PORTLET_PROPERTY + " property of RepositoryPortletDescription data-object which is invalid");
    }
    // The new child is marked ADDED before the previous one is looked up, so add and update treat
    // it as a new item.
    pConcretePortlet.setPersistentAction(PersistentDataObject.ADDED);
    ConcretePortlet previousConcretePortlet =
      getConcretePortlet();
    // Only a child whose item is not transient, that is, one already in the repository, is queued
    // for replacement; a transient child that was never stored is simply dropped.
    if (previousConcretePortlet != null &&
        !(previousConcretePortlet.getMutableRepositoryItem().isTransient()))
    {
      addChildObjectToBeReplaced(CONCRETE_PORTLET_PROPERTY, previousConcretePortlet);
    }
    // The parent's property and the child cache both switch to the new child, so later
    // getConcretePortlet calls return this instance without reading the repository.
    getMutableRepositoryItem().setPropertyValue(
            CONCRETE_PORTLET_PROPERTY, pConcretePortlet.getMutableRepositoryItem());
    addChildObject(CONCRETE_PORTLET_PROPERTY,pConcretePortlet);
  }

  @Override
  public String getItemDescriptorName()
  {
    // Tells the base adapter which item descriptor the properties above belong to.
    return ITEM_DESCRIPTOR_NAME;
  }


  @Override
  public void add()
    throws ProducerException
  {

    // Stays true unless every step succeeds, so any exception makes the finally block end the
    // transaction with a rollback.
    boolean rollback = true;
    TransactionDemarcation td = null;

    if(getApplicationLogger().isLoggingDebug())
    {
    	getApplicationLogger().logDebug(
			"Adding the RepositoryPortletDescription object " +
			"{RepositoryId=" +
			getMutableRepositoryItem().getRepositoryId()+ "}");
    }

    try
    {
      // With transactions off, td stays null and the finally block skips ending it.
      if (isTransactional())
      {
        td = new TransactionDemarcation();
        td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      }
      //First add the child object(s) if any
      performPersistentActionOnChildObject(
        PersistentDataObject.ADDED,
        CONCRETE_PORTLET_PROPERTY, false);
      // Children are added before the parent's addItem, so the items the parent's properties point
      // to are stored first; the false flag is passed unchanged to the base-class helper.
      performPersistentActionOnChildCollection(
        PersistentDataObject.ADDED,
        MARKUP_TYPES_PROPERTY, false);

      // Adds the parent item only after both child actions have completed without throwing.
      getMutableRepository().addItem(getMutableRepositoryItem());

       if(getApplicationLogger().isLoggingDebug())
       {
     	getApplicationLogger().logDebug(
     		"Completed Adding the RepositoryPortletDescription " +
     		"object " + "{RepositoryId=" +
     		getMutableRepositoryItem().getRepositoryId()+ "}");
       }
      //This clears all the children that are kept for
      //the request so
      //that any children or collection of children added
      //is freshly fetched from the repository for future
      //reference
      clearChildObjects();
      // Reached only after the child cache is cleared; any exception thrown earlier leaves
      // rollback true.
      rollback = false;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re)
    {
      throw new ProducerException(re);
    }
    catch (TransactionDemarcationException tde)
    {
      throw new ProducerException(tde);
    }
    finally
    {
      // An exception thrown from this block replaces any exception already leaving the try, so a
      // failed end hides the original cause except in the error log.
      if (isTransactional())
      {
        try
        {
          td.end(rollback);
        }
        catch (TransactionDemarcationException tde)
        {
          if (getApplicationLogger().isLoggingError())
          {
            getApplicationLogger().logError(tde);
          }
          throw new ProducerException(tde);
        }
      }
    }
  }

  @Override
  public void update()
    throws ProducerException
  {
    // Same rollback-flag scheme as add: true until the last step succeeds.
    boolean rollback = true;
    TransactionDemarcation td = null;

    if(getApplicationLogger().isLoggingDebug())
    {
      getApplicationLogger().logDebug(
        "Updating the RepositoryPortletDescription object " +
        "{RepositoryId=" +
        getMutableRepositoryItem().getRepositoryId()+ "}");
    }

    try
    {
      if (isTransactional())
      {
        td = new TransactionDemarcation();
        td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      }
      //First update the child object(s) if any
      performPersistentActionOnChildObject(
        PersistentDataObject.MODIFIED,
        CONCRETE_PORTLET_PROPERTY, false);
      // Children get the MODIFIED action before the parent's updateItem, in the same order add
      // uses for ADDED.
      performPersistentActionOnChildCollection(
        PersistentDataObject.MODIFIED,
        MARKUP_TYPES_PROPERTY,false);

      // Writes the parent item, including any replaced markup-type or concrete-portlet references
      // set earlier.
      getMutableRepository().updateItem(getMutableRepositoryItem());

      if(getApplicationLogger().isLoggingDebug())
      {
      	getApplicationLogger().logDebug(
      		"Completed Updating the RepositoryPortletDescription " +
      		"object " + "{RepositoryId=" +
      		getMutableRepositoryItem().getRepositoryId()+ "}");
      }
      //This clears all the children that are kept for
      //the request so
      //that any children or collection of children added
      //is freshly fetched from the repository for future
      //reference
      clearChildObjects();
      rollback = false;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re)
    {
      throw new ProducerException(re);
    }
    catch (TransactionDemarcationException tde)
    {
      throw new ProducerException(tde);
    }
    finally
    {
      // As in add, a failure ending the transaction is logged and rethrown, replacing any
      // exception already in flight.
      if (isTransactional())
      {
        try
        {
          td.end(rollback);
        }
        catch (TransactionDemarcationException tde)
        {
          if (getApplicationLogger().isLoggingError())
          {
            getApplicationLogger().logError(tde);
          }
          throw new ProducerException(tde);
        }
      }
    }

  }

  @Override
  public void remove()
    throws ProducerException
  {
    // Same rollback-flag scheme as add and update.
    boolean rollback = true;
    TransactionDemarcation td = null;

    if(getApplicationLogger().isLoggingDebug())
    {
      getApplicationLogger().logDebug(
        "Removing the RepositoryPortletDescription object " +
        "{RepositoryId=" +
        getMutableRepositoryItem().getRepositoryId()+ "}");
    }

    try
    {
      if (isTransactional())
      {
        td = new TransactionDemarcation();
        td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      }

      //Make sure the child concrete portlet and the
      //collection of markup types are loaded.
      ConcretePortlet concretePortlet =
        (ConcretePortlet) this.getChildObject(CONCRETE_PORTLET_PROPERTY);
      // The cache may be empty if the child was never touched in this request, so the child is
      // loaded from the repository here; that loaded instance is held only in this local variable.
      if (concretePortlet == null)
      {
        concretePortlet = this.getConcretePortlet();
      }
      // Called only for its side effect: it fills the markup-type cache so the REMOVED action
      // below has children to act on.
      this.getMarkupTypes();
      performPersistentActionOnChildCollection(
        PersistentDataObject.REMOVED, MARKUP_TYPES_PROPERTY,false);

      // The parent item is removed before the concrete portlet, the reverse of add, where the
      // child was stored first.
      removeItem();
      concretePortlet.remove();
      if(getApplicationLogger().isLoggingDebug())
      {
       	getApplicationLogger().logDebug(
       		"Completed Removing the RepositoryPortletDescription " +
       		"object " + "{RepositoryId=" +
       		getMutableRepositoryItem().getRepositoryId()+ "}");
      }
      //This clears all the children that are kept for
      //the request so
      //that any children or collection of children added
      //is freshly fetched from the repository for future
      //reference
      clearChildObjects();
      // Set only after the parent, its markup types and the concrete portlet have all been removed
      // and the cache cleared.
      rollback = false;
    }
    catch (ClassCastException cce)
    {
      throw new ProducerException(cce);
    }
    catch (RepositoryException re)
    {
      throw new ProducerException(re);
    }
    catch (TransactionDemarcationException tde)
    {
      throw new ProducerException(tde);
    }
    finally
    {
      // As in add, the transaction ends with a rollback if any earlier step threw, and a failure
      // here is logged and rethrown.
      if (isTransactional())
      {
        try
        {
          td.end(rollback);
        }
        catch (TransactionDemarcationException tde)
        {
          if (getApplicationLogger().isLoggingError())
          {
            getApplicationLogger().logError(tde);
          }
          throw new ProducerException(tde);
        }
      }
    }
  }

}

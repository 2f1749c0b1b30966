/*
 * Stand-in for the WSRP 1.0 type PortletDescription that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class PortletDescription
{
  private String mPortletHandle;
  private MarkupType[] mMarkupTypes;
  private String mGroupID;
  private LocalizedString mDescription;
  private LocalizedString mShortTitle;
  private LocalizedString mTitle;
  private LocalizedString mDisplayName;
  private LocalizedString[] mKeywords;
  private String[] mUserCategories;
  private String[] mUserProfileItems;
  private Boolean mUsesMethodGet;
  private Boolean mDefaultMarkupSecure;
  private Boolean mOnlySecure;
  private Boolean mUserContextStoredInSession;
  private Boolean mTemplatesStoredInSession;
  private Boolean mHasUserSpecificState;
  private Boolean mDoesUrlTemplateProcessing;

  public PortletDescription()
  {
  }

  public String getPortletHandle()
  {
    return mPortletHandle;
  }

  public void setPortletHandle(String pPortletHandle)
  {
    mPortletHandle = pPortletHandle;
  }

  public MarkupType[] getMarkupTypes()
  {
    return mMarkupTypes;
  }

  public void setMarkupTypes(MarkupType[] pMarkupTypes)
  {
    mMarkupTypes = pMarkupTypes;
  }

  public String getGroupID()
  {
    return mGroupID;
  }

  public void setGroupID(String pGroupID)
  {
    mGroupID = pGroupID;
  }

  public LocalizedString getDescription()
  {
    return mDescription;
  }

  public void setDescription(LocalizedString pDescription)
  {
    mDescription = pDescription;
  }

  public LocalizedString getShortTitle()
  {
    return mShortTitle;
  }

  public void setShortTitle(LocalizedString pShortTitle)
  {
    mShortTitle = pShortTitle;
  }

  public LocalizedString getTitle()
  {
    return mTitle;
  }

  public void setTitle(LocalizedString pTitle)
  {
    mTitle = pTitle;
  }

  public LocalizedString getDisplayName()
  {
    return mDisplayName;
  }

  public void setDisplayName(LocalizedString pDisplayName)
  {
    mDisplayName = pDisplayName;
  }

  public LocalizedString[] getKeywords()
  {
    return mKeywords;
  }

  public void setKeywords(LocalizedString[] pKeywords)
  {
    mKeywords = pKeywords;
  }

  public String[] getUserCategories()
  {
    return mUserCategories;
  }

  public void setUserCategories(String[] pUserCategories)
  {
    mUserCategories = pUserCategories;
  }

  public String[] getUserProfileItems()
  {
    return mUserProfileItems;
  }

  public void setUserProfileItems(String[] pUserProfileItems)
  {
    mUserProfileItems = pUserProfileItems;
  }

  public Boolean getUsesMethodGet()
  {
    return mUsesMethodGet;
  }

  public void setUsesMethodGet(Boolean pUsesMethodGet)
  {
    mUsesMethodGet = pUsesMethodGet;
  }

  public Boolean getDefaultMarkupSecure()
  {
    return mDefaultMarkupSecure;
  }

  public void setDefaultMarkupSecure(Boolean pDefaultMarkupSecure)
  {
    mDefaultMarkupSecure = pDefaultMarkupSecure;
  }

  public Boolean getOnlySecure()
  {
    return mOnlySecure;
  }

  public void setOnlySecure(Boolean pOnlySecure)
  {
    mOnlySecure = pOnlySecure;
  }

  public Boolean getUserContextStoredInSession()
  {
    return mUserContextStoredInSession;
  }

  public void setUserContextStoredInSession(Boolean pUserContextStoredInSession)
  {
    mUserContextStoredInSession = pUserContextStoredInSession;
  }

  public Boolean getTemplatesStoredInSession()
  {
    return mTemplatesStoredInSession;
  }

  public void setTemplatesStoredInSession(Boolean pTemplatesStoredInSession)
  {
    mTemplatesStoredInSession = pTemplatesStoredInSession;
  }

  public Boolean getHasUserSpecificState()
  {
    return mHasUserSpecificState;
  }

  public void setHasUserSpecificState(Boolean pHasUserSpecificState)
  {
    mHasUserSpecificState = pHasUserSpecificState;
  }

  public Boolean getDoesUrlTemplateProcessing()
  {
    return mDoesUrlTemplateProcessing;
  }

  public void setDoesUrlTemplateProcessing(Boolean pDoesUrlTemplateProcessing)
  {
    mDoesUrlTemplateProcessing = pDoesUrlTemplateProcessing;
  }
}

/*
 * Stand-in for the WSRP 1.0 type ServiceDescription that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class ServiceDescription
{
  private boolean mRequiresRegistration;
  private PortletDescription[] mOfferedPortlets;
  private ItemDescription[] mUserCategoryDescriptions;
  private ItemDescription[] mCustomUserProfileItemDescriptions;
  private ItemDescription[] mCustomWindowStateDescriptions;
  private ItemDescription[] mCustomModeDescriptions;
  private CookieProtocol mRequiresInitCookie;
  private ModelDescription mRegistrationPropertyDescription;
  private String[] mLocales;
  private ResourceList mResourceList;

  public ServiceDescription()
  {
  }

  public boolean isRequiresRegistration()
  {
    return mRequiresRegistration;
  }

  public void setRequiresRegistration(boolean pRequiresRegistration)
  {
    mRequiresRegistration = pRequiresRegistration;
  }

  public PortletDescription[] getOfferedPortlets()
  {
    return mOfferedPortlets;
  }

  public void setOfferedPortlets(PortletDescription[] pOfferedPortlets)
  {
    mOfferedPortlets = pOfferedPortlets;
  }

  public ItemDescription[] getUserCategoryDescriptions()
  {
    return mUserCategoryDescriptions;
  }

  public void setUserCategoryDescriptions(ItemDescription[] pUserCategoryDescriptions)
  {
    mUserCategoryDescriptions = pUserCategoryDescriptions;
  }

  public ItemDescription[] getCustomUserProfileItemDescriptions()
  {
    return mCustomUserProfileItemDescriptions;
  }

  public void setCustomUserProfileItemDescriptions(ItemDescription[] pCustomUserProfileItemDescriptions)
  {
    mCustomUserProfileItemDescriptions = pCustomUserProfileItemDescriptions;
  }

  public ItemDescription[] getCustomWindowStateDescriptions()
  {
    return mCustomWindowStateDescriptions;
  }

  public void setCustomWindowStateDescriptions(ItemDescription[] pCustomWindowStateDescriptions)
  {
    mCustomWindowStateDescriptions = pCustomWindowStateDescriptions;
  }

  public ItemDescription[] getCustomModeDescriptions()
  {
    return mCustomModeDescriptions;
  }

  public void setCustomModeDescriptions(ItemDescription[] pCustomModeDescriptions)
  {
    mCustomModeDescriptions = pCustomModeDescriptions;
  }

  public CookieProtocol getRequiresInitCookie()
  {
    return mRequiresInitCookie;
  }

  public void setRequiresInitCookie(CookieProtocol pRequiresInitCookie)
  {
    mRequiresInitCookie = pRequiresInitCookie;
  }

  public ModelDescription getRegistrationPropertyDescription()
  {
    return mRegistrationPropertyDescription;
  }

  public void setRegistrationPropertyDescription(ModelDescription pRegistrationPropertyDescription)
  {
    mRegistrationPropertyDescription = pRegistrationPropertyDescription;
  }

  public String[] getLocales()
  {
    return mLocales;
  }

  public void setLocales(String[] pLocales)
  {
    mLocales = pLocales;
  }

  public ResourceList getResourceList()
  {
    return mResourceList;
  }

  public void setResourceList(ResourceList pResourceList)
  {
    mResourceList = pResourceList;
  }
}

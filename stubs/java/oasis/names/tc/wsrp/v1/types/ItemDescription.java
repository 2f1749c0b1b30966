/*
 * Stand-in for the WSRP 1.0 type ItemDescription that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class ItemDescription
{
  private String mItemName;
  private LocalizedString mDescription;

  public ItemDescription()
  {
  }

  public String getItemName()
  {
    return mItemName;
  }

  public void setItemName(String pItemName)
  {
    mItemName = pItemName;
  }

  public LocalizedString getDescription()
  {
    return mDescription;
  }

  public void setDescription(LocalizedString pDescription)
  {
    mDescription = pDescription;
  }
}

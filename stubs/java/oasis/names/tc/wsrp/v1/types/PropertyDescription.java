/*
 * Stand-in for the WSRP 1.0 type PropertyDescription that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

import javax.xml.namespace.QName;

public class PropertyDescription
{
  private String mName;
  private QName mType;
  private LocalizedString mLabel;
  private LocalizedString mHint;

  public PropertyDescription()
  {
  }

  public String getName()
  {
    return mName;
  }

  public void setName(String pName)
  {
    mName = pName;
  }

  public QName getType()
  {
    return mType;
  }

  public void setType(QName pType)
  {
    mType = pType;
  }

  public LocalizedString getLabel()
  {
    return mLabel;
  }

  public void setLabel(LocalizedString pLabel)
  {
    mLabel = pLabel;
  }

  public LocalizedString getHint()
  {
    return mHint;
  }

  public void setHint(LocalizedString pHint)
  {
    mHint = pHint;
  }
}

/*
 * Stand-in for the ATG host's object ids of portlet objects: the id of the
 * gear a portlet object belongs to.
 */
package atg.portal.portletstandard.om.common;

import org.apache.pluto.om.common.ObjectID;

public class ATGObjectID implements ObjectID
{
  private String mId;

  public ATGObjectID(String pId)
  {
    mId = pId;
  }

  public boolean equals(Object pOther)
  {
    return pOther instanceof ATGObjectID && mId.equals(((ATGObjectID)pOther).mId);
  }

  public int hashCode()
  {
    return mId.hashCode();
  }

  public String toString()
  {
    return mId;
  }
}

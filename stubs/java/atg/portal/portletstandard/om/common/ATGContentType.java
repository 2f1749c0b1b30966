/*
 * Stand-in for the ATG host's portlet content types: the one content type
 * of a gear's portlet and the portlet modes it supports, which is also the
 * portlet's content type set.
 */
package atg.portal.portletstandard.om.common;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.portlet.PortletMode;

import org.apache.pluto.om.portlet.ContentType;
import org.apache.pluto.om.portlet.ContentTypeSet;

public class ATGContentType implements ContentType, ContentTypeSet
{
  private String mContentType;
  private List mPortletModes;

  public ATGContentType(String pContentType, List pPortletModes)
  {
    mContentType = pContentType;
    mPortletModes = pPortletModes;
  }

  //-------------------------------------
  // ContentType

  public String getContentType()
  {
    return mContentType;
  }

  public Iterator getPortletModes()
  {
    return mPortletModes.iterator();
  }

  public boolean supportsPortletMode(PortletMode pPortletMode)
  {
    return mPortletModes.contains(pPortletMode);
  }

  //-------------------------------------
  // ContentTypeSet

  public Iterator iterator()
  {
    return Collections.singleton(this).iterator();
  }

  public ContentType get(String pContentType)
  {
    return mContentType.equals(pContentType) ? this : null;
  }
}

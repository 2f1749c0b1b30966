/*
 * Stand-in for the ATG host's PortalServletResponseImpl: the Dynamo
 * response of a portal page. A redirect that the portlet container sends
 * after an action is kept for the portal, which decides where the page
 * goes next.
 */
package atg.portal.servlet;

import atg.servlet.DynamoHttpServletResponse;

import javax.servlet.http.HttpServletResponse;

public class PortalServletResponseImpl extends DynamoHttpServletResponse
  implements PortalServletResponse
{
  private String mRedirectLocation;

  public PortalServletResponseImpl(HttpServletResponse pResponse)
  {
    super(pResponse);
  }

  public void sendRedirect(String pLocation)
  {
    mRedirectLocation = pLocation;
  }

  /**
   * Returns the location the container redirected the page to, or null.
   */
  public String getRedirectLocation()
  {
    return mRedirectLocation;
  }
}

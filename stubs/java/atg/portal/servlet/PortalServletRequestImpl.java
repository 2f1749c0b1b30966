/*
 * Stand-in for the ATG host's PortalServletRequestImpl: the Dynamo request
 * of a portal page over the request the portal received.
 */
package atg.portal.servlet;

import atg.servlet.DynamoHttpServletRequest;

import javax.servlet.http.HttpServletRequest;

public class PortalServletRequestImpl extends DynamoHttpServletRequest
  implements PortalServletRequest
{
  public PortalServletRequestImpl(HttpServletRequest pRequest)
  {
    super(pRequest);
  }

  /**
   * Returns the URI of the portal page the request is for.
   */
  public String getPortalRequestURI()
  {
    return getRequestURI();
  }
}

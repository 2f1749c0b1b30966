/*
 * Stand-in for the ATG host's PortalServletRequest: the request of a portal
 * page, which the portal hands to the portlet container.
 */
package atg.portal.servlet;

import javax.servlet.http.HttpServletRequest;

public interface PortalServletRequest extends HttpServletRequest
{
  public void logError(String pMessage, Throwable pThrowable);
}

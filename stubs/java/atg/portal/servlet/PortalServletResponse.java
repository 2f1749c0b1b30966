/*
 * Stand-in for the ATG host's PortalServletResponse: the response of a
 * portal page, which the portal hands to the portlet container.
 */
package atg.portal.servlet;

import javax.servlet.http.HttpServletResponse;

public interface PortalServletResponse extends HttpServletResponse
{
}

/*
 * Stand-in for the ATG host's ServletUtil: the current Dynamo request and
 * response of the calling thread (the host's request pipeline sets them,
 * here the caller of the web services does), the Dynamo request behind a
 * servlet request, and the session id and servlet context of a request.
 */
package atg.servlet;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ServletUtil
{
  /** The request attribute that holds the Dynamo request of a request. */
  static final String DYNAMO_REQUEST_ATTRIBUTE = "atg.servlet.request";

  private static final ThreadLocal sCurrentRequest = new ThreadLocal();
  private static final ThreadLocal sCurrentResponse = new ThreadLocal();

  //-------------------------------------
  // Current request and response of the thread

  public static DynamoHttpServletRequest getCurrentRequest()
  {
    return (DynamoHttpServletRequest)sCurrentRequest.get();
  }

  public static void setCurrentRequest(DynamoHttpServletRequest pRequest)
  {
    if (pRequest == null)
      sCurrentRequest.remove();
    else
      sCurrentRequest.set(pRequest);
  }

  public static DynamoHttpServletResponse getCurrentResponse()
  {
    return (DynamoHttpServletResponse)sCurrentResponse.get();
  }

  public static void setCurrentResponse(DynamoHttpServletResponse pResponse)
  {
    if (pResponse == null)
      sCurrentResponse.remove();
    else
      sCurrentResponse.set(pResponse);
  }

  //-------------------------------------
  /**
   * The host runs the producer on an application server, not on Dynamo's
   * own J2EE server.
   */
  public static boolean isDynamoJ2EEServer()
  {
    return false;
  }

  /**
   * Returns the Dynamo request stored in the request's "atg.servlet.request"
   * attribute, else the request itself if it is a Dynamo request, else the
   * Dynamo request of the request it wraps; null if there is none.
   */
  public static DynamoHttpServletRequest getDynamoRequest(ServletRequest pRequest)
  {
    for (ServletRequest request = pRequest; request != null;) {
      Object attribute = request.getAttribute(DYNAMO_REQUEST_ATTRIBUTE);
      if (attribute instanceof DynamoHttpServletRequest)
        return (DynamoHttpServletRequest)attribute;
      if (request instanceof DynamoHttpServletRequest)
        return (DynamoHttpServletRequest)request;
      if (request instanceof ServletRequestWrapper)
        request = ((ServletRequestWrapper)request).getRequest();
      else
        request = null;
    }
    return null;
  }

  /**
   * Returns the id of the request's session, or null if it has none.
   */
  public static String getParentSessionId(HttpServletRequest pRequest)
  {
    HttpSession session = pRequest == null ? null : pRequest.getSession(false);
    return session == null ? null : session.getId();
  }

  /**
   * Returns the servlet context of the request's session, or null; the
   * in-memory session has none, since there is no servlet container.
   */
  public static ServletContext getCurrentServletContext(HttpServletRequest pRequest)
  {
    HttpSession session = pRequest == null ? null : pRequest.getSession(false);
    return session == null ? null : session.getServletContext();
  }
}

/*
 * Stand-in for the ATG host's DynamoHttpServletRequest: the request of the
 * Dynamo servlet pipeline, wrapping the application server's request. It
 * holds the request scope (the naming context of request-scoped
 * components, created on first use) and reaches the request scope manager
 * of the global Nucleus.
 */
package atg.servlet;

import atg.nucleus.GenericContext;
import atg.nucleus.Nucleus;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class DynamoHttpServletRequest extends HttpServletRequestWrapper
{
  /** The request scope of the web application's Nucleus, when it has its own. */
  public GenericContext mWebAppRequestScope;

  private GenericContext mRequestScope;

  public DynamoHttpServletRequest(HttpServletRequest pRequest)
  {
    super(pRequest);
  }

  /**
   * Returns the wrapped request.
   */
  public HttpServletRequest getRequest()
  {
    return (HttpServletRequest)super.getRequest();
  }

  //-------------------------------------
  // Request scope

  public RequestScopeManager getRequestScopeManager()
  {
    return NameContextManager.getRequestScopeManager(Nucleus.getGlobalNucleus());
  }

  /**
   * Returns the request scope, creating it on first use.
   */
  public GenericContext getRequestScope()
  {
    if (mRequestScope == null)
      mRequestScope = new GenericContext();
    return mRequestScope;
  }

  public void setRequestScope(GenericContext pRequestScope)
  {
    mRequestScope = pRequestScope;
  }

  //-------------------------------------
  // Logging

  /**
   * Writes an error to standard error, as GenericService does.
   */
  public void logError(String pMessage, Throwable pThrowable)
  {
    StringBuilder line = new StringBuilder("**** Error");
    if (pMessage != null)
      line.append('\t').append(pMessage);
    if (pThrowable != null)
      line.append('\t').append(pThrowable);
    System.err.println(line);
  }
}

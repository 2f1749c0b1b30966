/*
 * Stand-in for the ATG host's GenericFilterService: a Nucleus component that
 * is a servlet filter. doFilter calls doFilterRequest, passes the request
 * down the chain only when that returned true, then calls doFilterResponse.
 */
package atg.servlet;

import atg.nucleus.GenericService;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GenericFilterService extends GenericService implements Filter
{
  //-------------------------------------
  // Filter

  public void init(FilterConfig pFilterConfig) throws ServletException
  {
  }

  public void destroy()
  {
  }

  public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
    throws IOException, ServletException
  {
    if (!(pRequest instanceof HttpServletRequest) || !(pResponse instanceof HttpServletResponse))
      throw new ServletException("Not an HTTP request and response: " + getAbsoluteName());
    HttpServletRequest request = (HttpServletRequest)pRequest;
    HttpServletResponse response = (HttpServletResponse)pResponse;
    if (doFilterRequest(request, response, pChain))
      pChain.doFilter(request, response);
    doFilterResponse(request, response, pChain);
  }

  //-------------------------------------
  // Subclass hooks

  /**
   * Handles the request before the rest of the chain; returns whether the
   * chain goes on.
   */
  protected boolean doFilterRequest(HttpServletRequest pRequest, HttpServletResponse pResponse,
                                    FilterChain pChain)
    throws IOException, ServletException
  {
    return true;
  }

  /**
   * Handles the response after the rest of the chain.
   */
  protected void doFilterResponse(HttpServletRequest pRequest, HttpServletResponse pResponse,
                                  FilterChain pChain)
    throws IOException, ServletException
  {
  }
}

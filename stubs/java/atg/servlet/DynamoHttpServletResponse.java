/*
 * Stand-in for the ATG host's DynamoHttpServletResponse: the response of the
 * Dynamo servlet pipeline, wrapping the application server's response.
 */
package atg.servlet;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class DynamoHttpServletResponse extends HttpServletResponseWrapper
{
  public DynamoHttpServletResponse(HttpServletResponse pResponse)
  {
    super(pResponse);
  }

  /**
   * Returns the wrapped response.
   */
  public HttpServletResponse getResponse()
  {
    return (HttpServletResponse)super.getResponse();
  }
}

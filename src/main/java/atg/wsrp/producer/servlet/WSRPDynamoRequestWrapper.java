package atg.wsrp.producer.servlet;

import atg.servlet.DynamoHttpServletRequest;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

/**
 * The Dynamo request of a WSRP markup or blocking interaction: the current
 * Dynamo request, with the render or action parameters of the WSRP request
 * added to its own.
 */
public class WSRPDynamoRequestWrapper extends DynamoHttpServletRequest
{
  private DynamoHttpServletRequest mWrappedRequest;
  private Map mParameters;

  /**
   * @param pParameters the WSRP parameters: names to a String or a String[]
   */
  public WSRPDynamoRequestWrapper(DynamoHttpServletRequest pRequest, Map pParameters)
  {
    super(pRequest);
    mWrappedRequest = pRequest;
    mParameters = WSRPRequestWrapper.parameterValues(pRequest.getParameterMap());
    mParameters.putAll(WSRPRequestWrapper.parameterValues(pParameters));
  }

  /**
   * Returns the Dynamo request this one adds the WSRP parameters to.
   */
  public DynamoHttpServletRequest getWrappedRequest()
  {
    return mWrappedRequest;
  }

  public String getParameter(String pName)
  {
    String[] values = getParameterValues(pName);
    return values == null || values.length == 0 ? null : values[0];
  }

  public String[] getParameterValues(String pName)
  {
    return (String[])mParameters.get(pName);
  }

  public Map getParameterMap()
  {
    return Collections.unmodifiableMap(mParameters);
  }

  public Enumeration getParameterNames()
  {
    return Collections.enumeration(mParameters.keySet());
  }
}

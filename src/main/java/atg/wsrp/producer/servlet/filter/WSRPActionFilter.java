/*
 * Sets a portlet's navigation state from the render location that a blocking interaction stored on
 * the request, then clears that render location. doFilterRequest only logs. doFilterResponse does
 * the work, reading the interaction marker, render location, gear and DynamicInformationProvider
 * from request attributes it does not set itself.
 */
package atg.wsrp.producer.servlet.filter;

import atg.portal.framework.Gear;
import atg.portal.portletstandard.om.window.ATGPortletWindow;
import atg.servlet.GenericFilterService;
import atg.wsrp.producer.portletstandard.services.information.ATGWSRPPortletURLProvider;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.DynamicInformationProvider;

public class WSRPActionFilter
  extends GenericFilterService
{

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/servlet/filter/WSRPActionFilter.java#2 $$Change: 651448 $";

  protected boolean doFilterRequest(
    HttpServletRequest pHttpServletRequest,
    HttpServletResponse pHttpServletResponse,
    FilterChain pFilterChain)
    throws IOException, ServletException
  {
    if (isLoggingDebug()) 
    {
      logDebug("doFilterRequest");
    }
    // Does no request-side work and returns true on every call.
    return true;
  }

  protected void doFilterResponse(
    HttpServletRequest pHttpServletRequest,
    HttpServletResponse pHttpServletResponse,
    FilterChain pFilterChain)
    throws IOException, ServletException
  {
    if (isLoggingDebug()) 
    {
      logDebug("doFilterResponse");
    }
    
    // The try/finally removes the render location attribute even if the lookups, casts or update
    // throw.
    try
    {
      // set the "new" navigation state
      Object request = pHttpServletRequest.getAttribute("atg.wsrp.producer.blockinginteraction.request");
      // Both the blocking-interaction marker and the render location must be present; otherwise
      // nothing changes, though the render location is still cleared.
      if(null != request && null != pHttpServletRequest.getAttribute("atg.wsrp.producer.renderlocation"))
      {
        DynamicInformationProvider dynamicInfoProvider = (DynamicInformationProvider) pHttpServletRequest.getAttribute("org.apache.pluto.portalImpl.DynamicInformationProvider");
        Gear gear = (Gear) pHttpServletRequest.getAttribute("atg.wsrp.producer.gear");
        if(null != gear && null != dynamicInfoProvider)
        {
          // The window wraps the gear to pick which portlet's URL provider gets updated; the cast
          // expects the ATG WSRP provider and throws ClassCastException for any other.
          PortletWindow window = new ATGPortletWindow(gear);
          ATGWSRPPortletURLProvider provider = (ATGWSRPPortletURLProvider) dynamicInfoProvider.getPortletURLProvider(window);
          
          String newNavigationState = (String) pHttpServletRequest.getAttribute("atg.wsrp.producer.renderlocation");
          provider.setNavigationStateFromQuery(newNavigationState);
        }
        else
        {
          // A missing gear or provider is only logged, leaving the navigation state unchanged.
          if(isLoggingDebug())
            logDebug("Either the Gear or the DynamicInformationProvider was found to be null..");
        }
      }
    }
    finally
    {
      // removes the render location from the request
      pHttpServletRequest.removeAttribute("atg.wsrp.producer.renderlocation");
    }
  }

}

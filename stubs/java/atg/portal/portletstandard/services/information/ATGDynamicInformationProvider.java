/*
 * Stand-in for the ATG host's DynamicInformationProvider: what the portlet
 * container learns about the current request of a portal page: the content
 * type it asks for, and the mode and window state of each portlet window
 * from the request's control parameters. The stand-in portal renders its
 * portlets for WSRP only, where the producer provides the portlet URLs; it
 * makes no portal URLs of its own and keeps no history of modes.
 */
package atg.portal.portletstandard.services.information;

import atg.portal.portletstandard.om.portlet.ATGPortletDefinitionImpl;
import atg.portal.portletstandard.util.PortalControlParameter;
import atg.portal.servlet.PortalServletRequest;
import atg.portal.servlet.PortalServletResponse;

import java.util.Collections;
import java.util.Iterator;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.PortletActionProvider;
import org.apache.pluto.services.information.PortletURLProvider;
import org.apache.pluto.services.information.ResourceURLProvider;

public class ATGDynamicInformationProvider implements DynamicInformationProvider
{
  private HttpServletRequest mRequest;
  private PortalControlParameter mControl;

  public ATGDynamicInformationProvider(HttpServletRequest pRequest, HttpServletResponse pResponse)
  {
    mRequest = pRequest;
  }

  /**
   * Returns the content type the request asks for.
   */
  public String getResponseContentType()
  {
    return mRequest.getContentType() == null ? "text/html" : mRequest.getContentType();
  }

  public Iterator getResponseContentTypes()
  {
    return Collections.singleton(getResponseContentType()).iterator();
  }

  public PortletMode getPortletMode(PortletWindow pWindow)
  {
    return getControl().getMode(pWindow);
  }

  public WindowState getWindowState(PortletWindow pWindow)
  {
    return getControl().getState(pWindow);
  }

  public boolean isPortletModeAllowed(PortletMode pMode)
  {
    return ATGPortletDefinitionImpl.PORTLET_MODE_MAP.containsValue(pMode);
  }

  public boolean isWindowStateAllowed(WindowState pState)
  {
    return ATGPortletDefinitionImpl.WINDOW_STATE_MAP.containsValue(pState);
  }

  public PortletMode getPreviousPortletMode(PortletWindow pWindow)
  {
    return null;
  }

  public WindowState getPreviousWindowState(PortletWindow pWindow)
  {
    return null;
  }

  /**
   * Returns the portal request of the page, which the portal filter made.
   */
  public PortalServletRequest getServletRequest()
  {
    return (PortalServletRequest)mRequest.getAttribute("atg.portal.servlet.portalservletrequest");
  }

  /**
   * Returns the portal response of the page, which the portal filter made.
   */
  public PortalServletResponse getServletResponse()
  {
    return (PortalServletResponse)mRequest.getAttribute("atg.portal.servlet.portalservletresponse");
  }

  public synchronized PortalControlParameter getControl()
  {
    if (mControl == null)
      mControl = new PortalControlParameter(mRequest, null);
    return mControl;
  }

  public synchronized void setControl(PortalControlParameter pControl)
  {
    mControl = pControl;
  }

  public PortletURLProvider getPortletURLProvider(PortletWindow pWindow)
  {
    throw new UnsupportedOperationException("The stand-in portal makes no portal URLs");
  }

  public ResourceURLProvider getResourceURLProvider(PortletWindow pWindow)
  {
    throw new UnsupportedOperationException("The stand-in portal makes no portal URLs");
  }

  public PortletActionProvider getPortletActionProvider(PortletWindow pWindow)
  {
    throw new UnsupportedOperationException("The stand-in portal makes no portal URLs");
  }
}

/*
 * Stand-in for the ATG host's JSR168 portlet container service: it loads
 * the portlet of a window (an instance of the portlet class of the window's
 * definition, initialized once) and calls its render and action methods
 * with Pluto's request and response classes. The portlet's parameters are,
 * for a render, the window's render parameters among the request's control
 * parameters, and for an action, the request's other parameters. After an
 * action the container redirects, as Pluto's does, to the portlet's
 * redirect or to a render URL of the window with the render parameters,
 * mode and window state the action set. Render responses come from the
 * configured renderResponseFactory.
 */
package atg.portal.portletstandard.services;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.portal.portletstandard.core.impl.PortletServletRequest;
import atg.portal.portletstandard.util.PortalControlParameter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletException;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainer;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.core.InternalActionResponse;
import org.apache.pluto.factory.Factory;
import org.apache.pluto.factory.PortletObjectAccess;
import org.apache.pluto.factory.RenderResponseFactory;
import org.apache.pluto.factory.impl.ActionRequestFactoryImpl;
import org.apache.pluto.factory.impl.ActionResponseFactoryImpl;
import org.apache.pluto.factory.impl.PortletConfigFactoryImpl;
import org.apache.pluto.factory.impl.PortletPreferencesFactoryImpl;
import org.apache.pluto.factory.impl.PortletURLFactoryImpl;
import org.apache.pluto.factory.impl.RenderRequestFactoryImpl;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.PortletContainerEnvironment;
import org.apache.pluto.services.information.InformationProviderAccess;
import org.apache.pluto.services.information.PortletURLProvider;
import org.apache.pluto.util.NamespaceMapper;
import org.apache.pluto.util.impl.NamespaceMapperFactoryImpl;

/**
 * Loads each portlet class in this process and calls its render and processAction methods
 * directly, unlike Pluto's PortletContainerImpl, which hands both calls to a PortletInvoker that
 * dispatches into the portlet's own web application.
 */
public class ATGContainerService extends GenericService implements PortletContainer
{
  private RenderResponseFactory mRenderResponseFactory;
  private String mUniqueContainerName;
  private Map mPortlets = new HashMap();

  public RenderResponseFactory getRenderResponseFactory()
  {
    return mRenderResponseFactory;
  }

  public void setRenderResponseFactory(RenderResponseFactory pRenderResponseFactory)
  {
    mRenderResponseFactory = pRenderResponseFactory;
  }

  public void doStartService() throws ServiceException
  {
    Map factories = new HashMap();
    factories.put(RenderRequest.class, new RenderRequestFactoryImpl());
    factories.put(RenderResponse.class, getRenderResponseFactory());
    factories.put(ActionRequest.class, new ActionRequestFactoryImpl());
    factories.put(ActionResponse.class, new ActionResponseFactoryImpl());
    factories.put(PortletURL.class, new PortletURLFactoryImpl());
    factories.put(PortletPreferences.class, new PortletPreferencesFactoryImpl());
    factories.put(javax.portlet.PortletConfig.class, new PortletConfigFactoryImpl());
    factories.put(NamespaceMapper.class, new NamespaceMapperFactoryImpl());
    try {
      for (Iterator iter = factories.values().iterator(); iter.hasNext();)
        ((Factory)iter.next()).init(null, new HashMap());
      init(getAbsoluteName(), null, new ATGContainerEnvironment(factories), new Properties());
    }
    catch (Exception exc) {
      throw new ServiceException(exc);
    }
  }

  public void doStopService() throws ServiceException
  {
    try {
      shutdown();
    }
    catch (PortletContainerException exc) {
      throw new ServiceException(exc);
    }
  }

  //-------------------------------------
  // PortletContainer

  public void init(String pUniqueContainerName, ServletConfig pServletConfig,
                   PortletContainerEnvironment pEnvironment, Properties pProperties)
  {
    PortletContainerServices.createReference(pUniqueContainerName, pEnvironment);
    mUniqueContainerName = pUniqueContainerName;
  }

  public void shutdown() throws PortletContainerException
  {
    if (mUniqueContainerName != null)
      PortletContainerServices.destroyReference(mUniqueContainerName);
    mUniqueContainerName = null;
  }

  public boolean isInitialized()
  {
    return mUniqueContainerName != null;
  }

  public void portletLoad(PortletWindow pWindow, HttpServletRequest pRequest,
                          HttpServletResponse pResponse)
    throws PortletException, PortletContainerException
  {
    PortletContainerServices.prepare(mUniqueContainerName);
    try {
      getPortlet(pWindow);
    }
    finally {
      PortletContainerServices.release();
    }
  }

  public void renderPortlet(PortletWindow pWindow, HttpServletRequest pRequest,
                            HttpServletResponse pResponse)
    throws PortletException, IOException, PortletContainerException
  {
    PortletContainerServices.prepare(mUniqueContainerName);
    try {
      HttpServletRequest request = new PortletServletRequest(
        pRequest, new PortalControlParameter(pRequest, null).getRenderParameters(pWindow));
      getPortlet(pWindow).render(PortletObjectAccess.getRenderRequest(pWindow, request, pResponse),
                                 PortletObjectAccess.getRenderResponse(pWindow, request, pResponse, false));
    }
    finally {
      PortletContainerServices.release();
    }
  }

  public void processPortletAction(PortletWindow pWindow, HttpServletRequest pRequest,
                                   HttpServletResponse pResponse)
    throws PortletException, IOException, PortletContainerException
  {
    PortletContainerServices.prepare(mUniqueContainerName);
    try {
      Map parameters = new HashMap();
      for (Iterator iter = pRequest.getParameterMap().entrySet().iterator(); iter.hasNext();) {
        Map.Entry entry = (Map.Entry)iter.next();
        if (!PortalControlParameter.isControlParameter((String)entry.getKey()))
          parameters.put(entry.getKey(), entry.getValue());
      }
      HttpServletRequest request = new PortletServletRequest(pRequest, parameters);
      ActionResponse response = PortletObjectAccess.getActionResponse(pWindow, request, pResponse);
      getPortlet(pWindow).processAction(PortletObjectAccess.getActionRequest(pWindow, request, pResponse),
                                        response);

      InternalActionResponse result = (InternalActionResponse)response;
      String location = result.getRedirectLocation();
      if (location == null) {
        PortletURLProvider url =
          InformationProviderAccess.getDynamicProvider(request).getPortletURLProvider(pWindow);
        if (result.getChangedPortletMode() != null)
          url.setPortletMode(result.getChangedPortletMode());
        if (result.getChangedWindowState() != null)
          url.setWindowState(result.getChangedWindowState());
        url.clearParameters();
        url.setParameters(result.getRenderParameters());
        location = url.toString();
      }
      pResponse.sendRedirect(location);
    }
    finally {
      PortletContainerServices.release();
    }
  }

  //-------------------------------------
  // The window's portlet, loaded and initialized on first use
  synchronized Portlet getPortlet(PortletWindow pWindow)
    throws PortletException, PortletContainerException
  {
    PortletDefinition definition = pWindow.getPortletEntity().getPortletDefinition();
    // Instances are cached by class name, so windows whose definitions name the same portlet class
    // share one instance, initialized once with the config of whichever definition loaded it
    // first.
    Portlet portlet = (Portlet)mPortlets.get(definition.getClassName());
    if (portlet == null) {
      try {
        portlet = (Portlet)Class.forName(definition.getClassName(), true, definition.getPortletClassLoader())
          .getDeclaredConstructor().newInstance();
      }
      catch (Exception exc) {
        throw new PortletContainerException("Unable to load portlet " + definition.getClassName(), exc);
      }
      portlet.init(PortletObjectAccess.getPortletConfig(null, null, definition));
      mPortlets.put(definition.getClassName(), portlet);
    }
    return portlet;
  }
}

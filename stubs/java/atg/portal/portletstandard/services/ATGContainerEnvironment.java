/*
 * Stand-in for the services the ATG host's portlet container gives Pluto's
 * request, response and URL classes: their factories, the dynamic
 * information provider of a request (the one a filter put into the request
 * attribute <code>org.apache.pluto.portalImpl.DynamicInformationProvider</code>,
 * else the portal's own), logging of warnings and errors to standard error,
 * and dynamic titles, kept as request attributes.
 */
package atg.portal.portletstandard.services;

import atg.portal.portletstandard.services.information.ATGDynamicInformationProvider;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.factory.Factory;
import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.ContainerService;
import org.apache.pluto.services.PortletContainerEnvironment;
import org.apache.pluto.services.factory.FactoryManagerService;
import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.InformationProviderService;
import org.apache.pluto.services.information.StaticInformationProvider;
import org.apache.pluto.services.log.LogService;
import org.apache.pluto.services.log.Logger;
import org.apache.pluto.services.title.DynamicTitleService;

public class ATGContainerEnvironment
  implements PortletContainerEnvironment, FactoryManagerService, InformationProviderService,
             LogService, Logger, DynamicTitleService
{
  static final String INFORMATION_PROVIDER = "org.apache.pluto.portalImpl.DynamicInformationProvider";

  private Map mFactories;

  /**
   * @param pFactories the factories: the javax.portlet or Pluto interface a
   * factory makes objects of, to the factory
   */
  public ATGContainerEnvironment(Map pFactories)
  {
    mFactories = pFactories;
  }

  public ContainerService getContainerService(Class pService)
  {
    return pService.isInstance(this) ? this : null;
  }

  public Factory getFactory(Class pInterface)
  {
    return (Factory)mFactories.get(pInterface);
  }

  public DynamicInformationProvider getDynamicProvider(HttpServletRequest pRequest)
  {
    DynamicInformationProvider provider =
      (DynamicInformationProvider)pRequest.getAttribute(INFORMATION_PROVIDER);
    return provider != null ? provider : new ATGDynamicInformationProvider(pRequest, null);
  }

  public StaticInformationProvider getStaticProvider()
  {
    throw new UnsupportedOperationException("The stand-in portal gives no static information");
  }

  public void setDynamicTitle(PortletWindow pWindow, HttpServletRequest pRequest, String pTitle)
  {
    pRequest.setAttribute("atg.portal.portletstandard.title." + pWindow.getId(), pTitle);
  }

  //-------------------------------------
  // Logging

  public Logger getLogger(String pComponent)
  {
    return this;
  }

  public Logger getLogger(Class pComponent)
  {
    return this;
  }

  public boolean isDebugEnabled()
  {
    return false;
  }

  public boolean isInfoEnabled()
  {
    return false;
  }

  public boolean isWarnEnabled()
  {
    return true;
  }

  public boolean isErrorEnabled()
  {
    return true;
  }

  public void debug(String pMessage)
  {
  }

  public void debug(String pMessage, Throwable pThrowable)
  {
  }

  public void info(String pMessage)
  {
  }

  public void warn(String pMessage)
  {
    System.err.println("**** Warning\tportlet container\t" + pMessage);
  }

  public void error(String pMessage)
  {
    error(pMessage, null);
  }

  public void error(Throwable pThrowable)
  {
    error(null, pThrowable);
  }

  public void error(String pMessage, Throwable pThrowable)
  {
    System.err.println("**** Error\tportlet container\t" + (pMessage == null ? "" : pMessage) +
                       (pThrowable == null ? "" : "\t" + pThrowable));
  }
}

/*
 * Answers Pluto's per-request dynamic information queries for a WSRP producer request, with one
 * wrapper built around each HttpServletRequest. Every query except portlet URL creation goes to a
 * lazily built ATGDynamicInformationProvider over the same request. The URL provider is instead
 * assembled from WSRP objects that the producer has stored as request attributes: the SOAP
 * operation (blocking interaction or markup) and the Provider. Both the wrapped provider and the
 * URL provider are created on first use and then kept in fields, so later calls on the same
 * wrapper reuse them.
 */
package atg.wsrp.producer.portletstandard.services.information;

import atg.apache.wsrp4j.producer.provider.Provider;
import atg.portal.portletstandard.services.information.ATGDynamicInformationProvider;
import atg.portal.portletstandard.util.PortalControlParameter;
import atg.portal.servlet.PortalServletRequest;
import atg.portal.servlet.PortalServletResponse;

import java.util.Iterator;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.PortletActionProvider;
import org.apache.pluto.services.information.PortletURLProvider;
import org.apache.pluto.services.information.ResourceURLProvider;

/**
 * Wrapper for {@link DynamicInformationProvider} that delegates to an
 * {@link ATGDynamicInformationProvider}, except for
 * {@link ATGWSRPDynamicInformationProvider#getPortletURLProvider(PortletWindow)},
 * which creates a WSRP-specific {@link PortletURLProvider} once and then
 * returns that same instance on later calls.
 */
public class ATGWSRPDynamicInformationProvider implements DynamicInformationProvider {
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/portletstandard/services/information/ATGWSRPDynamicInformationProvider.java#2 $$Change: 651448 $";


   /**
    * The request is the only state supplied from outside. Every later lookup reads its attributes,
    * and the wrapped provider is built from it, so the wrapper is meant to live no longer than
    * that request.
    */
   public ATGWSRPDynamicInformationProvider(HttpServletRequest pHttpServletRequest)
   {
      mServletRequest = pHttpServletRequest;
   }
   
  public String getResponseContentType() 
  {
    return getWrappedProvider().getResponseContentType();
  }

  public Iterator getResponseContentTypes() 
  {
    return getWrappedProvider().getResponseContentTypes();
  }
  
  /**
   * The first call fixes the provider for the wrapper's lifetime. It is built from request
   * attributes alone, and the portletWindow argument is not consulted. Later calls, including
   * calls for other windows, get the same instance back.
   */
  public PortletURLProvider getPortletURLProvider(PortletWindow portletWindow) 
  {
    //----------------------------------------
    // If this method was already called - for a render or action request -
    // return previously created PortletURLProvider instance below.
    //----------------------------------------
    if(mPortletURLProvider != null)
       return mPortletURLProvider;
    //----------------------------------------
    // Retrieve the relevant request data from ServletRequest object.
    //----------------------------------------
    RuntimeContext runtimeContext = null;
    PortletContext portletContext = null;
    UserContext userContext = null;
    Provider wsrpProvider = null;
    
    // The blocking-interaction attribute is checked first, so an action request takes its runtime,
    // portlet and user contexts from PerformBlockingInteraction even if a markup attribute is also
    // present.
    if(mServletRequest.getAttribute("atg.wsrp.producer.blockinginteraction.request") != null)
    {
       PerformBlockingInteraction blockingInteraction 
         = (PerformBlockingInteraction)mServletRequest.getAttribute("atg.wsrp.producer.blockinginteraction.request");
       runtimeContext = blockingInteraction.getRuntimeContext();
       portletContext = blockingInteraction.getPortletContext();
       userContext = blockingInteraction.getUserContext();
    }
    else
    {
       // Without a blocking interaction, the markup attribute must be set. If it is absent,
       // getMarkup is null and reading its contexts throws NullPointerException.
       GetMarkup getMarkup = (GetMarkup)mServletRequest.getAttribute("atg.wsrp.producer.markup.request");
       runtimeContext = getMarkup.getRuntimeContext();
       portletContext = getMarkup.getPortletContext();
       userContext = getMarkup.getUserContext();
    }
    
    //----------------------------------------
    // Obtain reference to WSRP Provider object.
    //----------------------------------------
    wsrpProvider = (Provider)mServletRequest.getAttribute("atg.wsrp.producer.provider");
    //----------------------------------------
    // Create PortletURLProvider, save the reference to it in
    // a field for future calls, and return it.
    //----------------------------------------
    mPortletURLProvider 
      = new ATGWSRPPortletURLProvider(this, mServletRequest,
                                                                       wsrpProvider, runtimeContext, portletContext, userContext);
    // The new instance is stored before it is returned, so the early return at the top of this
    // method serves every later call. The URL provider was also given this wrapper, which lets it
    // call back into the delegating methods.
    return mPortletURLProvider;
  }
  
  public ResourceURLProvider getResourceURLProvider(PortletWindow pPortletWindow) {
    return getWrappedProvider().getResourceURLProvider(pPortletWindow);
  }
  
  public PortletActionProvider getPortletActionProvider(PortletWindow pPortletWindow) 
  {
    return getWrappedProvider().getPortletActionProvider(pPortletWindow);
  }
  
  public PortletMode getPortletMode(PortletWindow pPortletWindow) 
  {
    return getWrappedProvider().getPortletMode(pPortletWindow);
  }
  
  public WindowState getWindowState(PortletWindow pPortletWindow) 
  {
    return getWrappedProvider().getWindowState(pPortletWindow);
  }
  
  public boolean isPortletModeAllowed(PortletMode pMode) 
  {
    return getWrappedProvider().isPortletModeAllowed(pMode);
  }
  
  public boolean isWindowStateAllowed(WindowState pState) 
  {
    return getWrappedProvider().isWindowStateAllowed(pState);
  }
  
  public PortletMode getPreviousPortletMode(PortletWindow pPortletWindow) 
  {
    return getWrappedProvider().getPreviousPortletMode(pPortletWindow);
  }
  
  public WindowState getPreviousWindowState(PortletWindow pPortletWindow) 
  {
    return getWrappedProvider().getPreviousWindowState(pPortletWindow);
  }
  
  public PortalServletRequest getServletRequest() 
  {
    return getWrappedProvider().getServletRequest();
  }
  
  public PortalServletResponse getServletResponse() 
  {
    return getWrappedProvider().getServletResponse();
  }
  
  public PortalControlParameter getControl() 
  {
    return getWrappedProvider().getControl();
  }
  
  public void setControl(PortalControlParameter pControl) 
  {
    getWrappedProvider().setControl(pControl);
  }
  
  /**
   * Creates the delegate on first use from the same request, with null as the second constructor
   * argument. All delegating methods, including getControl and setControl, therefore act on one
   * shared instance.
   */
  private ATGDynamicInformationProvider getWrappedProvider()
  {
    if(mWrappedProvider == null)
    {
       mWrappedProvider = new ATGDynamicInformationProvider(mServletRequest, null);
    }
    
    return mWrappedProvider;
  }
  
  //----------------------------------------
  // Member variables.
  //----------------------------------------
  private HttpServletRequest mServletRequest;
  /**
   * Stays null until getWrappedProvider first runs, so a request that only needs URL creation
   * never builds it.
   */
  private ATGDynamicInformationProvider mWrappedProvider;
  /**
   * Stays null until getPortletURLProvider first runs and is never reset afterwards.
   */
  private PortletURLProvider mPortletURLProvider;
}

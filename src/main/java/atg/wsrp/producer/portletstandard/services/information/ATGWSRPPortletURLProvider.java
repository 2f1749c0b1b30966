package atg.wsrp.producer.portletstandard.services.information;

import atg.apache.wsrp4j.producer.provider.Provider;
import atg.apache.wsrp4j.producer.provider.URLComposer;
import atg.apache.wsrp4j.producer.util.Base64;
import atg.apache.wsrp4j.producer.util.MapSerializer;
import atg.core.net.URLUtils;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Gear;
import atg.portal.framework.PortalURI;
import atg.portal.framework.Utilities;
import atg.portal.portletstandard.om.window.ATGPortletWindow;
import atg.portal.portletstandard.util.PortalControlParameter;
import atg.portal.servlet.PortalServletRequestImpl;
import atg.portal.servlet.PortalServletResponseImpl;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.PortletURLProvider;

/**
 * Implementation of the {@link PortletURLProvider} interface used by the WSRP
 * producer. This class creates WSRP-specific URLs.
 */
public class ATGWSRPPortletURLProvider implements PortletURLProvider {
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/portletstandard/services/information/ATGWSRPPortletURLProvider.java#2 $$Change: 651448 $";


  public ATGWSRPPortletURLProvider(ATGWSRPDynamicInformationProvider pInformationProvider, HttpServletRequest pServletRequest
                                     , Provider pWSRPProvider, RuntimeContext pRuntimeContext, 
                                     PortletContext pPortletContext, UserContext pUserContext)
  {
    mInformationProvider = pInformationProvider;
    // This request, not the information provider's, supplies the gear for the portlet window.
    mServletRequest = pServletRequest;
    mWSRPProvider = pWSRPProvider;
    mRuntimeContext = pRuntimeContext;
    mPortletContext = pPortletContext;
    mUserContext = pUserContext;
  }
  public void setPortletMode(PortletMode pMode) {
    // Leaving the mode null makes toString() use VIEW and skip setting a mode on the control
    // parameter.
    mMode = pMode;
}

  public void setWindowState(WindowState pState) {
    // Leaving the state null makes toString() use NORMAL and leave the display mode untouched.
    mState = pState;
}

  public void setAction() {
    mAction = true;
  }
  
  public void setSecure() {
    mSecure = true;
  }
  
  public void clearParameters() {
    mClearParameters = true;
}

  public void setParameters(Map pParameters) {
    // keep an unmodifiable copy of the parameters; they are applied
    // when the whole URL is written out in toString()
    mParameters = new HashMap(pParameters);
    // The caller's map is copied before wrapping, so later changes to it do not affect this URL. A
    // null map throws a NullPointerException in the HashMap constructor.
    mParameters = Collections.unmodifiableMap(mParameters);
  }
  
  /**
   * Converts information about the URL, which was collected so far, to the
   * format expected by the {@link URLComposer} methods createRenderURL and
   * createBlockingActionURL, and returns the URL they create.
   */
   public String toString()
   {
     // Calling this more than once yields different URLs: the first call drops mParameters and
     // defaults a null mode and state, so a later call has no parameters but does set mode and
     // state on the control parameter.
     String atgEncodedURL = null;
     String finalUrl = "";
     //---------------------------------------------------
     // We need HttpServletRequest and HttpServletResponse objects to
     // create ATG URL.
     //---------------------------------------------------
     PortalServletRequestImpl request = (PortalServletRequestImpl)mInformationProvider.getServletRequest();
     PortalServletResponseImpl response = 
       (PortalServletResponseImpl)mInformationProvider.getServletResponse();
     //---------------------------------------------------
     // Create a new PortalURI object using the HttpServletResponse.
     // Get the current requestURI
     //---------------------------------------------------
     PortalURI url = new PortalURI(response);
     String originalURI = request.getPortalRequestURI();
     //---------------------------------------------------
     // Create PortalControlParameter object using the current HttpServletRequest,
     // and setup the target of the control parameter to point to the
     // current HttpServletResponse.
     //---------------------------------------------------
     PortalControlParameter controlParam = new PortalControlParameter(request, url);
     HashMap requestParameters = new HashMap();
     boolean isAnyPortletParamSet = false;
     //---------------------------------------------------
     // Set the PortletMode on PortalControlParameter if present.
     //---------------------------------------------------
     if (mMode != null)
     {
       // Several steps below call getPortletWindow(); all share the one window built on first use.
       controlParam.setMode(getPortletWindow(), mMode);
       isAnyPortletParamSet = true;
     }
     //---------------------------------------------------
     // Set the WindowState on PortalControlParameter if present.
     // If the windowState is WindowState.MAXIMIZED, then also set up the PortalURI
     // to point at the associated gear through the owning Portal and also change
     // the Portlet DisplayMode to DisplayMode.FULL. Otherwise a FULL
     // DisplayMode is changed back to DisplayMode.SHARED.
     //---------------------------------------------------
     if (mState != null)
     {
       controlParam.setState(getPortletWindow(), mState);
       if (mState.equals(WindowState.MAXIMIZED))
       {
         try 
         {
           // The gear is looked up in the portal named "default" by the window id. On a
           // SecurityException the display mode and gear are left as they were.
           Gear gear = Utilities.getPortal("default").getGearById(getPortletWindow().getId().toString());
           url.setDisplayMode(DisplayMode.FULL);
           url.setGear(gear);
         } 
         catch (atg.security.SecurityException e) 
         {
         }
       }
       else
       {
          // Any state other than MAXIMIZED turns a FULL display mode back to SHARED; a null or
          // other mode is left unchanged.
          DisplayMode dm = url.getDisplayMode();
          if((dm != null) && dm.equals(DisplayMode.FULL))
          {
             url.setDisplayMode(DisplayMode.SHARED);
          }
       }
       isAnyPortletParamSet = true;
     }
     //---------------------------------------------------
     // If clearParameters was called, then clear any render parameters
     // cached on the PortalControlParameter object for the PortletWindow.
     //---------------------------------------------------
     if (mClearParameters)
     {
       controlParam.clearRenderParameters(getPortletWindow());
       isAnyPortletParamSet = true;
     }
     //---------------------------------------------------
     // If any of the Portlet parameters for this window were modified or
     // if mAction is set, then associate the PortletId with the PortalControlParam.
     //---------------------------------------------------
     if (isAnyPortletParamSet || mAction || mParameters != null)
     {
       // The parameters check catches URLs whose only change is parameters. Render parameters also
       // set the flag at 207 and call setPortletId again at 218, but action-only parameters do
       // not.
       controlParam.setPortletId(getPortletWindow());
     }
     //---------------------------------------------------
     // If mAction is set, then identify that this is an action
     // URL with the PortalControlParameter.
     //---------------------------------------------------
     if (mAction)
     {
       controlParam.setAction(getPortletWindow());
       isAnyPortletParamSet = true;
     }
     //---------------------------------------------------
     // If we have Portlet parameters (names starting with "paf_" are skipped):
     // a) If this is an action URL, then these parameters
     // are passed as request parameters to the PortalURI object.
     // b) Otherwise they are added to the PortalControlParameter
     // as render parameters.
     //---------------------------------------------------
     if (mParameters != null)
     {
       Iterator names = mParameters.keySet().iterator();
       while(names.hasNext())
       {
         String name = (String)names.next();
         if (name.startsWith("paf_")) 
         { 
            continue; 
         }
         
         Object value = mParameters.get(name);
         // Each value must be a String or a String[]; any other type fails here with a
         // ClassCastException.
         String[] values = value instanceof String ?  new String[] {(String) value} : (String[])value;
         if (mAction)
         {
           // Action parameters are not render parameters. They go into the encoded portal URL's
           // query, which is parsed back below and serialized into the action state string.
           requestParameters.put(name, values);
         }
         else
         {
            controlParam.setRenderParam(getPortletWindow(), name, values);
            isAnyPortletParamSet = true;
         }
       }
       // A later call sees no parameters, so the URL it builds carries none.
       mParameters = null;   // parameters are applied only once
     }
     //---------------------------------------------------
     // If we have set parameters, then we need to ensure that the controlParam
     // object is set on the PortalURI object.
     //---------------------------------------------------
     if (isAnyPortletParamSet)
     {
       controlParam.setPortletId(getPortletWindow());
       url.setControlParam(controlParam);
     }
     //---------------------------------------------------
     // Call encodePortalURI to generate the portal URL to be sent to the WSRP target.
     //---------------------------------------------------
     atgEncodedURL = url.encodePortalURI(originalURI, requestParameters, mSecure);
     
     //---------------------------------------------------
     // Get the query string parameters from the encoded URL
     //---------------------------------------------------
     String queryString;
     // When the encoded URL has no "?", the whole URL is parsed as if it were a query string.
     queryString = atgEncodedURL.indexOf("?") >= 0 ? atgEncodedURL.substring(atgEncodedURL.indexOf("?") + 1) : atgEncodedURL;
     Map parameters = URLUtils.parseQueryString(queryString);
     //----------------------------------------------------------------------------------------------
     // initialize mode and window if necessary to not go into the WSRP interface with wrong data
     //----------------------------------------------------------------------------------------------
     if(mMode == null)
        mMode = PortletMode.VIEW;
     // Defaults are written into the fields, so they persist after this call. Later calls then
     // treat mode and state as explicitly set.
     if(mState == null)
        mState = WindowState.NORMAL;
     //----------------------------------------------------------------------------------------------
     // Get the WSRP building block for URL creation
     // and use that helper to encode the URL
     //----------------------------------------------------------------------------------------------     
     URLComposer urlComposer = mWSRPProvider.getURLComposer();

     if(mAction)
     {
        String actionStateStr = null;
        try
        {
          // If serialization fails, actionStateStr stays null and the action URL is still created
          // with a null state.
          actionStateStr = Base64.encode(MapSerializer.serialize(parameters));
        }
        catch (IOException iox)
        {
           mInformationProvider.getServletRequest().logError("IOException occured during serialization of parameter map to action state string.",
                                                             iox);
        }
      // Action URLs pass no navigational state; all parsed parameters travel in the action state.
      // Mode and state get the "wsrp:" prefix, e.g. VIEW becomes "wsrp:view".
      finalUrl = urlComposer.createBlockingActionURL("wsrp:"+mMode.toString(), null, 
                                      actionStateStr, "wsrp:"+mState.toString(), mSecure, 
                                      mRuntimeContext, mPortletContext,mUserContext);
     }
     else
     {
        String naviStateStr = null;
        try
	{
          // If serialization fails, the render URL is still created with a null navigational
          // state.
          naviStateStr = Base64.encode(MapSerializer.serialize(parameters));
	}
        catch (IOException iox)
        {
          mInformationProvider.getServletRequest().logError("IOException occured during serialization of parameter map to navigational state.",
                                                            iox);
        }
        finalUrl = urlComposer.createRenderURL("wsrp:"+mMode.toString(), naviStateStr,
                               "wsrp:"+mState.toString(), mSecure, mRuntimeContext, mPortletContext,
                               mUserContext);
     }
     return finalUrl;
  }
  
   /**
    * Sets the navigational state from the navigational state parameter
    * of the given query string, if it has one.
    *
    * @param pQuery the query string
    */
   public void setNavigationStateFromQuery(String pQuery)
   {
      Map map = URLUtils.parseQueryString(pQuery);
      
      // the parameter key is "amp;" followed by the navigational state parameter name
      Object value = map.get("&amp;".substring(1)+"wsrp-navigationalState");
      if (value instanceof String)
         mNavigationState = (String)value;
      else if(value != null)
         mNavigationState = ((String[])value)[0];
   }
   
   /**
    * Returns the navigation state set so far and clears it, so that
    * a later call returns null unless a new state has been set.
    * 
    * @return the former set navigation state or null
    */
   public String getNavigationState()
   {
      String retValue = mNavigationState;
      mNavigationState = null;
      return retValue;
   }
   
   /** 
    * Setter for mNavigationState.
    */
   public void setNavigationState(String pNavigationState)
   {
      mNavigationState = pNavigationState;
   }
   /**
    * Returns the current PortletWindow, creating it on first use from the
    * gear stored in the servlet request.
    *
    * @return a ATGPortletWindow plugin
    */
   private PortletWindow getPortletWindow()
   {
      if (mPortletWindow == null) {
         // The gear is read from the request attribute only once. If the attribute is absent, the
         // window is built with a null gear, and later attribute changes are not seen.
         mPortletWindow = new ATGPortletWindow((Gear)mServletRequest.getAttribute("atg.portal.servlet.gear"));
      }
      return mPortletWindow;
   }

   //------------------------------------------------
   // Member variables.
   //------------------------------------------------
   private ATGWSRPDynamicInformationProvider mInformationProvider;
   private PortletWindow mPortletWindow;
   private PortletMode mMode;
   private WindowState mState;
   private boolean mAction;
   private boolean mSecure;
   private boolean mClearParameters;
   private Map mParameters;
   private Provider mWSRPProvider;
   private RuntimeContext mRuntimeContext;
   private PortletContext mPortletContext;
   private UserContext mUserContext;
   private HttpServletRequest mServletRequest;
   private String mNavigationState;
}

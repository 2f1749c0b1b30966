/*
 * Rewrites URLs and namespaces tokens in markup a portlet renders for a WSRP consumer. The
 * constructor takes the WSRP provider from a request attribute and keeps the window's portlet
 * entity. encodeURL finds the portlet description by the handle in the request's markup attribute.
 * Absolute URLs go through the provider's URL composer unless the portlet does URL template
 * processing; relative URLs are first made absolute against the current server. encodeNamespace
 * uses the same composer.
 */
package atg.wsrp.producer.portletstandard.core.impl;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.apache.wsrp4j.producer.provider.Provider;
import atg.portal.portletstandard.core.impl.ATGRenderResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.PortletDescription;

import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.window.PortletWindow;

public class ATGWSRPRenderResponse extends ATGRenderResponse {
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/portletstandard/core/impl/ATGWSRPRenderResponse.java#2 $$Change: 651448 $";

	private Provider mProvider;
	private PortletEntity mPortletEntity = null;
	
	/**
	 * Class constructor.
	 * 
	 * @param pPortletWindow -
	 *            PortletWindow
	 * @param pServletRequest -
	 *            HttpServletRequest
	 * @param pServletResponse -
	 *            HttpServletResponse
	 */
	public ATGWSRPRenderResponse ( PortletWindow pPortletWindow,
			HttpServletRequest pServletRequest,
			HttpServletResponse pServletResponse ) {
		super ( pPortletWindow, pServletRequest, pServletResponse );

		// Both encode methods dereference this provider, so the request must carry it under this
		// attribute before construction.
		this.mProvider = (Provider) pServletRequest.getAttribute (
				"atg.wsrp.producer.provider" );
		this.mPortletEntity = pPortletWindow.getPortletEntity ();
	}

	public String encodeURL ( String pUrl  ) {
		// the URL as it is, unless it is rewritten as a resource URL below
		String resourceUrl = pUrl;
		try {
			// Expects a GetMarkup in this attribute; the factory builds this response only when
			// that attribute is present.
			String handle = ((GetMarkup)this.getHttpServletRequest().getAttribute("atg.wsrp.producer.markup.request")).getPortletContext().getPortletHandle();
			PortletDescription desc = mProvider.getDescriptionHandler().getPortletDescription(handle);
			if (pUrl.indexOf("://")!=-1){
				if (!desc.getDoesUrlTemplateProcessing()) {
					resourceUrl = mProvider.getURLComposer().createResourceURL (
									pUrl, false, false, null, null, null );
				}
			} else {
				// relative URL: make it absolute against the current server
				StringBuffer hostBuffer = new StringBuffer ( this.getHttpServletRequest ().getScheme () + "://" );
				String hostName = this.getHttpServletRequest ().getServerName ();
				String hostPort = String.valueOf(this.getHttpServletRequest ().getServerPort ());
				// With no host name or a non-positive port, the relative URL is returned
				// unchanged.
				if ( hostName != null && this.getHttpServletRequest().getServerPort() > 0) {
					hostBuffer.append ( hostName );
					if ( !hostPort.equals("80")) {
						hostBuffer.append ( ":" );
						hostBuffer.append(hostPort);
					}
					String base = hostBuffer.toString();
					String contextRoot = "";

					if (!desc.getDoesUrlTemplateProcessing()) {
						resourceUrl = mProvider.getURLComposer().createResourceURL (
								base+contextRoot+pUrl, false, false, null,
								null, null );
					} else {
						resourceUrl = base+contextRoot+pUrl;
					}
				}		
			}
		} catch (WSRPException e) {
			// On failure the URL returned is the input, unchanged.
			if (this.getHttpServletRequest()!=null && this.getHttpServletRequest().getSession()!=null)
			     this.getHttpServletRequest().getSession().getServletContext().log("WSRP Encode-URL Error."+e);
		}
		return resourceUrl;
	}
	
	public String encodeNamespace(String pValue) {
		return mProvider.getURLComposer ().createNamespacedToken ( pValue, null);
	}
}

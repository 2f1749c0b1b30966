package atg.wsrp.producer.portletstandard.factory.impl;

import atg.portal.portletstandard.factory.impl.ATGRenderResponseFactory;
import atg.wsrp.producer.portletstandard.core.impl.ATGWSRPRenderResponse;

import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * This class overrides the default portletStandard implementation with the atgwsrp specific implementation of the same.
 */
public class ATGWSRPRenderResponseFactory
extends
ATGRenderResponseFactory {
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/portletstandard/factory/impl/ATGWSRPRenderResponseFactory.java#2 $$Change: 651448 $";

	public RenderResponse getRenderResponse ( PortletWindow pPortletWindow,
			HttpServletRequest pServletRequest,
			HttpServletResponse pServletResponse ) {
		// Check to see if this is being called from the WSRP Producer or not
		if (pServletRequest.getAttribute("atg.wsrp.producer.markup.request")!=null)
			return new ATGWSRPRenderResponse ( pPortletWindow, pServletRequest,
					pServletResponse );
		else
			return super.getRenderResponse( pPortletWindow, pServletRequest,
					pServletResponse );
	}
}

package atg.apache.wsrp4j.producer.provider;

import atg.apache.wsrp4j.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.GetMarkup;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction;

/**
 * Runs portlets for markup and blocking interaction requests.
 */
public interface PortletInvoker
{
  /**
   * Renders the portlet of the request for the consumer's cookie and returns
   * its markup.
   */
  public MarkupResponse invokeGetMarkup(GetMarkup pGetMarkup, String pCookieID)
    throws WSRPException;

  /**
   * Runs the action of the portlet of the request for the consumer's cookie
   * and returns the portlet's new navigational state, or where to redirect.
   */
  public BlockingInteractionResponse invokePerformBlockingInteraction(
    PerformBlockingInteraction pPerformBlockingInteraction, String pCookieID)
    throws WSRPException;
}

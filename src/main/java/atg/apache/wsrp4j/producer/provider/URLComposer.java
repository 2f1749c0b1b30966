package atg.apache.wsrp4j.producer.provider;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;

/**
 * Writes the URLs that portlets put into their markup, and the tokens they
 * namespace with, in a form that the consumer turns into URLs and names of
 * its own page: either the WSRP URL-rewriting form, which the consumer
 * rewrites, or URLs built from the templates the consumer sent in the
 * runtime context, for portlets that do URL template processing.
 */
public interface URLComposer
{
  /**
   * Returns a URL that, when followed, makes the consumer call
   * performBlockingInteraction on the portlet.
   *
   * @param pMode the portlet mode of the next request, e.g. wsrp:view, or null
   * @param pNavigationalState the navigational state of the portlet, or null
   * @param pInteractionState the interaction state passed to the portlet's
   *   action, or null
   * @param pWindowState the window state of the next request, e.g.
   *   wsrp:normal, or null
   * @param pSecure true if the URL must be followed over a secure connection
   * @param pRuntimeContext the runtime context of the current request, with
   *   the consumer's URL templates if it sent any; may be null
   * @param pPortletContext the portlet context of the current request; may be null
   * @param pUserContext the user context of the current request; may be null
   * @return the URL
   */
  public String createBlockingActionURL(String pMode, String pNavigationalState,
                                        String pInteractionState, String pWindowState,
                                        boolean pSecure, RuntimeContext pRuntimeContext,
                                        PortletContext pPortletContext, UserContext pUserContext);

  /**
   * Returns a URL that, when followed, makes the consumer call getMarkup on
   * the portlet.
   *
   * @param pMode the portlet mode of the next request, e.g. wsrp:view, or null
   * @param pNavigationalState the navigational state of the portlet, or null
   * @param pWindowState the window state of the next request, e.g.
   *   wsrp:normal, or null
   * @param pSecure true if the URL must be followed over a secure connection
   * @param pRuntimeContext the runtime context of the current request, with
   *   the consumer's URL templates if it sent any; may be null
   * @param pPortletContext the portlet context of the current request; may be null
   * @param pUserContext the user context of the current request; may be null
   * @return the URL
   */
  public String createRenderURL(String pMode, String pNavigationalState, String pWindowState,
                                boolean pSecure, RuntimeContext pRuntimeContext,
                                PortletContext pPortletContext, UserContext pUserContext);

  /**
   * Returns a URL through which the consumer fetches a resource (an image,
   * a style sheet, a script) for the portlet.
   *
   * @param pUrl the absolute URL of the resource
   * @param pRewriteResource true if the resource itself holds URLs in the
   *   rewriting form that the consumer must rewrite
   * @param pSecure true if the resource must be fetched over a secure connection
   * @param pRuntimeContext the runtime context of the current request, with
   *   the consumer's URL templates if it sent any; may be null
   * @param pPortletContext the portlet context of the current request; may be null
   * @param pUserContext the user context of the current request; may be null
   * @return the URL
   */
  public String createResourceURL(String pUrl, boolean pRewriteResource, boolean pSecure,
                                  RuntimeContext pRuntimeContext, PortletContext pPortletContext,
                                  UserContext pUserContext);

  /**
   * Returns the given token namespaced for the portlet, so that it is
   * unique on the consumer's page.
   *
   * @param pToken the token, e.g. the name of a JavaScript function
   * @param pRuntimeContext the runtime context of the current request, with
   *   the consumer's namespace prefix if it sent one; may be null
   * @return the namespaced token
   */
  public String createNamespacedToken(String pToken, RuntimeContext pRuntimeContext);
}

package atg.apache.wsrp4j.producer.provider.pluto.driver;

import atg.apache.wsrp4j.producer.provider.URLComposer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;

/**
 * Writes the portlets' URLs and namespaced tokens in the URL-rewriting form
 * of WSRP 1.0, which the consumer finds in the markup and rewrites into URLs
 * and names of its own page:
 * <pre>
 * wsrp_rewrite?wsrp-urlType=render&amp;amp;wsrp-navigationalState=...&amp;amp;wsrp-mode=wsrp:view&amp;amp;wsrp-windowState=wsrp:normal/wsrp_rewrite
 * wsrp_rewrite_token
 * </pre>
 * Parameters are written in the order wsrp-urlType, wsrp-url,
 * wsrp-requiresRewrite, wsrp-navigationalState, wsrp-interactionState,
 * wsrp-mode, wsrp-windowState, wsrp-secureURL, separated by
 * <code>&amp;amp;</code> as they appear in markup; a parameter without a
 * value is left out, and wsrp-secureURL is written only when it is true.
 * Values are URL-encoded in UTF-8, so that the separators, the closing
 * <code>/wsrp_rewrite</code> and the characters of Base64 states
 * (<code>+ / =</code>) cannot be mistaken for the syntax; a colon is legal
 * in a query and is left as it is (<code>wsrp:view</code>), and a space is
 * written <code>%20</code>, which every URL decoder reads back.
 * <p>
 * The runtime, portlet and user contexts would serve URL templates, which
 * this producer does not process (its portlet descriptions say
 * doesUrlTemplateProcessing=false): the rewriting form is always written
 * and the contexts are not used.
 */
public class URLComposerImpl implements URLComposer
{
  /** Starts a URL that the consumer rewrites. */
  static final String REWRITE_START = "wsrp_rewrite";

  /** Ends a URL that the consumer rewrites. */
  static final String REWRITE_END = "/wsrp_rewrite";

  /** Starts a token that the consumer namespaces. */
  static final String NAMESPACE_START = "wsrp_rewrite_";

  /** Separates the parameters of a URL, as written in markup. */
  static final String PARAMS_DELIMITER = "&amp;";

  /** Separates the URL start from its parameters. */
  static final String PARAMS_START = "?";

  static final String URL_TYPE = "wsrp-urlType";
  static final String URL = "wsrp-url";
  static final String REWRITE_RESOURCE = "wsrp-requiresRewrite";
  static final String NAVIGATIONAL_STATE = "wsrp-navigationalState";
  static final String INTERACTION_STATE = "wsrp-interactionState";
  static final String PORTLET_MODE = "wsrp-mode";
  static final String WINDOW_STATE = "wsrp-windowState";
  static final String SECURE_URL = "wsrp-secureURL";

  static final String URL_TYPE_RENDER = "render";
  static final String URL_TYPE_BLOCKINGACTION = "blockingAction";
  static final String URL_TYPE_RESOURCE = "resource";

  /**
   * Creates a URL composer.
   */
  public URLComposerImpl()
  {
  }

  /**
   * Returns a blockingAction URL in the rewriting form.
   */
  public String createBlockingActionURL(String pMode, String pNavigationalState,
                                        String pInteractionState, String pWindowState,
                                        boolean pSecure, RuntimeContext pRuntimeContext,
                                        PortletContext pPortletContext, UserContext pUserContext)
  {
    return createRewriteURL(URL_TYPE_BLOCKINGACTION, null, null, pNavigationalState,
                            pInteractionState, pMode, pWindowState, pSecure);
  }

  /**
   * Returns a render URL in the rewriting form.
   */
  public String createRenderURL(String pMode, String pNavigationalState, String pWindowState,
                                boolean pSecure, RuntimeContext pRuntimeContext,
                                PortletContext pPortletContext, UserContext pUserContext)
  {
    return createRewriteURL(URL_TYPE_RENDER, null, null, pNavigationalState,
                            null, pMode, pWindowState, pSecure);
  }

  /**
   * Returns a resource URL in the rewriting form.
   */
  public String createResourceURL(String pUrl, boolean pRewriteResource, boolean pSecure,
                                  RuntimeContext pRuntimeContext, PortletContext pPortletContext,
                                  UserContext pUserContext)
  {
    return createRewriteURL(URL_TYPE_RESOURCE, pUrl, String.valueOf(pRewriteResource), null,
                            null, null, null, pSecure);
  }

  /**
   * Returns <code>wsrp_rewrite_</code> followed by the token.
   */
  public String createNamespacedToken(String pToken, RuntimeContext pRuntimeContext)
  {
    return (pToken == null) ? NAMESPACE_START : NAMESPACE_START + pToken;
  }

  /**
   * Writes a URL in the rewriting form with the given parameters in their
   * order, leaving out those whose value is null.
   *
   * @param pURLType render, blockingAction or resource
   * @param pUrl the resource's URL, for resource URLs
   * @param pRewriteResource "true" or "false", for resource URLs
   * @param pNavigationalState the navigational state
   * @param pInteractionState the interaction state
   * @param pMode the portlet mode
   * @param pWindowState the window state
   * @param pSecure true to write wsrp-secureURL=true
   * @return the URL
   */
  String createRewriteURL(String pURLType, String pUrl, String pRewriteResource,
                          String pNavigationalState, String pInteractionState,
                          String pMode, String pWindowState, boolean pSecure)
  {
    StringBuilder buffer = new StringBuilder(REWRITE_START);
    buffer.append(PARAMS_START);
    buffer.append(URL_TYPE).append('=').append(encode(pURLType));
    appendParameter(buffer, URL, pUrl);
    appendParameter(buffer, REWRITE_RESOURCE, pRewriteResource);
    appendParameter(buffer, NAVIGATIONAL_STATE, pNavigationalState);
    appendParameter(buffer, INTERACTION_STATE, pInteractionState);
    appendParameter(buffer, PORTLET_MODE, pMode);
    appendParameter(buffer, WINDOW_STATE, pWindowState);
    if (pSecure)
      appendParameter(buffer, SECURE_URL, "true");
    buffer.append(REWRITE_END);
    return buffer.toString();
  }

  /**
   * Appends a delimiter and name=value to the buffer, the value URL-encoded;
   * nothing if the value is null.
   */
  void appendParameter(StringBuilder pBuffer, String pName, String pValue)
  {
    if (pValue == null)
      return;
    pBuffer.append(PARAMS_DELIMITER).append(pName).append('=').append(encode(pValue));
  }

  /**
   * Returns the value URL-encoded in UTF-8, with colons left as they are
   * and spaces written as %20.
   *
   * @param pValue the value
   * @return the encoded value
   */
  static String encode(String pValue)
  {
    try {
      // URLEncoder writes a space as '+' and a '+' as %2B, so every '+'
      // of its output is a space
      return URLEncoder.encode(pValue, "UTF-8").replace("%3A", ":").replace("+", "%20");
    }
    catch (UnsupportedEncodingException uee) {
      // UTF-8 is always supported
      throw new IllegalStateException(uee);
    }
  }
}

package atg.apache.wsrp4j.producer.provider;

/**
 * Gives the producer's services access to the components that describe,
 * run and keep the state of its portlets.
 */
public interface Provider
{
  /**
   * Returns the description handler.
   */
  public DescriptionHandler getDescriptionHandler();

  /**
   * Returns the portlet invoker.
   */
  public PortletInvoker getPortletInvoker();

  /**
   * Returns the session handler.
   */
  public SessionHandler getSessionHandler();

  /**
   * Returns the composer of the URLs that portlets write.
   */
  public URLComposer getURLComposer();
}

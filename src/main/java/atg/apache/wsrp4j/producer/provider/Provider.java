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
}

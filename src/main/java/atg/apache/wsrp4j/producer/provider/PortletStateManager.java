package atg.apache.wsrp4j.producer.provider;

/**
 * Keeps the persistent state of portlets.
 */
public interface PortletStateManager
{
}

package atg.apache.wsrp4j.producer.provider;

/**
 * Holds the portlets that the producer can run.
 */
public interface PortletPool
{
}

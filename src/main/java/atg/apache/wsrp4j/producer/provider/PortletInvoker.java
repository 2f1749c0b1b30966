package atg.apache.wsrp4j.producer.provider;

/**
 * Runs portlets for markup and blocking interaction requests.
 */
public interface PortletInvoker
{
}

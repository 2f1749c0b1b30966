package atg.apache.wsrp4j.producer.provider;

/**
 * Tells which portlets a registered consumer may use.
 */
public interface PortletRegistrationFilter
{
}

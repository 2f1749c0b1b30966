package atg.apache.wsrp4j.producer.provider;

/**
 * Records which portlets a registered consumer may use.
 */
public interface PortletRegistrationFilterWriter
{
}

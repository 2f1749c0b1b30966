package atg.apache.wsrp4j.producer.provider;

/**
 * Manages the group and portlet sessions of consumers.
 */
public interface SessionHandler
{
}

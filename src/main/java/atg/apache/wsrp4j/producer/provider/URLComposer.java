package atg.apache.wsrp4j.producer.provider;

/**
 * Writes the URLs that portlets put into their markup.
 */
public interface URLComposer
{
}

package atg.apache.wsrp4j.producer.provider;

/**
 * A portlet session: the state the producer keeps for one portlet of a
 * consumer between its requests. The consumer names it by its session ID
 * (the sessionID of the WSRP RuntimeContext), within the group session of
 * its cookie.
 */
public interface PortletSession
{
  /**
   * Returns the ID of the session, sent back to the consumer in the
   * SessionContext of the response.
   */
  public String getSessionID();

  /**
   * Returns the handle of the portlet this session belongs to.
   */
  public String getPortletHandle();

  /**
   * Returns the number of seconds left before the session expires, counted
   * from its last use; 0 once its time is up, -1 if it never expires.
   */
  public long getExpiration();

  /**
   * Records a use of the session by its consumer: its expiration starts over.
   */
  public void touch();
}

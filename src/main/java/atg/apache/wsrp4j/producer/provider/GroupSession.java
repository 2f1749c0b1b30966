package atg.apache.wsrp4j.producer.provider;

/**
 * A group session: the portlet sessions of one consumer cookie. The consumer
 * gets its cookie from initCookie (or with its first request) and sends it
 * with each request; the cookie groups the portlet sessions of its requests.
 */
public interface GroupSession
{
  /**
   * Returns the ID of the cookie this group session belongs to.
   */
  public String getCookieID();

  /**
   * Returns the portlet session of the given ID in this group, or null if
   * the group has none of that ID.
   */
  public PortletSession getPortletSession(String pSessionID);

  /**
   * Adds a portlet session to this group, replacing the one of the same ID.
   */
  public void addPortletSession(PortletSession pPortletSession);

  /**
   * Removes the portlet session of the given ID from this group.
   *
   * @return the removed session, or null if the group had none of that ID
   */
  public PortletSession removePortletSession(String pSessionID);

  /**
   * Returns the portlet sessions of this group.
   */
  public PortletSession[] getPortletSessions();

  /**
   * Returns the number of seconds left before the group session expires,
   * counted from its last use; 0 once its time is up, -1 if it never expires.
   */
  public long getExpiration();

  /**
   * Records a use of the cookie by its consumer: the expiration of the
   * group session starts over.
   */
  public void touch();
}

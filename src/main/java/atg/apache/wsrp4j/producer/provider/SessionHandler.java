package atg.apache.wsrp4j.producer.provider;

import atg.apache.wsrp4j.exception.WSRPException;

/**
 * Manages the group and portlet sessions of consumers. A group session is
 * kept per consumer cookie and holds the portlet sessions of the requests
 * that carry that cookie; a session whose time is up counts as gone.
 */
public interface SessionHandler
{
  //-------------------------------------
  // Group sessions

  /**
   * Returns the group session of the given cookie, or null if the cookie has
   * none (or its group session has expired). A returned group session counts
   * as used.
   */
  public GroupSession getGroupSession(String pCookieID);

  /**
   * Keeps the given group session for the given cookie, replacing the one
   * the cookie had.
   *
   * @exception WSRPException (1107) if an argument is missing or the group
   * session belongs to another cookie
   */
  public void addGroupSession(String pCookieID, GroupSession pGroupSession)
    throws WSRPException;

  /**
   * Opens the group session of the given cookie (WSRP initCookie). If the
   * cookie already has a live group session, that one is returned.
   *
   * @exception WSRPException (1107) if the cookie ID is missing
   */
  public GroupSession createGroupSession(String pCookieID)
    throws WSRPException;

  /**
   * Destroys the group session of the given cookie and its portlet sessions.
   */
  public void destroyGroupSession(String pCookieID);

  //-------------------------------------
  // Portlet sessions

  /**
   * Returns the portlet session of the given ID in the group session of the
   * given cookie, or null if there is none or its time is up (an expired
   * session is dropped). A returned session counts as used.
   */
  public PortletSession getPortletSession(String pCookieID, String pSessionID);

  /**
   * Keeps the given portlet session in the group session of the given
   * cookie, opening the group session if the cookie has none.
   *
   * @exception WSRPException (1107) if an argument is missing
   */
  public void addPortletSession(String pCookieID, PortletSession pPortletSession)
    throws WSRPException;

  /**
   * Creates a portlet session for the given portlet in the group session of
   * the given cookie, opening the group session if the cookie has none. The
   * new session has a new ID.
   *
   * @exception WSRPException (1107) if an argument is missing
   */
  public PortletSession createPortletSession(String pCookieID, String pPortletHandle)
    throws WSRPException;

  /**
   * Returns the live portlet sessions of the group session of the given
   * cookie; an empty array if the cookie has none.
   */
  public PortletSession[] getAllPortletSessions(String pCookieID);

  /**
   * Returns the live portlet sessions of the given portlet, in all group
   * sessions.
   */
  public PortletSession[] getPortletSessions(String pPortletHandle);

  /**
   * Destroys the portlet session of the given ID in the group session of the
   * given cookie.
   */
  public void destroyPortletSession(String pCookieID, String pSessionID);

  /**
   * Destroys the portlet sessions of the given IDs in the group session of
   * the given cookie (WSRP releaseSessions).
   */
  public void destroyPortletSessions(String pCookieID, String[] pSessionIDs);

  /**
   * Destroys the portlet sessions of the given IDs, in all group sessions.
   */
  public void destroyPortletSessions(String[] pSessionIDs);

  /**
   * Destroys all the portlet sessions of the given portlet, in all group
   * sessions.
   */
  public void destroyAllPortletSessions(String pPortletHandle);
}

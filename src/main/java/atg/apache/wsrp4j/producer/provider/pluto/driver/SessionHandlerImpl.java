package atg.apache.wsrp4j.producer.provider.pluto.driver;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.apache.wsrp4j.exception.WSRPXHelper;
import atg.apache.wsrp4j.log.Logger;
import atg.apache.wsrp4j.producer.provider.GroupSession;
import atg.apache.wsrp4j.producer.provider.PortletSession;
import atg.apache.wsrp4j.producer.provider.Provider;
import atg.apache.wsrp4j.producer.provider.SessionHandler;
import atg.apache.wsrp4j.util.HandleGenerator;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.wsrp.log.ATGLogManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  This is the SessionHandler implementation in ATG Producer.
 *  It keeps the sessions of the consumers in memory:
 *    group sessions - one per consumer cookie; a cookie groups the
 *       portlet sessions of the requests that carry it.
 *    portlet sessions - kept in the group session of their cookie, each
 *       with an ID made by the handle generator, the handle of its portlet
 *       and an expiration.
 *
 *  A session expires when it has not been used for SESSION_TIMEOUT seconds;
 *  an expired session counts as gone and is dropped when it is met.
 *
 *  The sessions are kept only while the service runs: stopping it drops
 *  them, and the cookies the consumers hold are no longer valid.
 */
public class SessionHandlerImpl extends GenericService
                                implements SessionHandler
{
  /** Seconds a session lives without being used. */
  public static final int SESSION_TIMEOUT = 3600;

  // WSRP4J error code of a missing or invalid value
  static final int MISSING_PARAMETERS = 1107;

  // group sessions stored against their cookie IDs; compound operations
  // synchronize on this map
  private Map mGroupSessions = Collections.synchronizedMap(new HashMap());

  // generator of the IDs of new portlet sessions
  private HandleGenerator mHandleGenerator = null;

  // true while the service runs and keeps the sessions of the cookies
  private volatile boolean mCookieValid = false;

  // component instance logger for printing errors and debug information
  private Logger mLogger;

  //-------------------------------------
  // Properties

  /**
   * Returns the generator of the IDs of new portlet sessions.
   */
  public HandleGenerator getHandleGenerator()
  {
    return mHandleGenerator;
  }

  /**
   * Sets the generator of the IDs of new portlet sessions.
   *
   * @param pHandleGenerator
   */
  public void setHandleGenerator(HandleGenerator pHandleGenerator)
  {
    mHandleGenerator = pHandleGenerator;
  }

  /**
   * Returns true if the cookies of the consumers are valid here: the service
   * runs and keeps their group sessions. It is false before the service
   * starts and once it stops, which drops every session.
   */
  public boolean isCookieValid()
  {
    return mCookieValid;
  }

  //-------------------------------------
  // Factory

  /**
   * Creates a session handler for the given provider, configured like this
   * one (same handle generator and logging) and started, with sessions of
   * its own. The sessions depend on no other service of the provider, so
   * the new handler keeps no reference to it.
   *
   * @param pProvider the provider the new handler serves
   * @return the new session handler
   */
  public SessionHandler create(Provider pProvider)
  {
    SessionHandlerImpl sessionHandler = new SessionHandlerImpl();
    sessionHandler.setHandleGenerator(getHandleGenerator());
    sessionHandler.setLoggingError(isLoggingError());
    sessionHandler.setLoggingWarning(isLoggingWarning());
    sessionHandler.setLoggingDebug(isLoggingDebug());

    try {
      sessionHandler.doStartService();
    }
    catch (ServiceException se) {
      throw new IllegalStateException("Unable to start a session handler like " +
                                      getAbsoluteName() + ": " + se.getMessage(), se);
    }
    return sessionHandler;
  }

  //-------------------------------------
  // Group sessions

  /**
   * Returns the group session of the given cookie, or null if the cookie has
   * none or its group session has expired. A returned group session counts
   * as used.
   *
   * @param pCookieID
   * @return GroupSession
   */
  public GroupSession getGroupSession(String pCookieID)
  {
    return findGroupSession(pCookieID, true);
  }

  /**
   * Keeps the given group session for the given cookie, replacing the one
   * the cookie had.
   *
   * @param pCookieID
   * @param pGroupSession
   * @throws WSRPException if an argument is missing or the group session
   *  belongs to another cookie
   */
  public void addGroupSession(String pCookieID, GroupSession pGroupSession)
    throws WSRPException
  {
    if( pCookieID == null || pGroupSession == null ||
        !pCookieID.equals(pGroupSession.getCookieID()) ) {
      WSRPXHelper.throwX(mLogger,
                         Logger.ERROR,
                         "addGroupSession",
                         MISSING_PARAMETERS);
    }

    mGroupSessions.put(pCookieID, pGroupSession);

    if( isLoggingDebug() ) {
      logDebug("Added group session for cookie " + pCookieID);
    }
  }

  /**
   * Opens the group session of the given cookie. If the cookie already has
   * a live group session, that one is returned.
   *
   * @param pCookieID
   * @return GroupSession
   * @throws WSRPException if the cookie ID is missing
   */
  public GroupSession createGroupSession(String pCookieID)
    throws WSRPException
  {
    if( pCookieID == null ) {
      WSRPXHelper.throwX(mLogger,
                         Logger.ERROR,
                         "createGroupSession",
                         MISSING_PARAMETERS);
    }
    return openGroupSession(pCookieID);
  }

  /**
   * Destroys the group session of the given cookie and its portlet sessions.
   *
   * @param pCookieID
   */
  public void destroyGroupSession(String pCookieID)
  {
    if( pCookieID == null ) {
      return;
    }

    if( mGroupSessions.remove(pCookieID) != null && isLoggingDebug() ) {
      logDebug("Destroyed group session of cookie " + pCookieID);
    }
  }

  //-------------------------------------
  // Portlet sessions

  /**
   * Returns the portlet session of the given ID in the group session of the
   * given cookie, or null if there is none or its time is up; an expired
   * session is dropped. A returned session counts as used.
   *
   * @param pCookieID
   * @param pSessionID
   * @return PortletSession
   */
  public PortletSession getPortletSession(String pCookieID, String pSessionID)
  {
    if( pSessionID == null ) {
      return null;
    }

    GroupSession groupSession = findGroupSession(pCookieID, true);
    if( groupSession == null ) {
      return null;
    }

    PortletSession portletSession = groupSession.getPortletSession(pSessionID);
    if( portletSession == null ) {
      return null;
    }

    if( isExpired(portletSession) ) {
      groupSession.removePortletSession(pSessionID);
      if( isLoggingDebug() ) {
        logDebug("Dropped expired portlet session " + pSessionID + " of cookie " + pCookieID);
      }
      return null;
    }

    portletSession.touch();
    return portletSession;
  }

  /**
   * Keeps the given portlet session in the group session of the given
   * cookie, opening the group session if the cookie has none.
   *
   * @param pCookieID
   * @param pPortletSession
   * @throws WSRPException if an argument is missing
   */
  public void addPortletSession(String pCookieID, PortletSession pPortletSession)
    throws WSRPException
  {
    if( pCookieID == null || pPortletSession == null ||
        pPortletSession.getSessionID() == null ) {
      WSRPXHelper.throwX(mLogger,
                         Logger.ERROR,
                         "addPortletSession",
                         MISSING_PARAMETERS);
    }

    openGroupSession(pCookieID).addPortletSession(pPortletSession);

    if( isLoggingDebug() ) {
      logDebug("Added portlet session " + pPortletSession.getSessionID() +
               " to cookie " + pCookieID);
    }
  }

  /**
   * Creates a portlet session for the given portlet in the group session of
   * the given cookie, opening the group session if the cookie has none. The
   * new session gets an ID that no kept session has.
   *
   * @param pCookieID
   * @param pPortletHandle
   * @return PortletSession
   * @throws WSRPException if an argument is missing
   */
  public PortletSession createPortletSession(String pCookieID, String pPortletHandle)
    throws WSRPException
  {
    if( pCookieID == null || pPortletHandle == null ) {
      WSRPXHelper.throwX(mLogger,
                         Logger.ERROR,
                         "createPortletSession",
                         MISSING_PARAMETERS);
    }

    PortletSession portletSession = null;

    synchronized(mGroupSessions) {
      GroupSession groupSession = openGroupSession(pCookieID);

      String sessionID = getHandleGenerator().generateHandle();
      while( isSessionIDTaken(sessionID) ) {
        sessionID = getHandleGenerator().generateHandle();
      }

      portletSession = new PortletSessionImpl(sessionID, pPortletHandle, SESSION_TIMEOUT);
      groupSession.addPortletSession(portletSession);
    }

    if( isLoggingDebug() ) {
      logDebug("Created portlet session " + portletSession.getSessionID() +
               " of portlet " + pPortletHandle + " for cookie " + pCookieID);
    }
    return portletSession;
  }

  /**
   * Returns the live portlet sessions of the group session of the given
   * cookie; an empty array if the cookie has none.
   *
   * @param pCookieID
   * @return PortletSession[]
   */
  public PortletSession[] getAllPortletSessions(String pCookieID)
  {
    GroupSession groupSession = findGroupSession(pCookieID, true);
    if( groupSession == null ) {
      return new PortletSession[0];
    }

    List sessions = new ArrayList();
    collectLiveSessions(groupSession, null, sessions);
    return (PortletSession[])sessions.toArray(new PortletSession[sessions.size()]);
  }

  /**
   * Returns the live portlet sessions of the given portlet, in all group
   * sessions.
   *
   * @param pPortletHandle
   * @return PortletSession[]
   */
  public PortletSession[] getPortletSessions(String pPortletHandle)
  {
    List sessions = new ArrayList();
    if( pPortletHandle == null ) {
      return new PortletSession[0];
    }

    Iterator groups = liveGroupSessions().iterator();
    while( groups.hasNext() ) {
      collectLiveSessions((GroupSession)groups.next(), pPortletHandle, sessions);
    }
    return (PortletSession[])sessions.toArray(new PortletSession[sessions.size()]);
  }

  /**
   * Destroys the portlet session of the given ID in the group session of the
   * given cookie.
   *
   * @param pCookieID
   * @param pSessionID
   */
  public void destroyPortletSession(String pCookieID, String pSessionID)
  {
    destroyPortletSessions(pCookieID, new String[] { pSessionID });
  }

  /**
   * Destroys the portlet sessions of the given IDs in the group session of
   * the given cookie.
   *
   * @param pCookieID
   * @param pSessionIDs
   */
  public void destroyPortletSessions(String pCookieID, String[] pSessionIDs)
  {
    GroupSession groupSession = findGroupSession(pCookieID, false);
    if( groupSession == null || pSessionIDs == null ) {
      return;
    }

    for( int i=0; i<pSessionIDs.length; i++ ) {
      if( pSessionIDs[i] != null &&
          groupSession.removePortletSession(pSessionIDs[i]) != null &&
          isLoggingDebug() ) {
        logDebug("Destroyed portlet session " + pSessionIDs[i] + " of cookie " + pCookieID);
      }
    }
  }

  /**
   * Destroys the portlet sessions of the given IDs, in all group sessions.
   *
   * @param pSessionIDs
   */
  public void destroyPortletSessions(String[] pSessionIDs)
  {
    if( pSessionIDs == null ) {
      return;
    }

    Iterator groups = liveGroupSessions().iterator();
    while( groups.hasNext() ) {
      GroupSession groupSession = (GroupSession)groups.next();
      destroyPortletSessions(groupSession.getCookieID(), pSessionIDs);
    }
  }

  /**
   * Destroys all the portlet sessions of the given portlet, in all group
   * sessions.
   *
   * @param pPortletHandle
   */
  public void destroyAllPortletSessions(String pPortletHandle)
  {
    if( pPortletHandle == null ) {
      return;
    }

    Iterator groups = liveGroupSessions().iterator();
    while( groups.hasNext() ) {
      GroupSession groupSession = (GroupSession)groups.next();
      PortletSession[] sessions = groupSession.getPortletSessions();
      for( int i=0; i<sessions.length; i++ ) {
        if( pPortletHandle.equals(sessions[i].getPortletHandle()) ) {
          groupSession.removePortletSession(sessions[i].getSessionID());
        }
      }
    }

    if( isLoggingDebug() ) {
      logDebug("Destroyed the portlet sessions of portlet " + pPortletHandle);
    }
  }

  //-------------------------------------
  // Service life cycle

  /**
   * Service Startup...
   */
  public void doStartService() throws ServiceException
  {
    if( isLoggingDebug() ) {
      logDebug("Starting Service : " + getAbsoluteName());
    }

    if( getHandleGenerator() == null ) {
      throw new ServiceException("No handleGenerator set: unable to make session IDs..");
    }

    try {
      mLogger = ATGLogManager.getLogManager().getLogger(this);
    }
    catch(Exception ex) {
      throw new ServiceException(ex);
    }

    mCookieValid = true;

    if( isLoggingDebug() ) {
      logDebug("Successfully started Service : " + getAbsoluteName());
    }
  }

  /**
   * Drops every session: the cookies of the consumers are no longer valid.
   */
  public void doStopService() throws ServiceException
  {
    mCookieValid = false;
    mGroupSessions.clear();
  }

  //----------------------------------------
  //      helper Methods
  //----------------------------------------

  /**
   * Returns the live group session of the cookie, or null; drops it if it
   * has expired.
   *
   * @param pCookieID
   * @param pTouch true to count the lookup as a use of the cookie
   * @return GroupSession
   */
  GroupSession findGroupSession(String pCookieID, boolean pTouch)
  {
    if( pCookieID == null ) {
      return null;
    }

    GroupSession groupSession = null;
    synchronized(mGroupSessions) {
      groupSession = (GroupSession)mGroupSessions.get(pCookieID);
      if( groupSession == null ) {
        return null;
      }
      if( isExpired(groupSession) ) {
        mGroupSessions.remove(pCookieID);
        groupSession = null;
      }
      else if( pTouch ) {
        groupSession.touch();
      }
    }

    if( groupSession == null && isLoggingDebug() ) {
      logDebug("Dropped expired group session of cookie " + pCookieID);
    }
    return groupSession;
  }

  /**
   * Returns the live group session of the cookie, opened if there is none.
   * The group session counts as used.
   *
   * @param pCookieID
   * @return GroupSession
   */
  GroupSession openGroupSession(String pCookieID)
  {
    synchronized(mGroupSessions) {
      GroupSession groupSession = findGroupSession(pCookieID, true);
      if( groupSession == null ) {
        groupSession = new GroupSessionImpl(pCookieID, SESSION_TIMEOUT);
        mGroupSessions.put(pCookieID, groupSession);

        if( isLoggingDebug() ) {
          logDebug("Opened group session for cookie " + pCookieID);
        }
      }
      return groupSession;
    }
  }

  /**
   * Returns the live group sessions, dropping the expired ones.
   *
   * @return List of GroupSession
   */
  List liveGroupSessions()
  {
    List groups = new ArrayList();
    synchronized(mGroupSessions) {
      Iterator entries = mGroupSessions.values().iterator();
      while( entries.hasNext() ) {
        GroupSession groupSession = (GroupSession)entries.next();
        if( isExpired(groupSession) ) {
          entries.remove();
        }
        else {
          groups.add(groupSession);
        }
      }
    }
    return groups;
  }

  /**
   * Adds to the list the live portlet sessions of the group (of the given
   * portlet only, if a handle is given), and drops the expired ones.
   *
   * @param pGroupSession
   * @param pPortletHandle null for the sessions of every portlet
   * @param pSessions the list to fill
   */
  void collectLiveSessions(GroupSession pGroupSession, String pPortletHandle, List pSessions)
  {
    PortletSession[] sessions = pGroupSession.getPortletSessions();
    for( int i=0; i<sessions.length; i++ ) {
      if( isExpired(sessions[i]) ) {
        pGroupSession.removePortletSession(sessions[i].getSessionID());
      }
      else if( pPortletHandle == null ||
               pPortletHandle.equals(sessions[i].getPortletHandle()) ) {
        pSessions.add(sessions[i]);
      }
    }
  }

  /**
   * Returns true if a kept group session holds a portlet session of the
   * given ID. Called with the lock on the group sessions held.
   *
   * @param pSessionID
   * @return boolean
   */
  boolean isSessionIDTaken(String pSessionID)
  {
    Iterator groups = mGroupSessions.values().iterator();
    while( groups.hasNext() ) {
      if( ((GroupSession)groups.next()).getPortletSession(pSessionID) != null ) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true once the time of the portlet session is up.
   */
  static boolean isExpired(PortletSession pPortletSession)
  {
    return pPortletSession.getExpiration() == 0;
  }

  /**
   * Returns true once the time of the group session is up.
   */
  static boolean isExpired(GroupSession pGroupSession)
  {
    return pGroupSession.getExpiration() == 0;
  }

  /**
   * Returns the seconds left, rounded up, before a session last used at the
   * given time expires; 0 once its time is up, -1 for a negative timeout.
   *
   * @param pLastUsed time of the last use, in milliseconds
   * @param pTimeout seconds a session lives without being used
   * @return long
   */
  static long secondsLeft(long pLastUsed, int pTimeout)
  {
    if( pTimeout < 0 ) {
      return -1;
    }
    long millisLeft = pLastUsed + pTimeout * 1000L - System.currentTimeMillis();
    return (millisLeft <= 0) ? 0 : (millisLeft + 999) / 1000;
  }
}

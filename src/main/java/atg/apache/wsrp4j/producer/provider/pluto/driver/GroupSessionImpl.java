package atg.apache.wsrp4j.producer.provider.pluto.driver;

import atg.apache.wsrp4j.producer.provider.GroupSession;
import atg.apache.wsrp4j.producer.provider.PortletSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The group session of a cookie: its portlet sessions stored against
 * their session IDs.
 */
class GroupSessionImpl implements GroupSession
{
  private String mCookieID;
  private int mTimeout;
  private volatile long mLastUsed = System.currentTimeMillis();
  private Map mPortletSessions = Collections.synchronizedMap(new HashMap());

  /**
   * @param pCookieID the cookie of the group session
   * @param pTimeout seconds it lives without being used; negative: never expires
   */
  GroupSessionImpl(String pCookieID, int pTimeout)
  {
    mCookieID = pCookieID;
    mTimeout = pTimeout;
  }

  public String getCookieID()
  {
    return mCookieID;
  }

  public PortletSession getPortletSession(String pSessionID)
  {
    return (PortletSession)mPortletSessions.get(pSessionID);
  }

  public void addPortletSession(PortletSession pPortletSession)
  {
    mPortletSessions.put(pPortletSession.getSessionID(), pPortletSession);
  }

  public PortletSession removePortletSession(String pSessionID)
  {
    return (PortletSession)mPortletSessions.remove(pSessionID);
  }

  public PortletSession[] getPortletSessions()
  {
    synchronized(mPortletSessions) {
      return (PortletSession[])mPortletSessions.values().toArray(
        new PortletSession[mPortletSessions.size()]);
    }
  }

  public long getExpiration()
  {
    return SessionHandlerImpl.secondsLeft(mLastUsed, mTimeout);
  }

  public void touch()
  {
    mLastUsed = System.currentTimeMillis();
  }
}

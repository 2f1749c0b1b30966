package atg.apache.wsrp4j.producer.provider.pluto.driver;

import atg.apache.wsrp4j.producer.provider.PortletSession;

/**
 * The session of one portlet for one consumer cookie.
 */
class PortletSessionImpl implements PortletSession
{
  private String mSessionID;
  private String mPortletHandle;
  private int mTimeout;
  private volatile long mLastUsed = System.currentTimeMillis();

  /**
   * @param pSessionID the ID of the session
   * @param pPortletHandle the handle of its portlet
   * @param pTimeout seconds it lives without being used; negative: never expires
   */
  PortletSessionImpl(String pSessionID, String pPortletHandle, int pTimeout)
  {
    mSessionID = pSessionID;
    mPortletHandle = pPortletHandle;
    mTimeout = pTimeout;
  }

  public String getSessionID()
  {
    return mSessionID;
  }

  public String getPortletHandle()
  {
    return mPortletHandle;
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

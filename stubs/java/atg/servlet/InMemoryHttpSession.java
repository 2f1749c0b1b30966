/*
 * Stand-in for the application server's HTTP session: an id "S" followed by
 * a number, its creation and last-accessed time, its attributes and maximum
 * inactive interval, kept in memory. Once invalidated, its attributes, times
 * and newness can no longer be read or written (IllegalStateException).
 */
package atg.servlet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

public class InMemoryHttpSession implements HttpSession
{
  private static final AtomicInteger sCounter = new AtomicInteger();

  private String mId = "S" + sCounter.incrementAndGet();
  private long mCreationTime = System.currentTimeMillis();
  private long mLastAccessedTime = mCreationTime;
  private Hashtable mAttributes = new Hashtable();
  private int mMaxInactiveInterval = 1800;
  private boolean mInvalidated;

  //-------------------------------------
  // Identity and times

  public String getId()
  {
    return mId;
  }

  public long getCreationTime()
  {
    checkValid();
    return mCreationTime;
  }

  /**
   * No later request of a client joins the session in the stand-in, so it
   * was last accessed when it was created.
   */
  public long getLastAccessedTime()
  {
    checkValid();
    return mLastAccessedTime;
  }

  /**
   * No client joins the session in the stand-in, so it stays new.
   */
  public boolean isNew()
  {
    checkValid();
    return true;
  }

  public int getMaxInactiveInterval()
  {
    return mMaxInactiveInterval;
  }

  public void setMaxInactiveInterval(int pInterval)
  {
    mMaxInactiveInterval = pInterval;
  }

  /**
   * There is no servlet container in the stand-in, so no servlet context.
   */
  public ServletContext getServletContext()
  {
    return null;
  }

  /**
   * @deprecated the session context is gone from the servlet API
   */
  @Deprecated
  public HttpSessionContext getSessionContext()
  {
    return null;
  }

  //-------------------------------------
  // Attributes

  public Object getAttribute(String pName)
  {
    checkValid();
    return mAttributes.get(pName);
  }

  public Enumeration getAttributeNames()
  {
    checkValid();
    return mAttributes.keys();
  }

  public void setAttribute(String pName, Object pValue)
  {
    checkValid();
    if (pValue == null)
      mAttributes.remove(pName);
    else
      mAttributes.put(pName, pValue);
  }

  public void removeAttribute(String pName)
  {
    checkValid();
    mAttributes.remove(pName);
  }

  /**
   * @deprecated use getAttribute(String)
   */
  @Deprecated
  public Object getValue(String pName)
  {
    return getAttribute(pName);
  }

  /**
   * @deprecated use getAttributeNames()
   */
  @Deprecated
  public String[] getValueNames()
  {
    checkValid();
    return (String[])new ArrayList(mAttributes.keySet()).toArray(new String[0]);
  }

  /**
   * @deprecated use setAttribute(String, Object)
   */
  @Deprecated
  public void putValue(String pName, Object pValue)
  {
    setAttribute(pName, pValue);
  }

  /**
   * @deprecated use removeAttribute(String)
   */
  @Deprecated
  public void removeValue(String pName)
  {
    removeAttribute(pName);
  }

  //-------------------------------------
  // Invalidation

  public void invalidate()
  {
    checkValid();
    mInvalidated = true;
    mAttributes.clear();
  }

  boolean isInvalidated()
  {
    return mInvalidated;
  }

  void checkValid()
  {
    if (mInvalidated)
      throw new IllegalStateException("Session " + mId + " has been invalidated");
  }
}

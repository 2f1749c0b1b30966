/*
 * Mutable holder for one producer registration: its WSRP context and data, its modification and
 * last-activity times, a transient flag, and the handles of portlets cloned under it. Callers set
 * each value through plain accessors, and none of the setters validates its input.
 */
package atg.wsrp.producer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

//-------------------------------------
/**
 * This class is used to store all of the information known about the
 * producers registrations.
 */
public class Registration  {
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/Registration.java#2 $$Change: 651448 $";
  
  private RegistrationContext mContext;
  private RegistrationData mData;
  private Date mLastModifiedTime;
  private Date mLastActivityTime;
  /**
   * Starts true, so isLastActivityTransient reports true until setLastActivityTransient(false) is
   * called.
   */
  private boolean mLastActivityTransient = true;
  /**
   * Plain ArrayList: handles keep insertion order, duplicates are kept, and the class adds no
   * synchronization.
   */
  private List mPortletHandles = new ArrayList();

  public RegistrationContext getRegistrationContext() {
    return mContext;
  }
  public void setRegistrationContext(RegistrationContext pRegistrationContext) {
    mContext = pRegistrationContext;
  }

  public RegistrationData getRegistrationData() {
    return mData;
  }
  public void setRegistrationData(RegistrationData pRegistrationData) {
    mData = pRegistrationData;
  }

  public Date getLastModifiedTime() {
    return mLastModifiedTime;
  }
  public void setLastModifiedTime(Date pLastModifiedTime) {
    mLastModifiedTime = pLastModifiedTime;
  }

  public Date getLastActivityTime() {
    return mLastActivityTime;
  }
  public void setLastActivityTime(Date pLastActivityTime) {
    mLastActivityTime = pLastActivityTime;
  }

  public boolean isLastActivityTransient() {
    return mLastActivityTransient;
  }
  public void setLastActivityTransient(boolean pLastActivityTransient) {
    mLastActivityTransient = pLastActivityTransient;
  }

  public void addClonePortletHandle(String pPortletHandle) {
    mPortletHandles.add(pPortletHandle);
  }

  public List getClonedPortletList() {
    // Returns the live list rather than a copy, so changes the caller makes to it change this
    // registration's handles.
    return mPortletHandles;
  }

  public boolean hasPortletHandle(String pPortletHandle) {
    // Uses List.contains, so matching is by String.equals and is case-sensitive; a null argument
    // matches only a null entry added earlier.
    return mPortletHandles.contains(pPortletHandle);
  }

}

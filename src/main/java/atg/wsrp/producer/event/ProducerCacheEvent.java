package atg.wsrp.producer.event;

import java.util.EventObject;

/**
 * Event that is sent when the producer's cached objects are modified or
 * added.
 */

public class ProducerCacheEvent extends EventObject {
  //-------------------------------------
  // class version string
  //-------------------------------------

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/event/ProducerCacheEvent.java#2 $$Change: 651448 $";

  //-------------------------------------
  // constants
  //-------------------------------------

  public static final int REGISTRATION_MODIFIED = 1990;
  public static final int SERVICE_DESCRIPTION_MODIFIED = 1991;
  public static final int PORTLET_DESCRIPTION_MODIFIED = 1992;
  public static final int PORTLET_DESCRIPTION_ADDED = 1993;

  //-------------------------------------
  // member variables
  //-------------------------------------

  /**
   * The event type.
   */
  private int mEventType;

  /**
   * The modified object key.
   */
  private String mHandle;

  //-------------------------------------
  // constructor(s)
  //-------------------------------------

  /**
   * Construct a producer cache event.
   *
   * @param pEventType The event type.
   * @param pSource The object that instantiated the event.
   */
  public ProducerCacheEvent (int pEventType, Object pSource) {
    this(pEventType, null, pSource);
  } // End ProducerCacheEvent()

  /**
   * Construct a producer cache event.
   *
   * @param pEventType The event type.
   * @param pHandle The modified object key.
   * @param pSource The object that instantiated the event.
   */
  public ProducerCacheEvent (int pEventType, String pHandle, Object pSource) {
    super (pSource);
    mEventType = pEventType;
    mHandle = pHandle;
  } // End ProducerCacheEvent()

  //-------------------------------------
  // accessor methods
  //-------------------------------------

  /**
   * Get the cache event type.
   *
   * @return The event type - REGISTRATION_MODIFIED,
   *            SERVICE_DESCRIPTION_MODIFIED,
   *            PORTLET_DESCRIPTION_MODIFIED or
   *            PORTLET_DESCRIPTION_ADDED.
   */
  public int getEventType () {
    return mEventType;
  } // End getEventType()

  /**
   * Get the associated key to the modified object.
   *
   * @return The key to the modified object (or null if no key exists).
   */
  public String getHandle () {
    return mHandle;
  } // End getHandle()

} // End ProducerCacheEvent

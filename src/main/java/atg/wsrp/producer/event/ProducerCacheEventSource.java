package atg.wsrp.producer.event;

/**
 * Source of producer cache events. Objects that implement this interface
 * can notify registered listeners when the producer's cache of information
 * is modified.
 */

public interface ProducerCacheEventSource {
  //-------------------------------------
  // class version string
  //-------------------------------------

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/event/ProducerCacheEventSource.java#2 $$Change: 651448 $";

  //-------------------------------------
  // public methods
  //-------------------------------------

  /**
   * Add the given listener to the list of those that will be notified of
   * producer cache events.
   *
   * @param pListener The event listener that wants to be notified.
   */
  public void addProducerCacheEventListener (ProducerCacheEventListener pListener);

  /**
   * Remove the listener from our notification list.
   *
   * @param pListener The event listener that wants to be removed.
   */
  public void removeProducerCacheEventListener (ProducerCacheEventListener pListener);

} // End ProducerCacheEventSource

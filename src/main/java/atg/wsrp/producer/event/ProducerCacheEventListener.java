package atg.wsrp.producer.event;

/**
 * Listener that is notified when the producer's cached objects are
 * modified or added.
 */

public interface ProducerCacheEventListener {
  //-------------------------------------
  // class version string
  //-------------------------------------

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/event/ProducerCacheEventListener.java#2 $$Change: 651448 $";

  //-------------------------------------
  // public methods
  //-------------------------------------

  /**
   * Handle a producer cache event.
   *
   * @param pEvent The event to process.
   */
  public void handleProducerCacheEvent (ProducerCacheEvent pEvent);

} // End ProducerCacheEventListener

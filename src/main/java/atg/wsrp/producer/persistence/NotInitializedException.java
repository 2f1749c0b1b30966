/*
 * Checked ProducerException subtype that PersistentDataObjectAdapter throws when its repository,
 * item descriptor name or item is not set, and when fetching or creating an item fails.
 */
package atg.wsrp.producer.persistence;

import atg.wsrp.producer.ProducerException;

public class NotInitializedException extends ProducerException {

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/NotInitializedException.java#2 $$Change: 651448 $";

 /**
   * Instantiates a new exception.
   */
  public NotInitializedException() {
    super();
  } // end NotInitializedException()

  /**
   * Used for the missing-configuration cases, with a text naming what is not set.
   */
  public NotInitializedException(String pStr) {
    super(pStr);
  } // end NotInitializedException(String)

  /**
   * Used to wrap the RepositoryException thrown while fetching or creating an item.
   */
  public NotInitializedException(Throwable pSourceException) {
    super(pSourceException);
  } // end NotInitializedException(Throwable)

  public NotInitializedException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  } // end NotInitializedException(String, Throwable)
}

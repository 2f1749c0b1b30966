/*
 * Checked ProducerException subtype that PersistentDataObjectAdapter throws when a child object
 * added under a property name is null or is not a PersistentDataObject, Map, Set or List.
 */
package atg.wsrp.producer.persistence;

import atg.wsrp.producer.ProducerException;

public class IllegalChildObjectException extends ProducerException {

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/IllegalChildObjectException.java#2 $$Change: 651448 $";

 /**
   * Instantiates a new exception.
   */
  public IllegalChildObjectException() {
    super();
  } // end IllegalChildObjectException()

  /**
   * Carries only a message and no underlying cause.
   */
  public IllegalChildObjectException(String pStr) {
    super(pStr);
  } // end IllegalChildObjectException(String)

 /**
   * Instantiates a new exception.
   */
  public IllegalChildObjectException(Throwable pSourceException) {
    super(pSourceException);
  } // end IllegalChildObjectException(Throwable)

  /**
   * Passes both the message and the wrapped cause on to ProducerException.
   */
  public IllegalChildObjectException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  } // end IllegalChildObjectException(String, Throwable)
}

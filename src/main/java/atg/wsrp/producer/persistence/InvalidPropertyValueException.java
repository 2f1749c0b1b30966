/*
 * Checked ProducerException subtype signalling an invalid property value, offered in the four
 * usual constructor forms: no arguments, a message, a cause, or both.
 */
package atg.wsrp.producer.persistence;

import atg.wsrp.producer.ProducerException;

public class InvalidPropertyValueException extends ProducerException {

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/InvalidPropertyValueException.java#2 $$Change: 651448 $";

 /**
   * Instantiates a new exception.
   */
  public InvalidPropertyValueException() {
    super();
  }

  /**
   * Instantiates a new exception with a parameter.
   */
  public InvalidPropertyValueException(String pStr) {
    super(pStr);
  } // end InvalidPropertyValueException(String)

  /**
   * Wraps a cause without giving a message of its own.
   */
  public InvalidPropertyValueException(Throwable pSourceException) {
    super(pSourceException);
  }

  /**
   * Passes both the message and the cause on to ProducerException.
   */
  public InvalidPropertyValueException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  } // end InvalidPropertyValueException(String, Throwable)

}

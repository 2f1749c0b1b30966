package atg.wsrp.producer.persistence;

import atg.wsrp.producer.ProducerException;

public class InvalidContactException extends ProducerException {

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/InvalidContactException.java#2 $$Change: 651448 $";

 /**
   * Instantiates a new exception.
   */
  public InvalidContactException() {
    super();
  }

  /**
   * Instantiates a new exception with a parameter.
   */
  public InvalidContactException(String pStr) {
    super(pStr);
  } // end InvalidContactException(String)

  public InvalidContactException(Throwable pSourceException) {
    super(pSourceException);
  }

  public InvalidContactException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  } // end InvalidContactException(String, Throwable)

}

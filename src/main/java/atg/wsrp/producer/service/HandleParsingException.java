/*
 * A ProducerException subtype set apart only by its type. Each of its four constructors forwards
 * its message and cause arguments unchanged to the matching superclass constructor, so code
 * catching ProducerException also receives it.
 */
package atg.wsrp.producer.service;

import atg.wsrp.producer.ProducerException;

public class HandleParsingException
  extends ProducerException
{
  /**
   * Public, static and not final, so any class can overwrite this field.
   */
  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/HandleParsingException.java#2 $$Change: 651448 $";

  public HandleParsingException()
  {
    super();
  }


  public HandleParsingException(String pStr)
  {
    super(pStr);
  }


  public HandleParsingException(Throwable pSourceException)
  {
    super(pSourceException);
  }


  public HandleParsingException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }

} // End of HandleParsingException

/*
 * A ProducerException subtype that adds no state or behaviour of its own. Its four constructors
 * pass a message, a cause, both or neither unchanged to the superclass, so a handler catching
 * ProducerException also catches this type.
 */
package atg.wsrp.producer.service;

import atg.wsrp.producer.ProducerException;

public class HandleGenerationException
  extends ProducerException 
{
  /**
   * Declared static but not final, so unlike the interface constant it can be reassigned at run
   * time.
   */
  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/HandleGenerationException.java#2 $$Change: 651448 $";

    public HandleGenerationException()
  {
    super();
  }

  
  public HandleGenerationException(String pStr)
  {
    super(pStr);
  }


  public HandleGenerationException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  public HandleGenerationException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }
} // End of HandleGenerationException

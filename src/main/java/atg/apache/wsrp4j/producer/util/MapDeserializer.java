package atg.apache.wsrp4j.producer.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Map;

/**
 * Reads back a map of parameters written by {@link MapSerializer}.
 */
public class MapDeserializer
{
  /**
   * Returns the map that the given bytes hold.
   *
   * @param pBytes the bytes written by MapSerializer
   * @return the map, or null if pBytes is null (as {@link Base64#decode}
   *   returns for text that is not Base64)
   * @throws IOException if the bytes are not a serialized map: not an
   *   object stream, cut short, or holding another object or a class
   *   that MapSerializer does not write
   * @throws ClassNotFoundException if a class of the stream cannot be found
   */
  public static Map deserialize(byte[] pBytes)
    throws IOException, ClassNotFoundException
  {
    // A null input gives a null result, so callers can pass the result of Base64.decode straight
    // in.
    if (pBytes == null)
      return null;
    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(pBytes));
    // the bytes come from the consumer: read back only the classes that
    // MapSerializer writes (a HashMap of String names and String or String[] values)
    in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
      "java.util.HashMap;java.util.Map$Entry;java.lang.String;!*"));
    try {
      Object map = in.readObject();
      // An object that the filter allows but that is not a map, such as a bare String, is rejected
      // here.
      if (!(map instanceof Map))
        throw new InvalidObjectException("Not a map: " + (map == null ? null : map.getClass().getName()));
      return (Map)map;
    }
    finally {
      // The stream is closed even when readObject or the type check throws.
      in.close();
    }
  }
}

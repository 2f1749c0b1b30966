package atg.apache.wsrp4j.producer.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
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
   *   object stream, cut short, or holding another object
   * @throws ClassNotFoundException if a class of the stream cannot be found
   */
  public static Map deserialize(byte[] pBytes)
    throws IOException, ClassNotFoundException
  {
    if (pBytes == null)
      return null;
    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(pBytes));
    try {
      Object map = in.readObject();
      if (!(map instanceof Map))
        throw new InvalidObjectException("Not a map: " + (map == null ? null : map.getClass().getName()));
      return (Map)map;
    }
    finally {
      in.close();
    }
  }
}

package atg.apache.wsrp4j.producer.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a map of parameters (String names, String or String[] values) to
 * bytes, so that it can travel as a navigational or interaction state once
 * it is {@link Base64} encoded. {@link MapDeserializer} reads it back.
 */
public class MapSerializer
{
  /**
   * Returns the bytes of the given map: a java.util.HashMap with the same
   * entries, written with an ObjectOutputStream.
   *
   * @param pMap the map to write; its keys and values must be serializable
   *   (names and values of request parameters are)
   * @return the serialized map
   * @throws IOException if the map cannot be written, for instance because
   *   one of its entries is not serializable
   */
  public static byte[] serialize(Map pMap)
    throws IOException
  {
    // always a HashMap, whatever the caller's map is: the form that
    // MapDeserializer expects and accepts
    HashMap map = (pMap == null) ? new HashMap() : new HashMap(pMap);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    try {
      out.writeObject(map);
    }
    finally {
      out.close();
    }
    return bytes.toByteArray();
  }
}

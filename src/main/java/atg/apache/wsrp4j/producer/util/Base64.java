package atg.apache.wsrp4j.producer.util;

import java.nio.charset.StandardCharsets;

/**
 * Encodes bytes to Base64 text and back, with the standard alphabet of
 * RFC 4648 (<code>A-Z a-z 0-9 + /</code>, padded with <code>=</code>), on
 * one line.
 * <p>
 * The producer writes its navigational and interaction states in this
 * form. They travel in the WSRP URL-rewriting URLs that the
 * {@link atg.apache.wsrp4j.producer.provider.URLComposer} puts into the
 * markup, come back from the consumer in its SOAP requests, and are parsed
 * out of query strings on the way. The standard alphabet is safe there
 * without a URL-safe variant: the URL composer URL-encodes every parameter
 * value it writes (as WSRP 1.0 requires for the rewriting syntax), so
 * <code>+</code>, <code>/</code> and <code>=</code> reach the URL as
 * <code>%2B</code>, <code>%2F</code> and <code>%3D</code>, and the consumer
 * decodes them back before it returns the state. In XML all three are plain
 * characters. No line breaks are written, since a line break would end up
 * in the URL.
 */
public class Base64
{
  /**
   * Returns the Base64 text of the given bytes, or null for null.
   *
   * @param pBytes the bytes to encode
   * @return the Base64 text, standard alphabet, padded, on one line
   */
  public static String encode(byte[] pBytes)
  {
    if (pBytes == null)
      return null;
    return new String(java.util.Base64.getEncoder().encode(pBytes), StandardCharsets.US_ASCII);
  }

  /**
   * Returns the bytes of the given Base64 text. The text comes from the
   * consumer, so it may be anything: for null, or for text that is not
   * Base64 in the standard alphabet, this returns null rather than
   * throwing, and {@link MapDeserializer#deserialize(byte[])} turns null
   * into no map, so a bad state reads as no state.
   *
   * @param pText the Base64 text to decode
   * @return the decoded bytes, or null if the text is null or not Base64
   */
  public static byte[] decode(String pText)
  {
    if (pText == null)
      return null;
    try {
      return java.util.Base64.getDecoder().decode(pText);
    }
    catch (IllegalArgumentException iae) {
      return null;
    }
  }
}

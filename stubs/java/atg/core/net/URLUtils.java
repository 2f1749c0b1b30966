/*
 * Stand-in for the ATG host's URLUtils: parsing of URL query strings.
 */
package atg.core.net;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class URLUtils
{
  /**
   * Parses a query string into a map of parameter names to values. Pairs
   * are split on '&amp;' and on the first '=' of each pair; names and values
   * are URL-decoded as UTF-8 (a malformed escape is an
   * IllegalArgumentException). A name given once maps to a String, a name
   * given more than once to a String[] of its values in order; a name
   * without '=' maps to ""; empty pairs are skipped.
   */
  public static Map parseQueryString(String pQuery)
  {
    Map values = new LinkedHashMap();
    if (pQuery == null)
      return values;
    String[] pairs = pQuery.split("&");
    for (int i = 0; i < pairs.length; i++) {
      if (pairs[i].length() == 0)
        continue;
      int equals = pairs[i].indexOf('=');
      String name = decode(equals < 0 ? pairs[i] : pairs[i].substring(0, equals));
      String value = equals < 0 ? "" : decode(pairs[i].substring(equals + 1));
      List list = (List)values.get(name);
      if (list == null) {
        list = new ArrayList();
        values.put(name, list);
      }
      list.add(value);
    }
    Map result = new LinkedHashMap();
    for (Object entry : values.entrySet()) {
      Map.Entry pair = (Map.Entry)entry;
      List list = (List)pair.getValue();
      result.put(pair.getKey(), list.size() == 1 ? list.get(0) : list.toArray(new String[list.size()]));
    }
    return result;
  }

  static String decode(String pText)
  {
    return URLDecoder.decode(pText, StandardCharsets.UTF_8);
  }
}

/*
 * Stand-in for the ATG host's PortalURI: the URI of a portal page, whose
 * query carries the display mode, the gear shown full, the portlet control
 * parameters and request parameters, encoded through the response for
 * session tracking.
 */
package atg.portal.framework;

import atg.portal.portletstandard.util.PortalControlParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class PortalURI
{
  private HttpServletResponse mResponse;
  private DisplayMode mDisplayMode;
  private Gear mGear;
  private PortalControlParameter mControlParam;

  public PortalURI(HttpServletResponse pResponse)
  {
    mResponse = pResponse;
  }

  public DisplayMode getDisplayMode()
  {
    return mDisplayMode;
  }

  public void setDisplayMode(DisplayMode pDisplayMode)
  {
    mDisplayMode = pDisplayMode;
  }

  public void setGear(Gear pGear)
  {
    mGear = pGear;
  }

  public void setControlParam(PortalControlParameter pControlParam)
  {
    mControlParam = pControlParam;
  }

  /**
   * Returns the URI of the page at the given path with this URI's query and
   * the given request parameters (names to a String or a String[]). The
   * stand-in portal's URIs are relative, so a secure one differs only in the
   * scheme its client chooses.
   */
  public String encodePortalURI(String pURI, Map pRequestParameters, boolean pSecure)
  {
    Map query = new LinkedHashMap();
    if (mDisplayMode != null)
      query.put("paf_dm", new String[] {mDisplayMode.toString()});
    if (mGear != null)
      query.put("paf_gear_id", new String[] {mGear.getId()});
    if (mControlParam != null)
      query.putAll(mControlParam.getParameters());
    query.putAll(pRequestParameters);
    StringBuilder uri = new StringBuilder(pURI);
    char separator = '?';
    try {
      for (Iterator iter = query.entrySet().iterator(); iter.hasNext();) {
        Map.Entry entry = (Map.Entry)iter.next();
        Object value = entry.getValue();
        String[] values = value instanceof String ? new String[] {(String)value} : (String[])value;
        for (int i = 0; i < values.length; i++) {
          uri.append(separator).append(URLEncoder.encode((String)entry.getKey(), "UTF-8"))
            .append('=').append(URLEncoder.encode(values[i], "UTF-8"));
          separator = '&';
        }
      }
    }
    catch (UnsupportedEncodingException exc) {
      throw new IllegalStateException(exc);
    }
    return mResponse.encodeURL(uri.toString());
  }
}

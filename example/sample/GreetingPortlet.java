package sample;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * The sample JSR168 portlet of the portal's Greeting gear: the host's
 * content, which the producer offers to consumers. Its view shows its render
 * parameters, a render URL with a parameter, an action URL, a resource URL
 * and its namespace; its action sets the render parameter "name" from the
 * form parameter "name". Its edit mode shows its preferences.
 */
public class GreetingPortlet extends GenericPortlet
{
  /**
   * Shows the "greeting" preference, or "Hello" if it is unset, followed by the render parameter
   * "name", or "stranger" if the request has none.
   */
  protected void doView(RenderRequest pRequest, RenderResponse pResponse)
    throws PortletException, IOException
  {
    pResponse.setContentType("text/html");
    PrintWriter out = pResponse.getWriter();
    String name = pRequest.getParameter("name");
    out.println("<p>" + escape(pRequest.getPreferences().getValue("greeting", "Hello")) + ", " +
                (name == null ? "stranger" : escape(name)) + "!</p>");
    for (Iterator iter = pRequest.getParameterMap().entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry)iter.next();
      // Only the first value of each parameter is shown. Names and values come from the request,
      // so both are escaped.
      out.println("<p>parameter " + escape((String)entry.getKey()) + "=" + escape(((String[])entry.getValue())[0]) + "</p>");
    }
    PortletURL render = pResponse.createRenderURL();
    render.setParameter("name", "world");
    out.println("<a href=\"" + render + "\">greet the world</a>");
    // The namespace prefix keeps the form's id unique when the consumer puts several portlets on
    // one page.
    out.println("<form id=\"" + pResponse.getNamespace() + "form\" method=\"post\" action=\"" +
                pResponse.createActionURL() + "\"><input name=\"name\"/></form>");
    // Resource paths go through encodeURL so the portlet container can turn them into URLs the
    // consumer can fetch.
    out.println("<img src=\"" + pResponse.encodeURL("/images/greeting.gif") + "\"/>");
  }

  protected void doEdit(RenderRequest pRequest, RenderResponse pResponse)
    throws PortletException, IOException
  {
    pResponse.setContentType("text/html");
    PrintWriter out = pResponse.getWriter();
    Map preferences = pRequest.getPreferences().getMap();
    for (Iterator iter = preferences.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry)iter.next();
      out.println("<p>preference " + escape((String)entry.getKey()) + "=" + escape(((String[])entry.getValue())[0]) + "</p>");
    }
  }

  /**
   * Returns the text with the characters that have a meaning in HTML
   * escaped, so that values from requests and preferences show as text.
   */
  static String escape(String pText)
  {
    // The "&" must be replaced first. Otherwise the "&" that "&lt;" adds would be escaped again,
    // and "<" would come out as "&amp;lt;".
    return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public void processAction(ActionRequest pRequest, ActionResponse pResponse)
    throws PortletException, IOException
  {
    String name = pRequest.getParameter("name");
    // Without a "name" form parameter no render parameter is set, and the view then greets
    // "stranger".
    if (name != null)
      pResponse.setRenderParameter("name", name);
  }
}

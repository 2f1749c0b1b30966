/*
 * Stand-in for the application server's HTTP request: a POST to
 * http://localhost:8080/portal/wsrp that holds its attributes, parameters
 * and character encoding in memory, has no headers, cookies, body or user,
 * and creates an InMemoryHttpSession on demand.
 */
package atg.servlet;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Parameters and attributes are set by the caller and the session is created on demand, but the
 * request line, server, client and locale are fixed values here, where a container reports what
 * the client sent.
 */
public class InMemoryServletRequest implements HttpServletRequest
{
  private Hashtable mAttributes = new Hashtable();
  private Map mParameters = new LinkedHashMap();
  private String mCharacterEncoding;
  private InMemoryHttpSession mSession;

  //-------------------------------------
  // Parameters

  /**
   * Sets the values of a parameter; null values remove it.
   */
  public void setParameter(String pName, String[] pValues)
  {
    if (pValues == null)
      mParameters.remove(pName);
    else
      mParameters.put(pName, pValues);
  }

  public String getParameter(String pName)
  {
    String[] values = (String[])mParameters.get(pName);
    return values == null || values.length == 0 ? null : values[0];
  }

  public String[] getParameterValues(String pName)
  {
    return (String[])mParameters.get(pName);
  }

  public Enumeration getParameterNames()
  {
    return Collections.enumeration(mParameters.keySet());
  }

  public Map getParameterMap()
  {
    return Collections.unmodifiableMap(mParameters);
  }

  //-------------------------------------
  // Attributes

  public Object getAttribute(String pName)
  {
    return mAttributes.get(pName);
  }

  public Enumeration getAttributeNames()
  {
    return mAttributes.keys();
  }

  public void setAttribute(String pName, Object pValue)
  {
    if (pValue == null)
      mAttributes.remove(pName);
    else
      mAttributes.put(pName, pValue);
  }

  public void removeAttribute(String pName)
  {
    mAttributes.remove(pName);
  }

  //-------------------------------------
  // Body: there is none

  public String getCharacterEncoding()
  {
    return mCharacterEncoding;
  }

  public void setCharacterEncoding(String pEncoding) throws UnsupportedEncodingException
  {
    try {
      if (!Charset.isSupported(pEncoding))
        throw new UnsupportedEncodingException(pEncoding);
    }
    catch (IllegalArgumentException exc) {
      throw new UnsupportedEncodingException(pEncoding);
    }
    mCharacterEncoding = pEncoding;
  }

  public int getContentLength()
  {
    return -1;
  }

  public String getContentType()
  {
    return null;
  }

  public ServletInputStream getInputStream() throws IOException
  {
    final ByteArrayInputStream in = new ByteArrayInputStream(new byte[0]);
    return new ServletInputStream()
    {
      public int read()
      {
        return in.read();
      }
    };
  }

  public BufferedReader getReader() throws IOException
  {
    // Both getReader and getInputStream may be called on this stub, whereas the servlet API throws
    // IllegalStateException when the other of the two has already been used.
    return new BufferedReader(new StringReader(""));
  }

  //-------------------------------------
  // Request line, server and client

  public String getMethod()
  {
    return "POST";
  }

  public String getProtocol()
  {
    return "HTTP/1.1";
  }

  public String getScheme()
  {
    return "http";
  }

  public String getServerName()
  {
    return "localhost";
  }

  public int getServerPort()
  {
    return 8080;
  }

  public String getRequestURI()
  {
    return "/portal/wsrp";
  }

  public StringBuffer getRequestURL()
  {
    StringBuffer url = new StringBuffer(getScheme()).append("://").append(getServerName());
    if (getServerPort() != 80)
      url.append(':').append(getServerPort());
    return url.append(getRequestURI());
  }

  public String getContextPath()
  {
    return "/portal";
  }

  public String getServletPath()
  {
    return "/wsrp";
  }

  public String getPathInfo()
  {
    return null;
  }

  public String getPathTranslated()
  {
    return null;
  }

  public String getQueryString()
  {
    return null;
  }

  public boolean isSecure()
  {
    return false;
  }

  public String getRemoteAddr()
  {
    return "127.0.0.1";
  }

  public String getRemoteHost()
  {
    return "localhost";
  }

  /**
   * There is no client connection, so no client port either.
   */
  public int getRemotePort()
  {
    return 0;
  }

  public String getLocalAddr()
  {
    return "127.0.0.1";
  }

  public String getLocalName()
  {
    return "localhost";
  }

  public int getLocalPort()
  {
    return 8080;
  }

  public Locale getLocale()
  {
    // Always English here, while a container returns the server's default locale only when the
    // request has no Accept-Language header.
    return Locale.ENGLISH;
  }

  public Enumeration getLocales()
  {
    return Collections.enumeration(Collections.singletonList(Locale.ENGLISH));
  }

  //-------------------------------------
  // Headers and cookies: there are none

  public String getHeader(String pName)
  {
    return null;
  }

  public Enumeration getHeaders(String pName)
  {
    return Collections.enumeration(Collections.EMPTY_LIST);
  }

  public Enumeration getHeaderNames()
  {
    return Collections.enumeration(Collections.EMPTY_LIST);
  }

  public int getIntHeader(String pName)
  {
    return -1;
  }

  public long getDateHeader(String pName)
  {
    return -1;
  }

  public Cookie[] getCookies()
  {
    return null;
  }

  //-------------------------------------
  // Container resources: there is no container

  public RequestDispatcher getRequestDispatcher(String pPath)
  {
    return null;
  }

  /**
   * @deprecated use ServletContext.getRealPath(String)
   */
  @Deprecated
  public String getRealPath(String pPath)
  {
    return null;
  }

  //-------------------------------------
  // User: there is none

  public String getAuthType()
  {
    return null;
  }

  public String getRemoteUser()
  {
    return null;
  }

  public Principal getUserPrincipal()
  {
    return null;
  }

  public boolean isUserInRole(String pRole)
  {
    return false;
  }

  //-------------------------------------
  // Session

  public HttpSession getSession(boolean pCreate)
  {
    if (mSession != null && mSession.isInvalidated())
      mSession = null;
    if (mSession == null && pCreate)
      mSession = new InMemoryHttpSession();
    return mSession;
  }

  public HttpSession getSession()
  {
    return getSession(true);
  }

  public String getRequestedSessionId()
  {
    // Gives the id of the session this stub created, not one sent by a client.
    return mSession == null ? null : mSession.getId();
  }

  public boolean isRequestedSessionIdValid()
  {
    return mSession != null && !mSession.isInvalidated();
  }

  public boolean isRequestedSessionIdFromCookie()
  {
    // True even when no session exists, whereas a container answers false unless the client sent a
    // session id in a cookie.
    return true;
  }

  public boolean isRequestedSessionIdFromURL()
  {
    return false;
  }

  /**
   * @deprecated use isRequestedSessionIdFromURL()
   */
  @Deprecated
  public boolean isRequestedSessionIdFromUrl()
  {
    return isRequestedSessionIdFromURL();
  }
}

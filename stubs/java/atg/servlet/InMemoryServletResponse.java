/*
 * Stand-in for the application server's HTTP response: it keeps its body,
 * status, headers, cookies, content type, character encoding, locale and
 * redirect location in memory. The body is written either through the
 * writer or through the output stream, not both.
 */
package atg.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Collects the response in memory for inspection, and sendError, sendRedirect and flushBuffer mark
 * it committed, but a full buffer never does, unlike a container.
 */
public class InMemoryServletResponse implements HttpServletResponse
{
  private ByteArrayOutputStream mBody = new ByteArrayOutputStream();
  private PrintWriter mWriter;
  private String mWriterEncoding;
  private ServletOutputStream mOutputStream;
  private String mContentType;
  private String mCharacterEncoding = "ISO-8859-1";
  private boolean mCharacterEncodingSet;
  private Locale mLocale = Locale.ENGLISH;
  private int mBufferSize = 8192;
  private int mStatus = SC_OK;
  private Map mHeaders = new TreeMap(String.CASE_INSENSITIVE_ORDER);
  private List mCookies = new ArrayList();
  private String mRedirectLocation;
  private boolean mCommitted;

  //-------------------------------------
  // Body

  public PrintWriter getWriter() throws IOException
  {
    if (mOutputStream != null)
      throw new IllegalStateException("getOutputStream() has already been called");
    if (mWriter == null) {
      mWriterEncoding = mCharacterEncoding;
      mWriter = new PrintWriter(new OutputStreamWriter(mBody, mWriterEncoding));
    }
    return mWriter;
  }

  public ServletOutputStream getOutputStream() throws IOException
  {
    if (mWriter != null)
      throw new IllegalStateException("getWriter() has already been called");
    if (mOutputStream == null) {
      mOutputStream = new ServletOutputStream()
      {
        public void write(int pByte)
        {
          mBody.write(pByte);
        }

        public void write(byte[] pBytes, int pOffset, int pLength)
        {
          mBody.write(pBytes, pOffset, pLength);
        }
      };
    }
    return mOutputStream;
  }

  public void setContentLength(int pLength)
  {
    setIntHeader("Content-Length", pLength);
  }

  public int getBufferSize()
  {
    return mBufferSize;
  }

  public void setBufferSize(int pSize)
  {
    if (mBody.size() > 0 || mCommitted)
      throw new IllegalStateException("Content has already been written");
    // Only recorded: no write commits the response when the body grows past this size, whereas a
    // container commits once its buffer fills.
    mBufferSize = pSize;
  }

  public void flushBuffer() throws IOException
  {
    if (mWriter != null)
      mWriter.flush();
    mCommitted = true;
  }

  public boolean isCommitted()
  {
    return mCommitted;
  }

  public void resetBuffer()
  {
    if (mCommitted)
      throw new IllegalStateException("The response has already been committed");
    if (mWriter != null)
      mWriter.flush();
    mBody.reset();
  }

  public void reset()
  {
    resetBuffer();
    mStatus = SC_OK;
    mHeaders.clear();
    mCookies.clear();
    mContentType = null;
    mRedirectLocation = null;
  }

  //-------------------------------------
  // Content type, encoding, locale

  public String getContentType()
  {
    if (mContentType != null && mCharacterEncodingSet
        && mContentType.toLowerCase().indexOf("charset=") < 0)
      return mContentType + ";charset=" + mCharacterEncoding;
    return mContentType;
  }

  public void setContentType(String pType)
  {
    if (mCommitted)
      return;
    mContentType = pType;
    if (pType != null && mWriter == null) {
      int index = pType.toLowerCase().indexOf("charset=");
      if (index >= 0) {
        String charset = pType.substring(index + 8).trim();
        int end = charset.indexOf(';');
        if (end >= 0)
          charset = charset.substring(0, end).trim();
        setCharacterEncoding(charset);
      }
    }
  }

  public String getCharacterEncoding()
  {
    return mCharacterEncoding;
  }

  public void setCharacterEncoding(String pEncoding)
  {
    if (mCommitted || mWriter != null || pEncoding == null)
      return;
    mCharacterEncoding = pEncoding;
    mCharacterEncodingSet = true;
  }

  public Locale getLocale()
  {
    return mLocale;
  }

  public void setLocale(Locale pLocale)
  {
    // Only records the locale, whereas the servlet API also sets the Content-Language header and
    // may derive the character encoding from the locale.
    if (!mCommitted)
      mLocale = pLocale;
  }

  //-------------------------------------
  // Status, errors, redirects

  public void setStatus(int pStatus)
  {
    mStatus = pStatus;
  }

  /**
   * @deprecated use setStatus(int) or sendError(int, String)
   */
  @Deprecated
  public void setStatus(int pStatus, String pMessage)
  {
    setStatus(pStatus);
  }

  public void sendError(int pStatus, String pMessage) throws IOException
  {
    if (mCommitted)
      throw new IllegalStateException("The response has already been committed");
    // Leaves the body empty and drops the message, whereas a container by default writes an HTML
    // error page that holds it.
    resetBuffer();
    mStatus = pStatus;
    mCommitted = true;
  }

  public void sendError(int pStatus) throws IOException
  {
    sendError(pStatus, null);
  }

  public void sendRedirect(String pLocation) throws IOException
  {
    if (mCommitted)
      throw new IllegalStateException("The response has already been committed");
    resetBuffer();
    // Kept as given, whereas a container turns a relative location into an absolute URL before
    // sending it.
    mRedirectLocation = pLocation;
    mStatus = SC_FOUND;
    setHeader("Location", pLocation);
    mCommitted = true;
  }

  /**
   * Returns the location of sendRedirect, or null.
   */
  public String getRedirectLocation()
  {
    return mRedirectLocation;
  }

  //-------------------------------------
  // Headers and cookies

  public void addCookie(Cookie pCookie)
  {
    mCookies.add(pCookie);
  }

  public boolean containsHeader(String pName)
  {
    return mHeaders.containsKey(pName);
  }

  public void setHeader(String pName, String pValue)
  {
    if (mCommitted)
      return;
    mHeaders.remove(pName);
    addHeader(pName, pValue);
  }

  public void addHeader(String pName, String pValue)
  {
    if (mCommitted)
      return;
    List values = (List)mHeaders.get(pName);
    if (values == null) {
      values = new ArrayList();
      mHeaders.put(pName, values);
    }
    values.add(pValue);
  }

  public void setIntHeader(String pName, int pValue)
  {
    setHeader(pName, String.valueOf(pValue));
  }

  public void addIntHeader(String pName, int pValue)
  {
    addHeader(pName, String.valueOf(pValue));
  }

  public void setDateHeader(String pName, long pDate)
  {
    setHeader(pName, formatDate(pDate));
  }

  public void addDateHeader(String pName, long pDate)
  {
    addHeader(pName, formatDate(pDate));
  }

  String formatDate(long pDate)
  {
    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("GMT"));
    return format.format(new Date(pDate));
  }

  //-------------------------------------
  // URL encoding: sessions are not tracked through URLs

  public String encodeURL(String pURL)
  {
    return pURL;
  }

  public String encodeRedirectURL(String pURL)
  {
    return pURL;
  }

  /**
   * @deprecated use encodeURL(String)
   */
  @Deprecated
  public String encodeUrl(String pURL)
  {
    return encodeURL(pURL);
  }

  /**
   * @deprecated use encodeRedirectURL(String)
   */
  @Deprecated
  public String encodeRedirectUrl(String pURL)
  {
    return encodeRedirectURL(pURL);
  }
}

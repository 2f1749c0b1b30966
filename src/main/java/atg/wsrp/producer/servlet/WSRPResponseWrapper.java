package atg.wsrp.producer.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * The HttpServletResponse of a WSRP markup or blocking interaction request:
 * it keeps what the portlet writes, through its writer or its output stream,
 * as the markup to return to the consumer, and keeps a redirect and the new
 * navigational state instead of sending them.
 */
public class WSRPResponseWrapper extends HttpServletResponseWrapper
{
  private StringWriter mMarkup = new StringWriter();
  private PrintWriter mWriter;
  private ByteArrayOutputStream mBytes;
  private ServletOutputStream mOutputStream;
  private String mRedirectURL;
  private String mNavigationState;

  public WSRPResponseWrapper(HttpServletResponse pResponse)
  {
    super(pResponse);
  }

  public PrintWriter getWriter()
  {
    if (mWriter == null)
      mWriter = new PrintWriter(mMarkup);
    return mWriter;
  }

  public ServletOutputStream getOutputStream()
  {
    if (mOutputStream == null) {
      mBytes = new ByteArrayOutputStream();
      mOutputStream = new ServletOutputStream() {
        public void write(int pByte)
        {
          mBytes.write(pByte);
        }
      };
    }
    return mOutputStream;
  }

  /**
   * Returns the markup the portlet wrote.
   */
  public String getCachedMarkup() throws UnsupportedEncodingException
  {
    if (mWriter != null)
      mWriter.flush();
    return mBytes == null ? mMarkup.toString()
      : mMarkup.toString() + mBytes.toString(getCharacterEncoding());
  }

  public void resetBuffer()
  {
    mMarkup.getBuffer().setLength(0);
    if (mBytes != null)
      mBytes.reset();
  }

  public void reset()
  {
    resetBuffer();
  }

  /**
   * Keeps the location to send the consumer to.
   */
  public void sendRedirect(String pLocation) throws IOException
  {
    mRedirectURL = pLocation;
  }

  public String getRedirectURL()
  {
    return mRedirectURL;
  }

  public String getNavigationState()
  {
    return mNavigationState;
  }

  public void setNavigationState(String pNavigationState)
  {
    mNavigationState = pNavigationState;
  }
}

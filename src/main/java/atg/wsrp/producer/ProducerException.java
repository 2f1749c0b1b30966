/*
 * Checked exception for producer errors that can wrap a source Throwable; its printing and
 * toString methods add the source's output after their own.
 */
package atg.wsrp.producer;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ProducerException extends Exception {

	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = 
		"$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/ProducerException.java#2 $$Change: 651448 $";
		  
	public ProducerException () { super(); }
	public ProducerException(String pMsg) { super(pMsg); }
	public ProducerException(Throwable pSource) { super(pSource); }
	public ProducerException(String pMsg, Throwable pSource) {
		super(pMsg, pSource);
	}

	public void printStackTrace() {
		// Routes the no-argument form through the PrintStream overload, so the cause's trace is
		// printed too.
		printStackTrace(System.err);
	}
	public void printStackTrace(PrintStream pStream) {
		super.printStackTrace(pStream);
		Throwable rootCause = getCause();
		if (rootCause != null) rootCause.printStackTrace(pStream);
	}
	public void printStackTrace(PrintWriter pWriter) {
		super.printStackTrace(pWriter);
		Throwable rootCause = getCause();
		if (rootCause != null) rootCause.printStackTrace(pWriter);
	}
	public String toString() {
		// Example: message "x" with cause IllegalStateException("y") gives
		// "atg.wsrp.producer.ProducerException: x: SOURCE: java.lang.IllegalStateException: y";
		// without a cause, the plain Throwable form is returned.
		Throwable rootCause = getCause();
		if (rootCause != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(super.toString());
			sb.append(": SOURCE: ");
			sb.append(rootCause.toString());
			return sb.toString();
		}
		return super.toString();
	}
}

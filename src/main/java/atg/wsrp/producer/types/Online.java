package atg.wsrp.producer.types;

/**
 * This type is used by the Contact type to hold Online contact information.
 * 
 */
public class Online {
	public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/types/Online.java#2 $$Change: 651448 $";

	protected String mEmail;
	protected String mUri;

	/**
	 * @return the email
	 */
	public String getEmail() {
		return mEmail;
	}

	/**
	 * @param pEmail the email to set
	 */
	public void setEmail(String pEmail) {
		mEmail = pEmail;
	}

	/**
	 * @return the uri
	 */
	public String getUri() {
		return mUri;
	}

	/**
	 * @param pUri the uri to set
	 */
	public void setUri(String pUri) {
		mUri = pUri;
	}
}

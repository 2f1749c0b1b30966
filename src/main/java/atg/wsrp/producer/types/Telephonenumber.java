package atg.wsrp.producer.types;

/**
 * This type is used by the Telecom type to hold Telephone information
 * 
 */
public class Telephonenumber {
	public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/types/Telephonenumber.java#2 $$Change: 651448 $";

	protected String mIntcode;
	protected String mLoccode;
	protected String mNumber;
	protected String mExt;
	protected String mComment;
	
	/**
	 * @return the intcode
	 */
	public String getIntcode() {
		return mIntcode;
	}
	
	/**
	 * @param pIntcode the intcode to set
	 */
	public void setIntcode(String pIntcode) {
		mIntcode = pIntcode;
	}
	
	/**
	 * @return the loccode
	 */
	public String getLoccode() {
		return mLoccode;
	}
	
	/**
	 * @param pLoccode the loccode to set
	 */
	public void setLoccode(String pLoccode) {
		mLoccode = pLoccode;
	}
	
	/**
	 * @return the number
	 */
	public String getNumber() {
		return mNumber;
	}
	
	/**
	 * @param pNumber the number to set
	 */
	public void setNumber(String pNumber) {
		mNumber = pNumber;
	}
	
	/**
	 * @return the ext
	 */
	public String getExt() {
		return mExt;
	}
	
	/**
	 * @param pExt the ext to set
	 */
	public void setExt(String pExt) {
		mExt = pExt;
	}
	
	/**
	 * @return the comment
	 */
	public String getComment() {
		return mComment;
	}
	
	/**
	 * @param pComment the comment to set
	 */
	public void setComment(String pComment) {
		mComment = pComment;
	}
}

package atg.wsrp.producer.types;

/**
 * This type is used by the Contact type to specify telecom contact information.
 * 
 */
public class Telecom {
	public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/types/Telecom.java#2 $$Change: 651448 $";

	/**
	 * Each of the four numbers is optional; a field stays null until its setter runs, and
	 * subclasses can read or assign these fields directly.
	 */
	protected Telephonenumber mTelephone;
	protected Telephonenumber mFax;
	protected Telephonenumber mMobile;
	protected Telephonenumber mPager;

	/**
	 * @return the telephone
	 */
	public Telephonenumber getTelephone() {
		return mTelephone;
	}

	/**
	 * @param pTelephone the telephone to set
	 */
	public void setTelephone(Telephonenumber pTelephone) {
		// Stores the reference as passed, null included, with no copy or check; the other setters
		// do the same.
		mTelephone = pTelephone;
	}

	/**
	 * @return the fax
	 */
	public Telephonenumber getFax() {
		return mFax;
	}

	/**
	 * @param pFax the fax to set
	 */
	public void setFax(Telephonenumber pFax) {
		mFax = pFax;
	}

	/**
	 * @return the mobile
	 */
	public Telephonenumber getMobile() {
		return mMobile;
	}

	/**
	 * @param pMobile the mobile to set
	 */
	public void setMobile(Telephonenumber pMobile) {
		mMobile = pMobile;
	}

	/**
	 * @return the pager
	 */
	public Telephonenumber getPager() {
		return mPager;
	}

	/**
	 * @param pPager the pager to set
	 */
	public void setPager(Telephonenumber pPager) {
		mPager = pPager;
	}
}

package atg.wsrp.producer.types;

/**
 * Holds the name, company and title of a contact, together with its
 * Postal, Telecom and Online contact information.
 */
public class Contact {
	public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/types/Contact.java#2 $$Change: 651448 $";

	protected String mPrefix;
	protected String mGivenName;
	protected String mFamilyName;
	protected String mMiddleName;
	protected String mSuffix;
	protected String mCompany;
	protected String mTitle;

	protected Postal mPostal;
	protected Telecom mTelecom;
	protected Online mOnline;

	/**
	 * Get the prefix of the contact (Mr,Ms,Dr,etc)
	 * @return the prefix
	 */
	public String getPrefix() {
		return mPrefix;
	}

	/**
	 * Set the prefix of the contact (Mr,Ms,Dr,etc)
	 * @param pPrefix
	 */
	public void setPrefix(String pPrefix) {
		mPrefix = pPrefix;
	}

	/**
	 * Get the contact's given name (first name)
	 * @return
	 */
	public String getGivenName() {
		return mGivenName;
	}

	/**
	 * Set the contact's given name (first name)
	 * @param pGivenName
	 */
	public void setGivenName(String pGivenName) {
		mGivenName = pGivenName;
	}

	/**
	 * Get the contact's family name (last name)
	 * @return
	 */
	public String getFamilyName() {
		return mFamilyName;
	}

	/**
	 * Set the contact's family name (last name)
	 * @param pFamilyName
	 */
	public void setFamilyName(String pFamilyName) {
		mFamilyName = pFamilyName;
	}

	/**
	 * Get the contact's middle name
	 * @return
	 */
	public String getMiddleName() {
		return mMiddleName;
	}

	/**
	 * Set the contact's middle name
	 * @param pMiddleName
	 */
	public void setMiddleName(String pMiddleName) {
		mMiddleName = pMiddleName;
	}

	/**
	 * Get the contact's Suffix (JR, etc)
	 * @return
	 */
	public String getSuffix() {
		return mSuffix;
	}

	/**
	 * Set the contact's Suffix (JR, etc)
	 * @param pSuffix
	 */
	public void setSuffix(String pSuffix) {
		mSuffix = pSuffix;
	}

	/**
	 * Get the contact's company name
	 * @return
	 */
	public String getCompany() {
		return mCompany;
	}

	/**
	 * Set the contact's company name
	 * @param pCompany
	 */
	public void setCompany(String pCompany) {
		mCompany = pCompany;
	}

	/**
	 * Get the contact's title
	 * @return
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * Set the contact's title
	 * @param pTitle
	 */
	public void setTitle(String pTitle) {
		mTitle = pTitle;
	}

	/**
	 * @return the postal
	 */
	public Postal getPostal() {
		return mPostal;
	}

	/**
	 * @param pPostal the postal to set
	 */
	public void setPostal(Postal pPostal) {
		mPostal = pPostal;
	}

	/**
	 * @return the telecom
	 */
	public Telecom getTelecom() {
		return mTelecom;
	}

	/**
	 * @param pTelecom the telecom to set
	 */
	public void setTelecom(Telecom pTelecom) {
		mTelecom = pTelecom;
	}

	/**
	 * @return the online
	 */
	public Online getOnline() {
		return mOnline;
	}

	/**
	 * @param pOnline the online to set
	 */
	public void setOnline(Online pOnline) {
		mOnline = pOnline;
	}
}

package atg.wsrp.producer.types;

/**
 * This type is used by the Contact type to specify the Postal address of a contact.
 * 
 */
public class Postal {
	public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/types/Postal.java#2 $$Change: 651448 $";

	protected String mName;
	protected String mStreet;
	protected String mCity;
	protected String mStateprov;
	protected String mPostalcode;
	protected String mCountry;
	protected String mOrganization;

	/**
	 * @return the name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * @param pName the name to set
	 */
	public void setName(String pName) {
		mName = pName;
	}

	/**
	 * @return the street
	 */
	public String getStreet() {
		return mStreet;
	}

	/**
	 * @param pStreet the street to set
	 */
	public void setStreet(String pStreet) {
		mStreet = pStreet;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * @param pCity the city to set
	 */
	public void setCity(String pCity) {
		mCity = pCity;
	}

	/**
	 * @return the stateprov
	 */
	public String getStateprov() {
		return mStateprov;
	}

	/**
	 * @param pStateprov the stateprov to set
	 */
	public void setStateprov(String pStateprov) {
		mStateprov = pStateprov;
	}

	/**
	 * @return the postalcode
	 */
	public String getPostalcode() {
		return mPostalcode;
	}

	/**
	 * @param pPostalcode the postalcode to set
	 */
	public void setPostalcode(String pPostalcode) {
		mPostalcode = pPostalcode;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return mCountry;
	}

	/**
	 * @param pCountry the country to set
	 */
	public void setCountry(String pCountry) {
		mCountry = pCountry;
	}

	/**
	 * @return the organization
	 */
	public String getOrganization() {
		return mOrganization;
	}

	/**
	 * @param pOrganization the organization to set
	 */
	public void setOrganization(String pOrganization) {
		mOrganization = pOrganization;
	}
}

package atg.wsrp.producer.servlet.filter;

import atg.servlet.ServletUtil;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * Simple Implementation of FilterConfig used by Nucleus FilterService.
 */
public class FilterConfigServiceImpl implements javax.servlet.FilterConfig
{

	/**	<tt>CLASS_VERSION</tt> is the version of this class. */
	public static String CLASS_VERSION = 
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/servlet/filter/FilterConfigServiceImpl.java#2 $$Change: 651448 $";
	

  Properties mProperties;
  String mFilterName;

  /**
   * Constructor.
   * @param pProperties Properties containing filter's init-params
   * @param pFilterName String containing name of filter
   */
  public FilterConfigServiceImpl(Properties pProperties, String pFilterName) {
    setProperties(pProperties);
    setFilterName(pFilterName);
  } // Constructor

  
  /**
   * Get the init-params for filter.
   * @return Properties containing filter's init-params
   */
  Properties getProperties() {
    return mProperties;
  } // getProperties


  /**
   * Set the init-params for filter.
   * @param pProperties Properties containing filter's init-params
   */
  void setProperties(Properties pProperties) {
    mProperties = pProperties;
  } // setProperties

  
  /**
   * Sets the Filter Name.
   * @param pFilterName the name of filter
   */
  void setFilterName(String pFilterName) {
    mFilterName = pFilterName;
  } // setFilterName


  // -------------------
  // FilterConfig INTERFACE IMPLEMENTATION
  // -------------------

  /**
   * Get the name of filter to which this FilterConfig is associated.
   * @return filter name
   */
  public String getFilterName() {
    return mFilterName;
  } // getFilterName


  /**
   * Get the value of specified init-param of the filter.
   * @param pName the name of init-param to return
   * @return the value of init-param
   */
  public String getInitParameter(String pName) {
    if (getProperties() != null) {
      return getProperties().getProperty(pName);
    }
    return null;
  } // getInitParameter


  /**
   * Get the names of init-params for filter.
   * @return an enumeration containing names of init-params
   */
  public Enumeration getInitParameterNames() {
    if (getProperties() != null) {
      return getProperties().propertyNames();
    }
    return null;
  } // getInitParameterNames


  /**
   * Get the current servlet-context.
   * @return the current ServletContext
   */
  public ServletContext getServletContext() {
    return ServletUtil.getCurrentServletContext(
      ServletUtil.getCurrentRequest());
  } // getServletContext

} // class FilterConfigServiceImpl

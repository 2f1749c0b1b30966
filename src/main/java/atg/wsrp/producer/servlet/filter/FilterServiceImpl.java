package atg.wsrp.producer.servlet.filter;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Nucleus Implementation of Filter.
 */
public class FilterServiceImpl 
  extends GenericService
  implements javax.servlet.Filter
{
	
	/**	<tt>CLASS_VERSION</tt> is the version of this class. */
	public static String CLASS_VERSION = 
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/servlet/filter/FilterServiceImpl.java#2 $$Change: 651448 $";
	
  Class mFilterClass;
  Filter mWrappedFilter;
  Properties mInitParams;
 

  /**
   * Gets the FilterClass property.
   * The filter class to instantiate.
   * @return the filter class
   */
  public Class getFilterClass() {
    return mFilterClass;
  } // getFilterClass

  
  /**
   * Sets the FilterClass property.
   * The filter class to instantiate.
   * @param pFilterClass the filter class
   */
  public void setFilterClass(Class pFilterClass) {
    mFilterClass = pFilterClass;
  } // setFilterClass


  /**
   * Gets the InitParams property.
   * The initialization params for the filter, equivalent to init-params
   * for a filter defined in a web.xml deployment descriptor.
   * @return the filter class initialization params
   */
  public Properties getInitParams() {
    return mInitParams;
  } // getInitParams


  /**
   * Sets the InitParams property.
   * The initialization params for the filter, equivalent to init-params
   * for a filter defined in a web.xml deployment descriptor.
   * @param pInitParams the filter class initialization params
   */
  public void setInitParams(Properties pInitParams) {
    mInitParams = pInitParams;
  } // setInitParams


  /**
   * Gets the WrappedFilter property.
   * The filter class that this service wraps 
   * @return the wrapped filter
   */
  public Filter getWrappedFilter() {
    return mWrappedFilter;
  } // getWrappedFilter

  
  /**
   * Sets the WrappedFilter property.
   * The filter class that this service wraps.  This property is initially
   * null, and is populated during service start.
   * @param pWrappedFilter the filter class to wrap
   */
  public void setWrappedFilter(Filter pWrappedFilter) {
    mWrappedFilter = pWrappedFilter;
  } // setWrappedFilter


  //---------------------------------------------
  // Setup and Cleanup methods
  //---------------------------------------------

 /**
  * Starts the Filter service, instantiating and initializing the
  * wrapped filter.
  *
  * @exception ServiceException if the attempt to instantiate and
  *            initialize the Filter object fails.
  */
  public void doStartService()
    throws ServiceException {

    try {
      // Inititalize the wrapped filter
      setWrappedFilter((Filter)getFilterClass().newInstance());

      FilterConfigServiceImpl config = 
        new FilterConfigServiceImpl(getInitParams(), getAbsoluteName());

      this.init(config);
    } catch (InstantiationException ie) {
      throw new ServiceException(ie);
    } catch (IllegalAccessException iae) {
      throw new ServiceException(iae);
    } catch (ServletException se) {
      throw new ServiceException(se);
    }
  } // doStartService


 /**
  * Stops the Filter service.
  *
  * @exception ServiceException if the attempt to stop the service fails.
  */
  public void doStopService() 
    throws ServiceException {

    this.destroy();
  } // doStopService


  //-------------------------------------
  // Filter Implementation
  //-------------------------------------

  /**
   * Initializes the wrapped filter with the given configuration.
   * @param pFilterConfig the Filter configuration
   * @throws ServletException if the wrapped filter or the configuration is null
   */
  public void init(FilterConfig pFilterConfig) 
    throws ServletException {

    if ((getWrappedFilter() != null) && (pFilterConfig != null)) {
      getWrappedFilter().init(pFilterConfig);
    } else {
      throw new ServletException("Unable to initialize Nucleus Filter-Service " +
        getAbsoluteName() + ", either Wrapped Filter or the " + "FilterConfig " + 
        "wrapper is null");
    }
  } // init


  /**
   * Performs the filtering along the filter-chain into wrapped filter.
   * @throws ServletException if the wrapped filter is null
   */
  public void doFilter(ServletRequest pServletRequest, 
    ServletResponse pServletResponse, FilterChain pFilterChain) 
    throws ServletException, IOException {

    if (getWrappedFilter() == null) {
      throw new ServletException("Nucleus Filter-Service " + 
        getAbsoluteName() + " not properly initialized, Wrapped Filter is null");
    }
  
    // Actually invoke doFilter()
    getWrappedFilter().doFilter(pServletRequest, pServletResponse, pFilterChain);
  } // doFilter


  /**
   * Destroys the wrapped filter, if there is one.
   */
  public void destroy() {
    if (getWrappedFilter() != null) {
      getWrappedFilter().destroy();
    }
  } // destroy

} // class FilterServiceImpl

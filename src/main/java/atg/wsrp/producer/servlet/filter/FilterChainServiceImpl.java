package atg.wsrp.producer.servlet.filter;

import atg.nucleus.GenericService;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Nucleus Implementation of Filter-Chain.
 */
public class FilterChainServiceImpl extends GenericService 
  implements javax.servlet.FilterChain {

  /**	<tt>CLASS_VERSION</tt> is the version of this class. */
	public static String CLASS_VERSION = 
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/servlet/filter/FilterChainServiceImpl.java#2 $$Change: 651448 $";
	
  /** ServletRequest attribute name for storing Current Filter Index */
  final static String FILTER_INDEX = "atg.wsrp.producer.filterIndex";

  Filter[] mFilters;

  /**
   * Sets the filters property.
   */
  public void setFilters(Filter[] pFilters) {
    mFilters = pFilters;
  } // setFilters


  /**
   * Gets the filters property.
   */
  public Filter[] getFilters() {
    return mFilters;
  } // getFilters


  /**
   * Gets the Filter at given Index.
   * @param pIndex the Filter's index to retrieve
   * @return the Filter at given index
   */
  javax.servlet.Filter getFilter(int pIndex) {
    Filter[] filters = getFilters();
    if ((filters != null) && (pIndex < filters.length)) {
      return filters[pIndex];
    }
    return null;
  } // getFilter

  //-------------------------------------
  // FilterChain Interface Implementation
  //-------------------------------------


  /**
   * Delegates a ServletRequest and ServletResponse object to the next Filter
   * in the chain.
   */
  public void doFilter (ServletRequest pRequest, ServletResponse pResponse)
    throws ServletException, IOException {

    Integer index = (Integer) pRequest.getAttribute(FILTER_INDEX);
    if (index == null) {
      index = new Integer(0);
    }

    Filter filter = getFilter(index.intValue());
    if (filter != null) {
      pRequest.setAttribute(FILTER_INDEX, new Integer(index.intValue() + 1));
      try {
        filter.doFilter(pRequest, pResponse, this);
      } finally {
        pRequest.setAttribute(FILTER_INDEX, index);
      }
    }

  } // doFilter
  
} // class FilterChainServiceImpl

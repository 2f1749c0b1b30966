package atg.wsrp.producer.service.impl;

import atg.apache.wsrp4j.exception.WSRPException;
import atg.apache.wsrp4j.log.Logger;
import atg.apache.wsrp4j.producer.provider.PortletRegistrationFilter;
import atg.apache.wsrp4j.producer.provider.PortletRegistrationFilterWriter;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.wsrp.log.ATGLogManager;

import java.util.Iterator;

/**
 * ATG implementation of Registration Filter.  Does not actually restrict access to any portlets.
 *
 **/

public class ATGPortletRegistrationFilterImpl 
  extends GenericService
  implements PortletRegistrationFilterWriter, PortletRegistrationFilter
{
  
  //-------------------------------------
  /** Class Version string */
  public static String CLASS_VERSION =
    "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/impl/ATGPortletRegistrationFilterImpl.java#2 $$Change: 651448 $";


  private Logger mLogger;
  
  //-------------------------------------
  // Registration writer methods
  //-------------------------------------
  //-------------------------------------
  /** 
   * @see PortletRegistrationFilterWriter
   **/
  public void makeAvailable(String pRegHandle, 
			    String pPortletHandle) 
    throws WSRPException
  {
  } // end of makeAvailable()

  //-------------------------------------
  /** 
   * @see PortletRegistrationFilterWriter
   **/
  public void makeAvailable(String pRegHandle, 
			    Iterator pPortletHandles) 
    throws WSRPException
  {
  } // end of makeAvailable()


  //-------------------------------------
  /** 
   * @see PortletRegistrationFilterWriter
   **/
  public void remove(String pRegHandle, 
		     String pPortletHandle)
      throws WSRPException
  {
  } // end of remove()

  //-------------------------------------
  /** 
   * @see PortletRegistrationFilterWriter
   **/
  public void remove(String pRegHandle, 
		     Iterator pPortletHandles)
    throws WSRPException
  {
  } // end of remove()

  //-------------------------------------
  /** 
   * @see PortletRegistrationFilterWriter
   **/
  public void remove(String pRegHandle)
  {
  } // end of remove()


  //-------------------------------------
  // Registration filter methods
  //-------------------------------------

  //-------------------------------------
  /** 
   * @see PortletRegistrationFilter
   **/
  public Iterator getAvailable(String pRegHandle)
  {
    return null;
  } // end of getAvailable()


  //-------------------------------------
  /** 
   * @see PortletRegistrationFilter
   **/
  public boolean isAvailable (String pRegHandle, 
			      String pPortletHandle)
  {
    return true;
  } // end of isAvailable()

  
  //-------------------------------------
  // Service methods
  //-------------------------------------

  //-------------------------------------
  /**
   * Starts the service.
   **/
  public void doStartService()
    throws ServiceException
  {    
    if ( isLoggingDebug() ) 
    { 
      logDebug ("Starting Service : " + getAbsoluteName ());
    }
    try {
      mLogger = ATGLogManager.getLogManager().getLogger(this);
      if ( isLoggingDebug() ) 
      { 
	logDebug ("Successfully started Service : " + getAbsoluteName ());
      }
    }
    catch (Exception e) {
      throw new ServiceException(e);
    }
  } //  end of doStartService()

  //-------------------------------------
  /** 
   * Stops the service. 
   **/
  public void doStopService()
    throws ServiceException
  {
  } // end of doStopService()

} // end of ATGPortletRegistrationFilterImpl

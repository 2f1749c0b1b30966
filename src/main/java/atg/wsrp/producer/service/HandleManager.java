package atg.wsrp.producer.service;

import atg.apache.wsrp4j.util.HandleGenerator;

/**
 * Services for Registration Handle and Concrete Portlet Handle management. 
 * The main responsibilities of HandleManager are the followings:
 * - Registration Handle generation
 * - Portlet Handle generation and decoding
 */
public interface HandleManager extends HandleGenerator
{
  String CLASS_VERSION = 
  "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/HandleManager.java#2 $$Change: 651448 $";

  /**
   * Generates a new handle which will represent a consumer registration
   * 
   * @return String The newly generated handle.
   *
   * @exception HandleGenerationException in case of error.
   */
  String generateRegistrationHandle() 
    throws HandleGenerationException ;


  /**
   * Generates a new handle which will represent a portlet
   *
   * @param portletType
   * @param concretePortletType
   * @param pConcPortletName
   *
   * @return String The newly generated handle.
   *
   * @exception HandleGenerationException in case of error.
   */
  String generatePortletHandle(byte portletType, byte concretePortletType, String pConcPortletName) 
    throws HandleGenerationException ;

  /**
   * Decodes and Returns the PortletType
   * 
   * @param portletHandle The handle to the portlet.
   *
   * @return byte The extracted PortletType
   *
   * @exception HandleParsingException in case of any parsing error.
   */
  byte decodePortletType(String portletHandle) 
    throws HandleParsingException ;

  /**
   * Decodes and Returns the Concrete Portlet Type
   * 
   * @param portletHandle The handle to the portlet.
   *
   * @return byte The extracted Concrete Portlet Type.
   *
   * @exception HandleParsingException
   */
  byte decodeConcretePortletType(String portletHandle) 
    throws HandleParsingException ;

  /**
   * Decodes and Returns the Concrete Portlet key
   * 
   * @param portletHandle The handle to the portlet.
   *
   * @return String The extracted Concrete Portlet key.
   *
   * @exception HandleParsingException
   */
  String decodeConcretePortletKey(String portletHandle) 
    throws HandleParsingException ;

} // End of interface HandleManager

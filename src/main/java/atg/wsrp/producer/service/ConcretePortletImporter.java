/*
 * Declares one operation that takes a string identifier and returns a WSRP PortletDescription, or
 * signals failure by throwing ProducerException.
 */
package atg.wsrp.producer.service;

import atg.wsrp.producer.ProducerException;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

public interface ConcretePortletImporter
{
  String CLASS_VERSION = 
  "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/ConcretePortletImporter.java#2 $$Change: 651448 $";
        
  PortletDescription importConcretePortlet(String pId) throws ProducerException;
  
} // End of interface ConcretePortletImporter

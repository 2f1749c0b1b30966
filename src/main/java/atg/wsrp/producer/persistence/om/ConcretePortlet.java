package atg.wsrp.producer.persistence.om;

import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.PersistentDataObjectAdapter;

/**
 * ConcretePortlet is the persistent data object for a concrete portlet.
 * It holds the portlet subtype and the concrete portlet key.
 */
public abstract class ConcretePortlet extends PersistentDataObjectAdapter {
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: " +
    "//product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/om/ConcretePortlet.java#2" + 
    " $$Change: 651448 $";

  /** Portlet type is JSR168 portlet.  */
  public static final byte JSR168_PORTLET_SUBTYPE = 120;

  /** Portlet type is GEAR portlet.  */
  public static final int GEAR_PORTLET_SUBTYPE = JSR168_PORTLET_SUBTYPE + 1;  
  
  /** Portlet type is servlet.  */
  public static final int SERVLET_PORTLET_SUBTYPE = JSR168_PORTLET_SUBTYPE + 2;

  public static final String TYPE_PROPERTY = "type";

  //-----------------------------------------------------------------------------
  /**
   * Get the subtype of this portlet (JSR168, gear, servlet).
   * Defaults to JSR168 when no type is stored.
   */
  public byte getType() throws ProducerException {
    byte type = JSR168_PORTLET_SUBTYPE;
    try {
      Integer typeWrapper = 
        (Integer)getMutableRepositoryItem().getPropertyValue(TYPE_PROPERTY);
      if (typeWrapper != null) {
        type = (byte)typeWrapper.intValue();
      }       
    } 
    catch(ClassCastException cce) {
      throw new ProducerException(cce);
    }
    return type;
  }

  //-----------------------------------------------------------------------------
  /**
   * Set the subtype of this portlet (JSR168, gear, servlet)
   */
  public void setType(int pType) throws ProducerException {
    getMutableRepositoryItem().setPropertyValue
      (TYPE_PROPERTY, new Integer(pType));   
  }

  public abstract String getConcretePortletKey() throws ProducerException;

  public abstract void setConcretePortletKey(String pConcretePortletKey)   
    throws ProducerException;
}

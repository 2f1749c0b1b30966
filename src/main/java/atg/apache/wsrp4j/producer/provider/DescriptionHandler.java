package atg.apache.wsrp4j.producer.provider;

import atg.apache.wsrp4j.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/**
 * Describes the producer and the portlets it offers.
 */
public interface DescriptionHandler
{
  /**
   * Returns the service description of the producer; it lists the offered
   * portlets only for a registered consumer when registration is required.
   */
  public ServiceDescription get(RegistrationContext pRegContext, String[] pDesiredLocales)
    throws WSRPException;

  /**
   * Returns true if consumers must register with the producer.
   */
  public boolean isRegistrationRequired() throws WSRPException;

  /**
   * Returns the description of the portlet of the given handle, or null if
   * the producer has no such portlet.
   */
  public PortletDescription getPortletDescription(String pPortletHandle,
                                                  RegistrationContext pRegContext,
                                                  String[] pDesiredLocales)
    throws WSRPException;

  /**
   * Returns the description of the portlet of the given handle, or null.
   */
  public PortletDescription getPortletDescription(String pPortletHandle)
    throws WSRPException;
}

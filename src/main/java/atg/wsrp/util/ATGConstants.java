package atg.wsrp.util;

/**
 * Constants shared by the ATG WSRP producer.
 */
public class ATGConstants
{
  /** Portlet type of a portlet that the producer offers: its handle's type byte. */
  public static final byte PRODUCER_OFFERRED_PORTLET_TYPE = 1;

  /** Portlet type of a portlet that a consumer cloned: its handle's type byte. */
  public static final byte CLONED_PORTLET_TYPE = 2;

  /** Name of the ATG portal whose gears the producer offers. */
  public static final String DEFAULT_ATG_PORTAL_NAME = "default";
}

/*
 * Checks that HandleManager portlet handles carry their portlet type, concrete subtype and key,
 * and that decoding a portlet key from strings that are not portlet handles raises
 * HandleParsingException. Nucleus is started once for the class.
 */
package atg.wsrp.producer.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import atg.nucleus.Nucleus;
import atg.wsrp.producer.persistence.om.ConcretePortlet;
import atg.wsrp.producer.service.HandleManager;
import atg.wsrp.producer.service.HandleParsingException;
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.util.ATGConstants;

import org.junit.BeforeClass;
import org.junit.Test;

public class HandleManagerImplTest
{
  @BeforeClass
  public static void startNucleus()
  {
    Nucleus.startNucleus(new String[] {"stubs/config", "config"});
  }

  @Test
  public void portletHandleDecodesToItsParts() throws Exception
  {
    HandleManager handles = Utilities.getHandleManager();
    String handle = handles.generatePortletHandle(ATGConstants.CLONED_PORTLET_TYPE, ConcretePortlet.JSR168_PORTLET_SUBTYPE, "987654321");

    assertEquals(ATGConstants.CLONED_PORTLET_TYPE, handles.decodePortletType(handle));
    assertEquals(ConcretePortlet.JSR168_PORTLET_SUBTYPE, handles.decodeConcretePortletType(handle));
    assertEquals("987654321", handles.decodeConcretePortletKey(handle));
    // Two handles made from identical arguments differ, so a handle is not a pure function of its
    // parts, yet both decode to the same parts.
    assertFalse(handle.equals(handles.generatePortletHandle(ATGConstants.CLONED_PORTLET_TYPE,
                                                           ConcretePortlet.JSR168_PORTLET_SUBTYPE, "987654321")));
  }

  @Test
  public void malformedHandlesAreParsingErrors() throws Exception
  {
    HandleManager handles = Utilities.getHandleManager();
    // A registration handle is a real handle but not a portlet handle; "abc" and "AB" are
    // arbitrary short strings. Each must raise HandleParsingException.
    String[] malformed = {handles.generateRegistrationHandle(), "abc", "AB"};
    for (int i = 0; i < malformed.length; i++) {
      try {
        handles.decodeConcretePortletKey(malformed[i]);
        // fail throws an AssertionError, which the catch below does not take, so a decoded handle
        // fails the test.
        fail("decoded the malformed handle " + malformed[i]);
      }
      catch (HandleParsingException expected) {
      }
    }
  }
}

/*
 * Checks that the BeanInfo of each listed component loads without error and describes its
 * component. Each class is introspected once, with System.err captured so that anything printed
 * during introspection can fail the test, and the results are kept in a map keyed by class name.
 * Each BeanInfo must then give at least one feature a short description other than its name.
 * Features are its properties, its bean descriptor, its methods and their parameters. A few named
 * properties and methods are then checked through find and assertDescribed.
 */
package atg.wsrp.producer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ComponentBeanInfoTest
{
  static final String[] COMPONENTS = {
    "atg.wsrp.producer.ATGWSRPEngine",
    "atg.wsrp.producer.Configuration",
    "atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl",
    "atg.wsrp.producer.persistence.om.Contact",
    "atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl",
    "atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl",
    "atg.wsrp.producer.service.impl.ATGPortletInvokerImpl",
    "atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl",
    "atg.wsrp.producer.service.impl.ATGProviderImpl",
    "atg.wsrp.producer.service.impl.HandleManagerImpl",
    "atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter",
    "atg.wsrp.producer.servlet.filter.FilterChainServiceImpl",
    "atg.wsrp.producer.servlet.filter.FilterServiceImpl",
    "atg.wsrp.producer.util.PortalTool",
    "atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl"};

  @Test
  public void everyBeanInfoDescribesItsComponentFromItsBundle() throws Exception
  {
    Map beanInfos = new HashMap();
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    PrintStream standardError = System.err;
    // Autoflush pushes everything printed into the byte buffer before it is read by the assertion
    // after the loop.
    System.setErr(new PrintStream(errors, true));
    try {
      // Clears cached BeanInfo so every lookup below runs introspection again and any message it
      // prints is captured here.
      Introspector.flushCaches();
      for (int i = 0; i < COMPONENTS.length; i++)
        beanInfos.put(COMPONENTS[i], Introspector.getBeanInfo(Class.forName(COMPONENTS[i])));
    }
    finally {
      // Restored in finally, so a class that fails to load does not leave System.err redirected
      // for later tests.
      System.setErr(standardError);
    }
    assertFalse(errors.toString(), errors.toString().contains("Error adding"));

    // each component is described by the texts of its bundle
    for (int i = 0; i < COMPONENTS.length; i++) {
      BeanInfo info = (BeanInfo)beanInfos.get(COMPONENTS[i]);
      List features = new ArrayList(Arrays.asList(info.getPropertyDescriptors()));
      features.add(info.getBeanDescriptor());
      MethodDescriptor[] methods = info.getMethodDescriptors();
      for (int j = 0; j < methods.length; j++) {
        features.add(methods[j]);
        // A MethodDescriptor built without parameter descriptors returns null here.
        if (methods[j].getParameterDescriptors() != null)
          features.addAll(Arrays.asList(methods[j].getParameterDescriptors()));
      }
      int described = 0;
      for (Iterator iter = features.iterator(); iter.hasNext();) {
        FeatureDescriptor feature = (FeatureDescriptor)iter.next();
        // The short description falls back to the display name, which falls back to the name, so
        // an equal value means the feature was given no description.
        if (!feature.getShortDescription().equals(feature.getName()))
          described++;
      }
      // One described feature among all of a component's features is enough for it to pass.
      assertTrue(COMPONENTS[i], described > 0);
    }

    BeanInfo engine = (BeanInfo)beanInfos.get("atg.wsrp.producer.ATGWSRPEngine");
    assertNotEquals("ATGWSRPEngine", engine.getBeanDescriptor().getShortDescription());
    assertDescribed(engine.getPropertyDescriptors(), "consumerRegistry");
    assertDescribed(engine.getMethodDescriptors(), "getConsumerRegistry");
    // the superclass's properties are merged in, so Nucleus can still set them
    assertEquals("loggingDebug", find(engine.getPropertyDescriptors(), "loggingDebug").getName());
    assertDescribed(((BeanInfo)beanInfos.get("atg.wsrp.producer.servlet.filter.FilterServiceImpl"))
                    .getPropertyDescriptors(), "filterClass");
    // Nucleus can set the provider's portlet pool
    assertNotNull(((PropertyDescriptor)find(((BeanInfo)beanInfos.get("atg.wsrp.producer.service.impl.ATGProviderImpl"))
                                            .getPropertyDescriptors(), "portletPool")).getWriteMethod());
  }

  static void assertDescribed(FeatureDescriptor[] pDescriptors, String pName)
  {
    FeatureDescriptor descriptor = find(pDescriptors, pName);
    assertNotEquals(pName, descriptor.getShortDescription());
  }

  static FeatureDescriptor find(FeatureDescriptor[] pDescriptors, String pName)
  {
    for (int i = 0; i < pDescriptors.length; i++) {
      if (pDescriptors[i].getName().equals(pName))
        return pDescriptors[i];
    }
    // Throwing instead of returning null turns a missing descriptor into a test failure that names
    // it.
    throw new AssertionError("No descriptor " + pName);
  }
}

/*
 * Supplies JavaBeans introspection metadata for JSR168ConcretePortletImporter by building its
 * bean, event-set, method and property descriptors on demand. Each public getter checks a static
 * cache and, when it is null, runs the matching generate method, which loads the shared resource
 * bundle, builds this class's own entries and hands them to an inherited merge helper whose result
 * becomes the cached value. The only entries declared here are the bean's description and icon and
 * three hidden methods; events and properties come entirely from the merge. Because every cache is
 * static, a value generated or set through one instance is seen by all.
 */
package atg.wsrp.producer.service.impl;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.concurrent.ConcurrentHashMap;

public class JSR168ConcretePortletImporterBeanInfo extends GeneratedBeanInfo {

  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Shared instance that receives the generated descriptors, created on first generation; it is
   * separate from whichever instance a getter was called on.
   */
  static JSR168ConcretePortletImporterBeanInfo mBeanInfo;

  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;

  static java.util.ResourceBundle mResourceBundle;

  /**
   * Synchronized so concurrent first callers load the bundle only once; getBundle throws
   * MissingResourceException if the bundle cannot be found.
   */
  private static synchronized java.util.ResourceBundle _initResourceBundle() {
    if (mResourceBundle == null) {
      mResourceBundle = 
        java.util.ResourceBundle.getBundle("atg.wsrp.producer.service.impl.ImplBeanInfoResources");
    }
    return mResourceBundle;
  }

  private JSR168ConcretePortletImporterBeanInfo getJSR168ConcretePortletImporterBeanInfo() {
    // Must run before any generate method reads mResourceBundle, since that field is null until
    // the first load.
    _initResourceBundle();
    if (mBeanInfo == null) {
      mBeanInfo = new JSR168ConcretePortletImporterBeanInfo();
    }
    return mBeanInfo;
  }

  /**
   * This method generates the values for the BeanDescriptor 
   * for JSR168ConcretePortletImporter. 
   */
  private void generateBeanDescriptorData() {
    JSR168ConcretePortletImporterBeanInfo beanInfo = getJSR168ConcretePortletImporterBeanInfo();

    // get the standard BeanDescriptor 
    beanDescriptor = new BeanDescriptor(atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.class);

    // Set the BeanDescriptor attribute data (base values)
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    
    String string;

    // Set the BeanDescriptor's short description
    string = mResourceBundle.getString("JSR168ConcretePortletImporter.shortDescription");
    beanDescriptor.setShortDescription(string);

    // Set other BeanDescriptor values
    string = mResourceBundle.getString("JSR168ConcretePortletImporter.icon");
    beanDescriptor.setValue("icon", string);

    // Static field, so this stores the same descriptor just assigned above, now reachable through
    // the shared instance.
    beanInfo.setBeanDescriptor(beanDescriptor);

    // Runs after this class's own descriptor is registered, so the merge sees it.
    mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.class, beanInfo);
    
  }

  /**
   * This method generates the values for the EventSetDescriptors
   * for JSR168ConcretePortletImporter. 
   */
  private void generateEventSetDescriptorData() {
    JSR168ConcretePortletImporterBeanInfo beanInfo = getJSR168ConcretePortletImporterBeanInfo();

    // Left empty because no event sets are declared for this class; the cached array comes only
    // from the merge.
    ConcurrentHashMap events = new ConcurrentHashMap();

    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.class,
      beanInfo, events);

  }

  /**
   * This method generates the values for the MethodDescriptors
   * for JSR168ConcretePortletImporter. 
   */
  private void generateMethodDescriptorData() {
    JSR168ConcretePortletImporterBeanInfo beanInfo = getJSR168ConcretePortletImporterBeanInfo();

    // Set the MethodDescriptor attribute data (base values)
    ConcurrentHashMap methodList = new ConcurrentHashMap();
    // methodList is keyed by the methodSignature of each reflected Method.
    String description;
      // Each method gets its own try block so that a lookup failure, such as the named method not
      // existing, is only logged and the remaining methods are still registered.
      try {
      ParameterDescriptor parameter0 = new ParameterDescriptor();
      parameter0.setName("pGearId");
      

      description = mResourceBundle.getString("JSR168ConcretePortletImporter.importConcretePortlet.param0.shortDescription");
      parameter0.setShortDescription(description);
      // The String[] lists parameter types by name, and the ParameterDescriptor array must follow
      // the same order, so pGearId describes the single String argument.
      MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.class, "importConcretePortlet", new String[] {"java.lang.String"}, null), new ParameterDescriptor[] {
          parameter0
        }
);
      
      method.setExpert(false);
      // Hidden marks the method as not meant for ordinary tool display while still describing it.
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    } catch(Throwable t) { 
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.importConcretePortlet:");
      t.printStackTrace();
    }

    try {
      // A null parameter-type array selects the no-argument doStartService.
      MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.class, "doStartService", null, null));
      
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    } catch(Throwable t) { 
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.doStartService:");
      t.printStackTrace();
    }

    try {
      MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.class, "doStopService", null, null));
      
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    } catch(Throwable t) { 
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.doStopService:");
      t.printStackTrace();
    }

    // The merged result, not methodList alone, is what getMethodDescriptors caches and returns.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.class,
      beanInfo, methodList);

  }

  /**
   * This method generates the values for the PropertyDescriptors
   * for JSR168ConcretePortletImporter. 
   */
  private void generatePropertyDescriptorData() {
    JSR168ConcretePortletImporterBeanInfo beanInfo = getJSR168ConcretePortletImporterBeanInfo();

    // No properties are declared here, so every property descriptor comes from the merge.
    ConcurrentHashMap propList = new ConcurrentHashMap();

    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.service.impl.JSR168ConcretePortletImporter.class,
      beanInfo, propList);

  }

  /**
   * @return the BeanDescriptor
   */
  public BeanDescriptor getBeanDescriptor() {
    // Generation happens only while the cache is null, so after the first call every instance
    // receives the same cached descriptor.
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    return beanDescriptor;
  }

  /**
   * This allows you to override the standard BeanDescriptor.
   */
  public void setBeanDescriptor(BeanDescriptor newBeanDescriptor) {
    // Replaces the shared static value for all instances; passing null makes the next
    // getBeanDescriptor regenerate it.
    beanDescriptor = newBeanDescriptor;
  }

  /**
   * @return the EventSetDescriptors
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }

  /**
   * This allows you to override the standard EventSetDescriptorData.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors) {
    // Like the other setters, this overwrites a shared static cache, and null triggers
    // regeneration on the next get.
    eventSetDescriptors = newEventSetDescriptors;
  }

  /**
   * @return the MethodDescriptors
   */
  public MethodDescriptor[] getMethodDescriptors() {
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }

  /**
   * This allows you to override the standard MethodDescriptorData.
   */
  public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors) {
    methodDescriptors = newMethodDescriptors;
  }

  /**
   * @return the PropertyDescriptors
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // The generated array is cached after the first call, so later calls return that same array
    // without merging again.
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }

  /**
   * This allows you to override the standard PropertyDescriptorData.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors) {
    propertyDescriptors = newPropertyDescriptors;
  }

}

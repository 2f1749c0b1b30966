/*
 * Describes ATGConsumerRegistryImpl to JavaBeans introspection: its bean descriptor, event sets,
 * methods and properties, with display text read from a resource bundle. Each public getter builds
 * its descriptor data on first call and stores it in a static field shared by every instance;
 * later calls return that cached value until a setter replaces it. Each builder first calls
 * getATGConsumerRegistryImplBeanInfo, which loads the bundle the builder then reads directly. Each
 * builder then passes its collected entries to a superclass merge helper, whose result is what
 * gets cached. A method or property descriptor that fails to build is reported on standard error
 * and left out, while the rest still load.
 */
package atg.wsrp.producer.service.impl;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public class ATGConsumerRegistryImplBeanInfo extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Shared instance created on first use by getATGConsumerRegistryImplBeanInfo; the builders pass
   * it to the setters and merge helpers.
   */
  static ATGConsumerRegistryImplBeanInfo mBeanInfo;

  /**
   * The four static caches hold the built descriptor data for all instances; null means not built
   * yet, and each getter fills its own cache on demand.
   */
  static BeanDescriptor beanDescriptor;

  static EventSetDescriptor[] eventSetDescriptors;

  static MethodDescriptor[] methodDescriptors;

  static PropertyDescriptor[] propertyDescriptors;

  /**
   * Loaded once by _initResourceBundle; the builders call getString on this field directly, so it
   * must be loaded before any descriptor text is read.
   */
  static ResourceBundle mResourceBundle;

  /**
   * Synchronized on the class, so the null check and the load happen together and the bundle is
   * looked up once; if getBundle throws MissingResourceException, the field stays null and the
   * exception reaches the caller.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.service.impl.ImplBeanInfoResources");

    return mResourceBundle;
  }

  /**
   * Loads the bundle as a side effect, and every builder relies on this because it reads
   * mResourceBundle right afterwards; skipping the call would leave that field null at the first
   * getString.
   */
  private ATGConsumerRegistryImplBeanInfo getATGConsumerRegistryImplBeanInfo() {
    _initResourceBundle();

    if (mBeanInfo == null)
      mBeanInfo = new ATGConsumerRegistryImplBeanInfo();

    return mBeanInfo;
  }

  /**
   * Not wrapped in try/catch, so a missing resource key here propagates out of getBeanDescriptor
   * instead of being printed and skipped.
   */
  private void generateBeanDescriptorData()
  {
    ATGConsumerRegistryImplBeanInfo beanInfo = getATGConsumerRegistryImplBeanInfo();

    beanDescriptor = new BeanDescriptor(ATGConsumerRegistryImpl.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    beanDescriptor.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.shortDescription"));
    beanDescriptor.setValue("icon", mResourceBundle.getString("ATGConsumerRegistryImpl.icon"));
    // setBeanDescriptor writes the same static field assigned just above, so this stores the
    // identical descriptor object again.
    beanInfo.setBeanDescriptor(beanDescriptor);
    mergeSuperclassAttributeBeanInfos(ATGConsumerRegistryImpl.class, beanInfo);
  }

  private void generateEventSetDescriptorData()
  {
    ATGConsumerRegistryImplBeanInfo beanInfo = getATGConsumerRegistryImplBeanInfo();

    // The map stays empty, so no event sets of this class's own are added; whatever array comes
    // back is produced by the superclass merge.
    ConcurrentHashMap events = new ConcurrentHashMap();

    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(ATGConsumerRegistryImpl.class,
                                                           beanInfo,
                                                           events);
  }
  private void generateMethodDescriptorData()
  {
    ATGConsumerRegistryImplBeanInfo beanInfo = getATGConsumerRegistryImplBeanInfo();
    // Keyed by methodSignature of the reflected method, so a second descriptor with the same
    // signature would replace the first. The full map is handed to the merge at the end.
    ConcurrentHashMap methodList = new ConcurrentHashMap();

    // Each method gets its own try block. A failure, such as a method that cannot be resolved or a
    // missing bundle key, only drops that one entry and prints it to standard error, and the later
    // entries still run.
    try
    {
      // A null parameter-type list selects the no-argument form; marking it hidden lets tools that
      // honour isHidden keep it out of ordinary views.
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "getCacheLimit", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.getCacheLimit:");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pCacheLimit");
      param0.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.setCacheLimit.param0.shortDescription"));
      // Parameter types are given by name, with "int" for the primitive; for example setCacheLimit
      // is resolved with {"int"} and paired with the single ParameterDescriptor named pCacheLimit.
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "setCacheLimit", new String[] { "int" }, null),
                             new ParameterDescriptor[] { param0 });
      method.setExpert(false);
      // setCacheLimit is the only method descriptor here left visible and the only one given its
      // own short description; every other entry is hidden.
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.setCacheLimit.shortDescription"));
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.setCacheLimit:");
      t.printStackTrace();
    }

    try
    {
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "isRegistrationRequired", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.isRegistrationRequired:");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pRegistrationData");
      param0.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.register.param0.shortDescription"));
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "register", new String[] { "oasis.names.tc.wsrp.v1.types.RegistrationData" }, null),
                             new ParameterDescriptor[] { param0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.register:");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pRegistrationHandle");
      param0.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.modifyRegistration.param0.shortDescription"));
      ParameterDescriptor param1 = new ParameterDescriptor();
      param1.setName("pRegistrationData");
      param1.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.modifyRegistration.param1.shortDescription"));
      // The ParameterDescriptor array is listed in the same order as the type list, so
      // pRegistrationHandle describes the String and pRegistrationData the RegistrationData
      // argument.
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "modifyRegistration", new String[] { "java.lang.String", "oasis.names.tc.wsrp.v1.types.RegistrationData" }, null),
                             new ParameterDescriptor[] { param0, param1 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.modifyRegistration:");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pRegHandle");
      param0.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.get.param0.shortDescription"));
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "get", new String[] { "java.lang.String" }, null),
                             new ParameterDescriptor[] { param0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.get:");
      t.printStackTrace();
    }

    try
    {
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "getAll", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.getAll:");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pRegHandle");
      param0.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.deregister.param0.shortDescription"));
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "deregister", new String[] { "java.lang.String" }, null),
                             new ParameterDescriptor[] { param0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.deregister:");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pRegHandle");
      param0.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.check.param0.shortDescription"));
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "check", new String[] { "java.lang.String" }, null),
                             new ParameterDescriptor[] { param0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.check:");
      t.printStackTrace();
    }

    try
    {
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "doStartService", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.doStartService:");
      t.printStackTrace();
    }

    try
    {
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "doStopService", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.doStopService:");
      t.printStackTrace();
    }

    try
    {
      ParameterDescriptor param0 = new ParameterDescriptor();
      param0.setName("pEvent");
      param0.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.handleProducerCacheEvent.param0.shortDescription"));
      MethodDescriptor method =
        new MethodDescriptor(methodReferenceFor(ATGConsumerRegistryImpl.class, "handleProducerCacheEvent", new String[] { "atg.wsrp.producer.event.ProducerCacheEvent" }, null),
                             new ParameterDescriptor[] { param0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.handleProducerCacheEvent:");
      t.printStackTrace();
    }

    // The merged array becomes the cached static value that getMethodDescriptors returns from now
    // on.
    methodDescriptors = mergeSuperclassMethodBeanInfos(ATGConsumerRegistryImpl.class, beanInfo, methodList);
  }

  private void generatePropertyDescriptorData()
  {
    ATGConsumerRegistryImplBeanInfo beanInfo = getATGConsumerRegistryImplBeanInfo();

    // Keyed by property name, so each name keeps at most one descriptor before the superclass
    // merge.
    ConcurrentHashMap propList = new ConcurrentHashMap();

    try
    {
      // Pairs the getter and setter into one read/write property; the fourth argument names the
      // expected return type, "int" and "void" here, where the method descriptors pass null.
      PropertyDescriptor property =
        new PropertyDescriptor("cacheLimit",
                               methodReferenceFor(ATGConsumerRegistryImpl.class, "getCacheLimit", null, "int"),
                               methodReferenceFor(ATGConsumerRegistryImpl.class, "setCacheLimit", new String[] { "int" }, "void"));
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      // cacheLimit is the only property left visible; the other two are hidden.
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("ATGConsumerRegistryImpl.cacheLimit.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.cacheLimit:");
      t.printStackTrace();
    }

    try
    {
      // A null write method makes "all" read-only under java.beans, exposed only through getAll
      // returning an Iterator.
      PropertyDescriptor property =
        new PropertyDescriptor("all",
                               methodReferenceFor(ATGConsumerRegistryImpl.class, "getAll", null, "java.util.Iterator"),
                               null);
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(true);
      propList.put(property.getName(), property);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.all:");
      t.printStackTrace();
    }

    try
    {
      // The "is" prefix getter with a boolean return type gives a read-only boolean property,
      // again with no setter.
      PropertyDescriptor property =
        new PropertyDescriptor("registrationRequired",
                               methodReferenceFor(ATGConsumerRegistryImpl.class, "isRegistrationRequired", null, "boolean"),
                               null);
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(true);
      propList.put(property.getName(), property);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGConsumerRegistryImpl.registrationRequired:");
      t.printStackTrace();
    }

    // Stored in the shared static cache, so this builder normally runs once per class load unless
    // setPropertyDescriptors later resets the cache to null.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(ATGConsumerRegistryImpl.class, beanInfo, propList);
  }

  /**
   * Builds on the first call only; since the cache is static, any instance returns the same
   * descriptor once it exists.
   */
  public BeanDescriptor getBeanDescriptor() {
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    return beanDescriptor;
  }
  /**
   * Replaces the value shared by all instances; passing null makes the next getBeanDescriptor
   * rebuild it from the bundle.
   */
  public void setBeanDescriptor(BeanDescriptor newBeanDescriptor) {
    beanDescriptor = newBeanDescriptor;
  }
  /**
   * Same lazy pattern; the result comes entirely from the superclass merge, because no local event
   * sets are added.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors;
  }

  /**
   * Overrides the shared event-set cache; null forces a rebuild on the next get.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors) {
    eventSetDescriptors = newEventSetDescriptors;
  }

  /**
   * The first call resolves all twelve method entries by reflection and merges them; later calls
   * return the cached array as is.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    if (methodDescriptors == null)
      generateMethodDescriptorData();
    return methodDescriptors;
  }

  /**
   * Overrides the shared method cache; a null argument makes the next getMethodDescriptors run the
   * full build again.
   */
  public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors) {
    methodDescriptors = newMethodDescriptors;
  }

  /**
   * The first call builds the cacheLimit, all and registrationRequired entries; an entry whose
   * build threw is missing from the result.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();
    return propertyDescriptors;
  }

  /**
   * Overrides the shared property cache for every instance; null triggers regeneration on the next
   * getPropertyDescriptors.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors) {
    propertyDescriptors = newPropertyDescriptors;
  }

}

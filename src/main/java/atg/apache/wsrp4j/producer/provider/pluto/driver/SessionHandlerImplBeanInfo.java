/*
 * Describes SessionHandlerImpl to the JavaBeans introspection API by building its bean, event-set,
 * method and property descriptors lazily. Each public getter checks a static field and, when that
 * field is null, runs a generate method. The generate method fetches the shared instance, collects
 * descriptors for this class in a map, and passes the map to a mergeSuperclass helper whose result
 * becomes the cached value. Every listed method and both properties are marked hidden and not
 * expert. All cached state is static, so every instance of this class shares one set of
 * descriptors.
 */
package atg.apache.wsrp4j.producer.provider.pluto.driver;

public class SessionHandlerImplBeanInfo extends atg.beaninfo.GeneratedBeanInfo {
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Shared instance created on first use by getSessionHandlerImplBeanInfo. The generate methods
   * hand it to the merge helpers and store the bean descriptor on it rather than on the instance
   * whose getter was called.
   */
  static SessionHandlerImplBeanInfo mBeanInfo;

  /**
   * A null value in any of these four descriptor fields means "not built yet". Each getter
   * regenerates on null, so passing null to the matching setter forces a rebuild on the next get.
   */
  static java.beans.BeanDescriptor beanDescriptor;

  /**
   * Always filled from an empty local map, so its contents come only from
   * mergeSuperclassEventSetBeanInfos.
   */
  static java.beans.EventSetDescriptor[] eventSetDescriptors;

  static java.beans.MethodDescriptor[] methodDescriptors;

  static java.beans.PropertyDescriptor[] propertyDescriptors;

  /**
   * Loaded once by _initResourceBundle. The generate methods read this field directly, so they
   * depend on getSessionHandlerImplBeanInfo having run first in the same call.
   */
  static java.util.ResourceBundle mResourceBundle;

  /**
   * Synchronized so that concurrent first callers load the bundle only once. If getBundle throws
   * MissingResourceException, the field stays null and the next call tries again.
   */
  private static synchronized java.util.ResourceBundle _initResourceBundle() {
    if (mResourceBundle == null) {
      mResourceBundle = java.util.ResourceBundle.getBundle("atg.apache.wsrp4j.producer.provider.pluto.driver.DriverBeanInfoResources");
    }
    return mResourceBundle;
  }

  /**
   * Called at the top of every generate method. It loads the bundle before the instance check, so
   * each later getString call finds mResourceBundle set even when mBeanInfo already existed.
   */
  private SessionHandlerImplBeanInfo getSessionHandlerImplBeanInfo() {
    _initResourceBundle();
    if (mBeanInfo == null) {
      mBeanInfo = new SessionHandlerImplBeanInfo();
    }
    return mBeanInfo;
  }

  /**
   * Unlike the other generate methods, this one has no try block. A missing shortDescription or
   * icon key therefore throws MissingResourceException straight out of getBeanDescriptor, and
   * beanDescriptor is left as a descriptor that has no description.
   */
  private void generateBeanDescriptorData() {
    SessionHandlerImplBeanInfo beanInfo = getSessionHandlerImplBeanInfo();
    beanDescriptor = new java.beans.BeanDescriptor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    beanDescriptor.setShortDescription(mResourceBundle.getString("SessionHandlerImpl.shortDescription"));
    beanDescriptor.setValue("icon", mResourceBundle.getString("SessionHandlerImpl.icon"));
    // beanDescriptor is static, so setting it on the shared instance reassigns the same field that
    // was just built. The merge call then receives a beanInfo that already carries this
    // descriptor.
    beanInfo.setBeanDescriptor(beanDescriptor);
    mergeSuperclassAttributeBeanInfos(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, beanInfo);
  }

  /**
   * No event sets are declared for SessionHandlerImpl itself; the empty map is passed so that the
   * merge helper supplies whatever the superclasses contribute.
   */
  private void generateEventSetDescriptorData() {
    SessionHandlerImplBeanInfo beanInfo = getSessionHandlerImplBeanInfo();
    java.util.concurrent.ConcurrentHashMap events = new java.util.concurrent.ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, beanInfo, events);
  }

  /**
   * Registers each reflected method of SessionHandlerImpl in its own try block, so a single lookup
   * failure drops only that one descriptor. The rest are still merged at the end.
   */
  private void generateMethodDescriptorData() {
    SessionHandlerImplBeanInfo beanInfo = getSessionHandlerImplBeanInfo();
    java.util.concurrent.ConcurrentHashMap methodList = new java.util.concurrent.ConcurrentHashMap();
    // methodReferenceFor gets the class, the method name, the parameter type names as strings, and
    // null for the return type. When the type array is null, as for getHandleGenerator, a
    // no-argument method is looked up.
    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("provider");

      // ParameterDescriptors are matched to parameters by their position in the array, so
      // parameter0 names the Provider argument.
      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "create", new String[] {
          "atg.apache.wsrp4j.producer.provider.Provider" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      // Hidden keeps these methods out of tools that list visible methods; expert is false
      // throughout.
      method.setHidden(true);
      // Keyed by methodSignature of the reflected Method rather than by name, so the entry tracks
      // the exact method that was found.
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.create:");
      t.printStackTrace();
    }
    try {
      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "getHandleGenerator", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.getHandleGenerator:");
      t.printStackTrace();
    }
    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("pHandleGenerator");
      // This is the only parameter that reads a description from the bundle. If the key is
      // missing, getString throws inside this try, and the whole setHandleGenerator method
      // descriptor is skipped, not only its description.
      parameter0.setShortDescription(mResourceBundle.getString("SessionHandlerImpl.setHandleGenerator.param0.shortDescription"));

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "setHandleGenerator", new String[] {
          "atg.apache.wsrp4j.util.HandleGenerator" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.setHandleGenerator:");
      t.printStackTrace();
    }

    try {
      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "isCookieValid", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.isCookieValid:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "getGroupSession", new String[] {
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.getGroupSession:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.ParameterDescriptor parameter1 = new java.beans.ParameterDescriptor();
      parameter1.setName("sessionID");

      // Both parameters are Strings, so only their order in the type array and in the
      // ParameterDescriptor array ties cookieID and sessionID to their positions.
      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "getPortletSession", new String[] {
          "java.lang.String",
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0, parameter1 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.getPortletSession:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.ParameterDescriptor parameter1 = new java.beans.ParameterDescriptor();
      parameter1.setName("groupSession");

      // The second type is named by its fully qualified class name; a name that cannot be resolved
      // lands in the catch below.
      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "addGroupSession", new String[] {
          "java.lang.String",
          "atg.apache.wsrp4j.producer.provider.GroupSession" }, null),
          new java.beans.ParameterDescriptor[] { parameter0, parameter1 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.addGroupSession:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "createGroupSession", new String[] {
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.createGroupSession:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.ParameterDescriptor parameter1 = new java.beans.ParameterDescriptor();
      parameter1.setName("portletSession");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "addPortletSession", new String[] {
          "java.lang.String",
          "atg.apache.wsrp4j.producer.provider.PortletSession" }, null),
          new java.beans.ParameterDescriptor[] { parameter0, parameter1 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.addPortletSession:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.ParameterDescriptor parameter1 = new java.beans.ParameterDescriptor();
      parameter1.setName("portletHandle");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "createPortletSession", new String[] {
          "java.lang.String",
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0, parameter1 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.createPortletSession:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "getAllPortletSessions", new String[] {
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.getAllPortletSessions:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("portletHandle");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "getPortletSessions", new String[] {
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.getPortletSessions:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "destroyGroupSession", new String[] {
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.destroyGroupSession:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.ParameterDescriptor parameter1 = new java.beans.ParameterDescriptor();
      parameter1.setName("sessionID");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "destroyPortletSession", new String[] {
          "java.lang.String",
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0, parameter1 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.destroyPortletSession:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("cookieID");

      java.beans.ParameterDescriptor parameter1 = new java.beans.ParameterDescriptor();
      parameter1.setName("sessionIDs");

      // This is the first of two destroyPortletSessions overloads; this one takes a cookie ID plus
      // an array. The array type is written as "java.lang.String[]" for methodReferenceFor to
      // resolve.
      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "destroyPortletSessions", new String[] {
          "java.lang.String",
          "java.lang.String[]" }, null),
          new java.beans.ParameterDescriptor[] { parameter0, parameter1 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.destroyPortletSessions:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("sessionIDs");

      // This second overload takes only the array. Its error message is identical to the one
      // above, so stderr alone does not tell which overload failed.
      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "destroyPortletSessions", new String[] {
          "java.lang.String[]" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.destroyPortletSessions:");
      t.printStackTrace();
    }

    try {
      java.beans.ParameterDescriptor parameter0 = new java.beans.ParameterDescriptor();
      parameter0.setName("portletHandle");

      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "destroyAllPortletSessions", new String[] {
          "java.lang.String" }, null),
          new java.beans.ParameterDescriptor[] { parameter0 });
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.destroyAllPortletSessions:");
      t.printStackTrace();
    }

    try {
      // doStartService is registered like the others, with no parameters and hidden.
      java.beans.MethodDescriptor method = new java.beans.MethodDescriptor(methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "doStartService", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.doStartService:");
      t.printStackTrace();
    }
    // All descriptors that survived the try blocks are handed over together. Whatever the helper
    // returns replaces methodDescriptors, including any entries it adds from superclasses.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, beanInfo, methodList);
  }

  /**
   * Builds the two property descriptors the same way as the methods: one try block per property, a
   * map keyed by property name, then a merge with the superclass data.
   */
  private void generatePropertyDescriptorData() {
    SessionHandlerImplBeanInfo beanInfo = getSessionHandlerImplBeanInfo();
    java.util.concurrent.ConcurrentHashMap propList = new java.util.concurrent.ConcurrentHashMap();

    try {
      // Pairs the getter and the setter by name and by type strings. The getter is looked up with
      // return type HandleGenerator and the setter with a HandleGenerator parameter and void. The
      // PropertyDescriptor constructor rejects a pair whose types disagree, which sends control to
      // the catch.
      java.beans.PropertyDescriptor property =
        new java.beans.PropertyDescriptor("handleGenerator",
          methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "getHandleGenerator", null,
            "atg.apache.wsrp4j.util.HandleGenerator"),
          methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "setHandleGenerator", new String[] {
              "atg.apache.wsrp4j.util.HandleGenerator" }, "void"));
      // Not bound and not constrained, so tools expect no PropertyChange or veto events from this
      // property.
      property.setBound(false);
      property.setConstrained(false);
      // A null editor class leaves editor lookup to the default PropertyEditorManager search by
      // the property type.
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(true);
      // Keyed by getName, so the entries are "handleGenerator" and "cookieValid"; a second
      // descriptor with the same name would overwrite the first.
      propList.put(property.getName(), property);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.handleGenerator:");
      t.printStackTrace();
    }

    try {
      // read-only property: no setter
      java.beans.PropertyDescriptor property =
        new java.beans.PropertyDescriptor("cookieValid",
          methodReferenceFor(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, "isCookieValid", null, "boolean"),

          null);
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(true);
      // Like handleGenerator, this property is hidden, so tools that list visible properties skip
      // it.
      propList.put(property.getName(), property);
    }
    catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.cookieValid:");
      t.printStackTrace();
    }
    // Stores the merged result as the cached array. If both try blocks failed, the map reaches the
    // helper empty.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.apache.wsrp4j.producer.provider.pluto.driver.SessionHandlerImpl.class, beanInfo, propList);
  }

  /**
   * The first call builds the bean descriptor and later calls return the cached one. The null
   * check is not synchronized, so two first callers may each run the generate method.
   */
  public java.beans.BeanDescriptor getBeanDescriptor() {
    if (beanDescriptor == null) {
      generateBeanDescriptorData();
    }
    return beanDescriptor;
  }

  /**
   * Writes the shared static field, so the new value is seen through every instance. Passing null
   * makes the next getBeanDescriptor rebuild from the bundle.
   */
  public void setBeanDescriptor(java.beans.BeanDescriptor newBeanDescriptor) {
    beanDescriptor = newBeanDescriptor;
  }

  /**
   * Returns whatever the merge step produced for event sets. When that result is null, every call
   * runs generateEventSetDescriptorData again.
   */
  public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }

  /**
   * Replaces the cached event sets for all instances; null triggers regeneration on the next get.
   */
  public void setEventSetDescriptors(java.beans.EventSetDescriptor[] newEventSetDescriptors) {
    eventSetDescriptors = newEventSetDescriptors;
  }

  /**
   * The method descriptors are built once, on the first call, from all registrations that
   * succeeded. A descriptor that failed to register stays absent until the field is reset to null.
   */
  public java.beans.MethodDescriptor[] getMethodDescriptors() {
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }

  /**
   * Replaces the cached method list for all instances. Passing null makes the next
   * getMethodDescriptors repeat every reflective lookup.
   */
  public void setMethodDescriptors(java.beans.MethodDescriptor[] newMethodDescriptors) {
    methodDescriptors = newMethodDescriptors;
  }

  /**
   * Lazily builds the handleGenerator and cookieValid descriptors merged with the superclass
   * properties, then returns the cached array.
   */
  public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors == null) {
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }

  /**
   * Overrides the cached properties for all instances; null causes generatePropertyDescriptorData
   * to run again on the next get.
   */
  public void setPropertyDescriptors(java.beans.PropertyDescriptor[] newPropertyDescriptors) {
    propertyDescriptors = newPropertyDescriptors;
  }
}

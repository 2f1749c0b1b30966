/*
 * Supplies JavaBeans introspection metadata for ATGPortletRegistrationFilterImpl: a bean
 * descriptor with a localized short description and icon, hidden method descriptors for nine of
 * its methods, and no event sets or properties of its own. Each public getter builds its array
 * lazily on first call and caches it in a static field, so every instance shares one set of
 * descriptors. Each builder first fetches the shared instance, which also loads the resource
 * bundle that all description strings come from. The class's own descriptors are then handed, with
 * that shared instance, to the superclass merge helpers, and whatever they return becomes the
 * cached result.
 */
package atg.wsrp.producer.service.impl;

/**
 * BeanInfo definition for atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl
 * @see atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl
 **/
public class ATGPortletRegistrationFilterImplBeanInfo extends atg.beaninfo.GeneratedBeanInfo {
  /**
   * Generator identifier string; nothing in this class reads it.
   */
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Shared instance passed to the superclass merge helpers; created on the first call of
   * getATGPortletRegistrationFilterImplBeanInfo and reused afterwards.
   */
  static ATGPortletRegistrationFilterImplBeanInfo mBeanInfo;
  /**
   * Static caches for the four getters: null means not yet generated, and because they are static,
   * a setter call on any instance replaces the value seen by all instances.
   */
  static java.beans.BeanDescriptor beanDescriptor;
  static java.beans.EventSetDescriptor[] eventSetDescriptors;
  static java.beans.MethodDescriptor[] methodDescriptors;
  static java.beans.PropertyDescriptor[] propertyDescriptors;


  /**
   * The builder methods read this field directly rather than through _initResourceBundle, so it
   * must already be loaded before any getString call or they would hit a NullPointerException.
   */
  static java.util.ResourceBundle mResourceBundle = null;

  /**
   * Synchronized on the class, so concurrent first callers load the bundle only once;
   * ResourceBundle.getBundle throws MissingResourceException if the named bundle cannot be found.
   */
  private static synchronized java.util.ResourceBundle _initResourceBundle() {
    if (mResourceBundle == null) {
       mResourceBundle = java.util.ResourceBundle.getBundle("atg.wsrp.producer.service.impl.ImplBeanInfoResources");
    }
    return mResourceBundle;
  }

  /**
   * Every builder calls this first, because besides returning the shared instance it loads the
   * resource bundle that their getString calls depend on.
   */
  private ATGPortletRegistrationFilterImplBeanInfo getATGPortletRegistrationFilterImplBeanInfo() {

    _initResourceBundle();

     if (mBeanInfo == null) {
        mBeanInfo = new ATGPortletRegistrationFilterImplBeanInfo();
    } // end of if (mBeanInfo == null)

    return mBeanInfo;
  }

  private void generateBeanDescriptorData() {
    ATGPortletRegistrationFilterImplBeanInfo beanInfo = getATGPortletRegistrationFilterImplBeanInfo();

      // Assigned to the static field before setBeanDescriptor, so the field already holds the new
      // descriptor while its flags and strings are filled in.
      beanDescriptor = new java.beans.BeanDescriptor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    

     // Unlike the method descriptors below, this lookup is not wrapped in a try block, so a
     // missing key throws MissingResourceException out of getBeanDescriptor and leaves the field
     // holding a partly filled descriptor.
     beanDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.shortDescription"));

      

      // The icon reference is stored as a named attribute on the descriptor rather than through a
      // dedicated setter.
      beanDescriptor.setValue("icon", mResourceBundle.getString("ATGPortletRegistrationFilterImpl.icon"));
      

    // setBeanDescriptor writes the same static field, so the shared instance and the one running
    // this method end up with the same descriptor.
    beanInfo.setBeanDescriptor(beanDescriptor);

    
    // Called only after the descriptor is installed on beanInfo, which is the object the helper
    // receives.
    mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class, beanInfo);

  }

  private void generateEventSetDescriptorData() {
    ATGPortletRegistrationFilterImplBeanInfo beanInfo = getATGPortletRegistrationFilterImplBeanInfo();
    // The map stays empty, so this class contributes no event sets of its own to the merge.
    java.util.Map esdMap = new java.util.concurrent.ConcurrentHashMap();


    

    
      eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                                                             beanInfo,
                                                             esdMap);
  }


  private void generateMethodDescriptorData() {
    ATGPortletRegistrationFilterImplBeanInfo beanInfo = getATGPortletRegistrationFilterImplBeanInfo();
    String exceptionString = null;
    java.beans.MethodDescriptor md;
    java.beans.ParameterDescriptor paramDescriptor;
    java.beans.ParameterDescriptor[] paramDescriptorArray;
    // Collects this class's method descriptors keyed by method signature; the key lets overloads
    // with the same name, such as the two makeAvailable forms, live side by side.
    java.util.Map methodList = new java.util.concurrent.ConcurrentHashMap();
      // Each method descriptor gets its own try block, so a missing method or resource key only
      // drops that one descriptor after logging; the remaining ones are still built and merged.
      try {  
        
          
          paramDescriptorArray = new java.beans.ParameterDescriptor[1];
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("pRegHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.getAvailable.param0.shortDescription"));
          paramDescriptorArray[0] = paramDescriptor;
          
          // The method is located by name plus the fully qualified names of its parameter types,
          // here one String, matching the single parameter descriptor above.
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "getAvailable",
                  new String[] {"java.lang.String"},
                  null), paramDescriptorArray);
          
          
          
          md.setExpert(false);
          // Every method descriptor in this class is marked hidden and not expert.
          md.setHidden(true);
          
           
          // Reached only if lookup and all description strings succeeded, so the map holds
          // complete descriptors only.
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        // The logged name carries no parameter list, so a failure in either overload of
        // makeAvailable or remove prints the same text; the stack trace tells them apart.
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.getAvailable");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }
      try {  
        
          
          // Parameter descriptors are stored in declaration order: index 0 describes the first
          // argument, index 1 the second.
          paramDescriptorArray = new java.beans.ParameterDescriptor[2];
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("regHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.isAvailable.param0.shortDescription"));
          paramDescriptorArray[0] = paramDescriptor;
          
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("portletHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.isAvailable.param1.shortDescription"));
          paramDescriptorArray[1] = paramDescriptor;
          
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "isAvailable",
                  new String[] {"java.lang.String",
                          "java.lang.String"},
                  null), paramDescriptorArray);
          
          
          
          md.setExpert(false);
          md.setHidden(true);
          
           
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.isAvailable");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }
      try {  
        
          
          paramDescriptorArray = new java.beans.ParameterDescriptor[2];
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("regHandle");
          // The resource key embeds the parameter names, so this overload and the Iterator
          // overload of makeAvailable each get their own descriptions.
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.makeAvailable(regHandle,portletHandle).param0.shortDescription"));
          paramDescriptorArray[0] = paramDescriptor;
          
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("portletHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.makeAvailable(regHandle,portletHandle).param1.shortDescription"));
          paramDescriptorArray[1] = paramDescriptor;
          
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "makeAvailable",
                  new String[] {"java.lang.String",
                          "java.lang.String"},
                  null), paramDescriptorArray);
          
          
          
          md.setExpert(false);
          md.setHidden(true);
          
           
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.makeAvailable");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }
      try {  
        
          
          // Same name and first parameter as the previous block, but the second parameter is
          // resolved as java.util.Iterator, so a different method is looked up.
          paramDescriptorArray = new java.beans.ParameterDescriptor[2];
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("regHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.makeAvailable(regHandle,portletHandles).param0.shortDescription"));
          paramDescriptorArray[0] = paramDescriptor;
          
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("portletHandles");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.makeAvailable(regHandle,portletHandles).param1.shortDescription"));
          paramDescriptorArray[1] = paramDescriptor;
          
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "makeAvailable",
                  new String[] {"java.lang.String",
                          "java.util.Iterator"},
                  null), paramDescriptorArray);
          
          
          
          md.setExpert(false);
          md.setHidden(true);
          
           
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.makeAvailable");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }
      try {  
        
          
          // Single-argument remove; its resource keys include "(regHandle)" to tell it apart from
          // the two-argument forms that follow.
          paramDescriptorArray = new java.beans.ParameterDescriptor[1];
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("regHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.remove(regHandle).param0.shortDescription"));
          paramDescriptorArray[0] = paramDescriptor;
          
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "remove",
                  new String[] {"java.lang.String"},
                  null), paramDescriptorArray);
          
          
          
          md.setExpert(false);
          md.setHidden(true);
          
           
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.remove");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }
      try {  
        
          
          // Two-argument remove taking a single portlet handle string.
          paramDescriptorArray = new java.beans.ParameterDescriptor[2];
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("regHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.remove(regHandle,portletHandle).param0.shortDescription"));
          paramDescriptorArray[0] = paramDescriptor;
          
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("portletHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.remove(regHandle,portletHandle).param1.shortDescription"));
          paramDescriptorArray[1] = paramDescriptor;
          
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "remove",
                  new String[] {"java.lang.String",
                          "java.lang.String"},
                  null), paramDescriptorArray);
          
          
          
          md.setExpert(false);
          md.setHidden(true);
          
           
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.remove");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }
      try {  
        
          
          // Two-argument remove whose second parameter is resolved as java.util.Iterator.
          paramDescriptorArray = new java.beans.ParameterDescriptor[2];
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("regHandle");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.remove(regHandle,portletHandles).param0.shortDescription"));
          paramDescriptorArray[0] = paramDescriptor;
          
          paramDescriptor = new java.beans.ParameterDescriptor();
          paramDescriptor.setName("portletHandles");
          paramDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletRegistrationFilterImpl.remove(regHandle,portletHandles).param1.shortDescription"));
          paramDescriptorArray[1] = paramDescriptor;
          
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "remove",
                  new String[] {"java.lang.String",
                          "java.util.Iterator"},
                  null), paramDescriptorArray);
          
          
          
          md.setExpert(false);
          md.setHidden(true);
          
           
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.remove");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }
      try {  
        
          
          // No-argument lifecycle method: null parameter types and the constructor without a
          // ParameterDescriptor array, so no parameter metadata is attached.
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "doStartService",
                  null,
                  null));
          
          
          
          md.setExpert(false);
          md.setHidden(true);
          
           
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.doStartService");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }
      try {  
        
          
          // Built the same way as doStartService: no parameters, hidden, not expert.
          md = new java.beans.MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                  "doStopService",
                  null,
                  null));
          
          
          
          md.setExpert(false);
          md.setHidden(true);
          
           
          methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        exceptionString = new String("atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.doStopService");

        System.err.println("Error adding method descriptor " + exceptionString + ":");
        t.printStackTrace();
      }

    // The map of this class's descriptors is merged with the superclass's, and the helper's result
    // becomes the cached array returned by getMethodDescriptors.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                                                       beanInfo,
                                                       methodList);

  }

  private void generatePropertyDescriptorData() {
    ATGPortletRegistrationFilterImplBeanInfo beanInfo = getATGPortletRegistrationFilterImplBeanInfo();
    // Left empty, so the class declares no properties of its own.
    java.util.Map propList = new java.util.concurrent.ConcurrentHashMap();

      
      // The merge result becomes the cached property array.
      propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.service.impl.ATGPortletRegistrationFilterImpl.class,
                                                             beanInfo,
                                                             propList);
  }
  

 
  /**
   * @return The bean descriptor describing this bean.
   **/
  
  public java.beans.BeanDescriptor getBeanDescriptor()
  {
    // Generated on first request only; once the field is non-null, later calls return the cached
    // object.
    if (beanDescriptor == null)
      generateBeanDescriptorData();
  return beanDescriptor;
  }
  
  /**
   * Set the bean descriptor describing this bean.
   * @param newBeanDescriptor
   **/
  public void setBeanDescriptor (java.beans.BeanDescriptor newBeanDescriptor)
  {
      // Writes the static field, so the change is visible to every instance, and a non-null value
      // stops lazy generation from running.
      beanDescriptor = newBeanDescriptor;
    }

  /**
   * @return The event set descriptors describing events for this bean.
   **/
  public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
    // Lazily built on first request, then cached in the static field.
    if (eventSetDescriptors == null) {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }

  /**
   * Set the event set descriptors describing events for this bean.
   * @param newEventSetDescriptors
   **/
  public void setEventSetDescriptors(java.beans.EventSetDescriptor[] newEventSetDescriptors) {
      // Replaces the shared array for every instance; passing null makes the next getter call
      // rebuild it.
      eventSetDescriptors = newEventSetDescriptors;
    }

  /**
   * @return An array of MethodDescriptors describing this bean's methods.
   **/
  public java.beans.MethodDescriptor[] getMethodDescriptors() {
    // The first call builds all nine hidden method descriptors and merges them with the
    // superclass's; later calls reuse the cached array.
    if (methodDescriptors == null) {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }

  /**
   * Set the array of MethodDescriptors describing this bean's methods.
   * @param newMethodDescriptors
   **/
  public void setMethodDescriptors(java.beans.MethodDescriptor[] newMethodDescriptors) {
      // Replaces the shared array for every instance; passing null forces regeneration on the next
      // getter call.
      methodDescriptors = newMethodDescriptors;
    }

  /**
   * @return An array of PropertyDescriptors describing this bean's properties.
   **/
  public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    // Built once on first request from the superclass merge alone, then cached.
    if (propertyDescriptors == null) {
        generatePropertyDescriptorData();
    }
      return propertyDescriptors;
  }

  /**
   * Set the array of PropertyDescriptors describing this bean's properties.
   * @param newPropertyDescriptors
   **/
  public void setPropertyDescriptors(java.beans.PropertyDescriptor[] newPropertyDescriptors) {
      // Writes the static field, so the replacement applies to all instances.
      propertyDescriptors = newPropertyDescriptors;
    }
  
}

/*
 * Builds the JavaBeans introspection data for ATGWSRPEngine: one bean descriptor plus arrays of
 * event set, method and property descriptors. Each public getter checks its static field and, on
 * the first call, runs a matching generate method. That method reads short descriptions and the
 * icon path from a shared resource bundle, collects locally declared descriptors in a map and
 * passes the map to an inherited merge helper, which also takes in superclass information. All
 * results sit in static fields, so every instance sees one shared set, and the setters replace
 * those shared values directly.
 */
package atg.wsrp.producer;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  BeanInfo class for ATGWSRPEngine.
 * <p>The JDK looks for a BeanInfo class by appending "BeanInfo" to the base class name,
 *    in the same package as the base component.
 *
 */

public class ATGWSRPEngineBeanInfo
  extends GeneratedBeanInfo {

  //-------------------------------------
  /** Class Version string */
  public static String beanInfoGeneratorVersion = "$Id$";

  //-------------------------------------
  /** Member Variables **/
  //-------------------------------------

  static ATGWSRPEngineBeanInfo mBeanInfo;
  /**
   * Shared bean descriptor; while it is null, getBeanDescriptor builds it through
   * generateBeanDescriptorData, and afterwards the cached object is returned.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Event set descriptors come only from the merge helper, because this class declares no events
   * of its own for ATGWSRPEngine.
   */
  static EventSetDescriptor[] eventSetDescriptors;
  /**
   * Method descriptors produced by merging the locally built map with superclass data; null means
   * not yet generated.
   */
  static MethodDescriptor[] methodDescriptors;
  /**
   * Property descriptors for the bean, built lazily the same way as the method descriptors.
   */
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Source of every localized description and of the icon path; the generate methods read this
   * field directly, so it must be loaded before any of them runs.
   */
  static ResourceBundle mResourceBundle;

  /**
   * This method init's the ResourceBundle used for properties/resources
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {

    // The bundle is loaded once and then reused; the method is static synchronized, so only one
    // thread at a time can run this check and the assignment.
    if (mResourceBundle == null)
      {
      // ResourceBundle.getBundle throws MissingResourceException when the bundle cannot be found;
      // nothing here catches it, so the error reaches whichever getter triggered generation.
      mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.ProducerBeanInfoResources");
      }
    return mResourceBundle;
  }

  /**
   * This method instantiates a new BeanInfo object for this component,
   * if neccessary.
   */
  private ATGWSRPEngineBeanInfo getATGWSRPEngineBeanInfo()
  {

    // Called first for its side effect: the generate methods read mResourceBundle without a null
    // check, so without this call their first getString would throw NullPointerException.
    _initResourceBundle();
    // A single shared instance is created on first use, and the generate methods pass this
    // instance, not necessarily the receiver, to setBeanDescriptor and to the merge helpers.
    if (mBeanInfo == null)
      {
      mBeanInfo = new ATGWSRPEngineBeanInfo();
      }
    return mBeanInfo;
  }

  //---------------------------------------
  //
  //  Routines to generate the data for the 4 BeanInfo collections -
  //  BeanDescriptor, EventSetDescriptors[], MethodDescriptors[] and PropertyDescriptors[].
  //
  //---------------------------------------

  /**
  * Generate BeanDescriptor data for this component bean and its superclasses.
  */
   private void generateBeanDescriptorData() {
     // Fetched mainly to make sure the resource bundle is loaded before the getString calls below.
     ATGWSRPEngineBeanInfo beanInfo = getATGWSRPEngineBeanInfo();
     // Start with a new BeanDescriptor with BeanClass of this component bean
     beanDescriptor = new BeanDescriptor(ATGWSRPEngine.class);

     // Neither expert nor hidden, so builder tools show the bean in their normal view.
     beanDescriptor.setExpert(false);
     beanDescriptor.setHidden(false);

     // A missing key throws MissingResourceException here, and with no catch in this method the
     // exception propagates out of getBeanDescriptor.
     beanDescriptor.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.shortDescription"));
     // set path to icon name
     beanDescriptor.setValue(
             "icon",
             mResourceBundle.getString("ATGWSRPEngine.icon"));
     // Stored through the shared instance; since beanDescriptor is static, this writes the same
     // field that was just assigned.
     beanInfo.setBeanDescriptor(beanDescriptor);
     // merge information from superclasses, if available
     mergeSuperclassAttributeBeanInfos(ATGWSRPEngine.class,beanInfo);
   }

   /*
   * Generate EventSetDescriptor data for this component bean and its superclasses.
   */
   private void generateEventSetDescriptorData() {
       // Called for its side effect of loading the resource bundle, even though no description is
       // read in this method.
       ATGWSRPEngineBeanInfo beanInfo = getATGWSRPEngineBeanInfo();
       // Starts empty because no event sets are declared locally; whatever the merge helper finds
       // for the class hierarchy ends up in the result.
       ConcurrentHashMap events = new ConcurrentHashMap();
       // merge information for this bean class and its superclasses, if available
       eventSetDescriptors = mergeSuperclassEventSetBeanInfos(ATGWSRPEngine.class, beanInfo, events);
     }

   /**
   * Generate MethodDescriptor data for this component bean and its superclasses.
   */
  private void generateMethodDescriptorData() {
    ATGWSRPEngineBeanInfo beanInfo = getATGWSRPEngineBeanInfo();
    // Keyed by the method signature string, so each method appears at most once; a second put with
    // the same signature replaces the earlier descriptor.
    ConcurrentHashMap methodList = new ConcurrentHashMap();
    MethodDescriptor md;

    // Each descriptor is built in its own try block, so a missing method, an unresolvable type
    // name or a missing bundle key drops only that entry while the others are still registered.
    try {
      // methodReferenceFor looks up the method by class, name and parameter type names; a null
      // parameter list selects the no-argument getter.
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "getConsumerRegistry",
          null,
          null));
      md.setExpert(false);
      // getConsumerRegistry is the only method here left visible and the only one given a
      // method-level short description.
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.getConsumerRegistry.shortDescription"));
      // The signature of the resolved Method forms the key, so overloads with different parameter
      // types would not collide.
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.getConsumerRegistry:");
      // After the stack trace is printed, the method is simply missing from the final descriptor
      // array.
      t.printStackTrace();
    }
    try {
      // The parameter descriptor supplies the tool-facing name and description for the single
      // argument; the array passed below must follow the order of the parameter type names.
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pConsumerRegistry");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.setConsumerRegistry.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "setConsumerRegistry",
          new String[] {"atg.wsrp.producer.service.ATGConsumerRegistry"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      // Hidden here because the same setter is exposed through the consumerRegistry property
      // descriptor below.
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.setConsumerRegistry:");
      t.printStackTrace();
    }

    // From this block on, each WSRP operation takes one request object from
    // oasis.names.tc.wsrp.v1.types, and each one is marked hidden so builder tools leave it out of
    // their method lists.
    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pGetServiceDescription");
      // The description key follows the pattern ATGWSRPEngine.<method>.param0.shortDescription; if
      // it is missing, the whole descriptor for this method is lost.
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.getServiceDescription.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "getServiceDescription",
          new String[] {"oasis.names.tc.wsrp.v1.types.GetServiceDescription"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.getServiceDescription:");
      t.printStackTrace();
    }

    // Same pattern as above: one named parameter whose type name must match the declared parameter
    // type exactly, or the lookup fails and only an error is printed.
    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pGetPortletDescription");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.getPortletDescription.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "getPortletDescription",
          new String[] {"oasis.names.tc.wsrp.v1.types.GetPortletDescription"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.getPortletDescription:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pClonePortlet");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.clonePortlet.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "clonePortlet",
          new String[] {"oasis.names.tc.wsrp.v1.types.ClonePortlet"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.clonePortlet:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pDestroyPortlets");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.destroyPortlets.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "destroyPortlets",
          new String[] {"oasis.names.tc.wsrp.v1.types.DestroyPortlets"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.destroyPortlets:");
      t.printStackTrace();
    }

    // setPortletProperties is also used as the write method of the portletProperties property
    // below, so renaming it or changing its parameter type affects both descriptors.
    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pSetPortletProperties");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.setPortletProperties.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "setPortletProperties",
          new String[] {"oasis.names.tc.wsrp.v1.types.SetPortletProperties"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.setPortletProperties:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pGetPortletProperties");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.getPortletProperties.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "getPortletProperties",
          new String[] {"oasis.names.tc.wsrp.v1.types.GetPortletProperties"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.getPortletProperties:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pGetPortletPropertyDescription");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.getPortletPropertyDescription.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "getPortletPropertyDescription",
          new String[] {"oasis.names.tc.wsrp.v1.types.GetPortletPropertyDescription"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.getPortletPropertyDescription:");
      t.printStackTrace();
    }

    // getMarkup follows the same single-argument pattern; the string type name is resolved at run
    // time, so a wrong name fails only at introspection and not at compile time.
    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pGetMarkup");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.getMarkup.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "getMarkup",
          new String[] {"oasis.names.tc.wsrp.v1.types.GetMarkup"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.getMarkup:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pPerformBlockingInteraction");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.performBlockingInteraction.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "performBlockingInteraction",
          new String[] {"oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.performBlockingInteraction:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pReleaseSessions");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.releaseSessions.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "releaseSessions",
          new String[] {"oasis.names.tc.wsrp.v1.types.ReleaseSessions"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.releaseSessions:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pInitCookie");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.initCookie.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "initCookie",
          new String[] {"oasis.names.tc.wsrp.v1.types.InitCookie"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.initCookie:");
      t.printStackTrace();
    }

    // The parameter type for register is RegistrationData rather than a request type named after
    // the method, so the type name here has to match that signature.
    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pRegister");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.register.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "register",
          new String[] {"oasis.names.tc.wsrp.v1.types.RegistrationData"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.register:");
      t.printStackTrace();
    }

    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      // The parameter name is used only for display and does not have to match the name in the
      // deregister source.
      pd0.setName("pDeregisterRequest");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.deregister.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "deregister",
          new String[] {"oasis.names.tc.wsrp.v1.types.RegistrationContext"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.deregister:");
      t.printStackTrace();
    }

    // modifyRegistration is the last of the request-object methods; like the others it is hidden
    // and keyed by its signature.
    try {
      ParameterDescriptor pd0 = new ParameterDescriptor();
      pd0.setName("pModifyRegistration");
      pd0.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.modifyRegistration.param0.shortDescription"));
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "modifyRegistration",
          new String[] {"oasis.names.tc.wsrp.v1.types.ModifyRegistration"},
          null),
          new ParameterDescriptor[] {pd0});
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.modifyRegistration:");
      t.printStackTrace();
    }

    // doStartService takes no arguments, so no parameter descriptors are passed; it is hidden from
    // builder tools.
    try {
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "doStartService",
          null,
          null));
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.doStartService:");
      t.printStackTrace();
    }
    // doStopService is registered the same way as doStartService; if it cannot be resolved, only
    // its entry is dropped before the merge.
    try {
      md = new MethodDescriptor
        (methodReferenceFor
          (ATGWSRPEngine.class,
          "doStopService",
          null,
          null));
      md.setExpert(false);
      md.setHidden(true);
      methodList.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println(
        "Error adding method descriptor atg.wsrp.producer.ATGWSRPEngine.doStopService:");
      t.printStackTrace();
    }
    // merge information from superclasses, if available
    methodDescriptors = mergeSuperclassMethodBeanInfos(ATGWSRPEngine.class,beanInfo,methodList);
  }

  /**
    * Generate PropertyDescriptors for this component bean and its superclasses.
  **/
  private void generatePropertyDescriptorData() {
    // Ensures the resource bundle is loaded before getString is called for consumerRegistry.
    ATGWSRPEngineBeanInfo beanInfo = getATGWSRPEngineBeanInfo();
    // Keyed by property name, so a second descriptor with the same name would replace the first
    // before the merge.
    ConcurrentHashMap propList = new ConcurrentHashMap();
    PropertyDescriptor pd;

    // property portletProperties

    try {
    // Built from explicit method references with a null read method, making portletProperties
    // write-only; the write method is looked up with PortletContext passed as the final type name
    // rather than void.
    pd = new PropertyDescriptor ("portletProperties",
       null,
       methodReferenceFor(ATGWSRPEngine.class,
         "setPortletProperties",
         new String[] {"oasis.names.tc.wsrp.v1.types.SetPortletProperties"},"oasis.names.tc.wsrp.v1.types.PortletContext"));

    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Hidden, so of the two properties declared here only consumerRegistry is shown to builder
    // tools.
    pd.setHidden(true);
    propList.put(pd.getName(), pd);

  } catch (Throwable t) { System.err.println(
    "Error adding property descriptor atg.wsrp.producer.ATGWSRPEngine.portletProperties:");
    t.printStackTrace();
  }

  // property consumerRegistry

    try {
    // consumerRegistry is read and written as an ATGConsumerRegistry, getter with no parameters
    // and setter taking one and returning void.
    pd = new PropertyDescriptor ("consumerRegistry",
       methodReferenceFor(ATGWSRPEngine.class,
         "getConsumerRegistry",
         null,
         "atg.wsrp.producer.service.ATGConsumerRegistry"),
       methodReferenceFor(ATGWSRPEngine.class,
         "setConsumerRegistry",
         new String[] {"atg.wsrp.producer.service.ATGConsumerRegistry"},"void"));

    pd.setBound(false);
    pd.setConstrained(false);
    pd.setPropertyEditorClass(null);
    pd.setExpert(false);
    // Left visible and given a localized description, unlike portletProperties.
    pd.setHidden(false);
    // A missing key throws inside the try, so the property would be dropped from propList and left
    // to whatever the superclass merge supplies.
    pd.setShortDescription(mResourceBundle.getString("ATGWSRPEngine.consumerRegistry.shortDescription"));
    propList.put(pd.getName(), pd);

  } catch (Throwable t) { System.err.println(
    "Error adding property descriptor atg.wsrp.producer.ATGWSRPEngine.consumerRegistry:");
    t.printStackTrace();
  }

    // Merge the properties from the superclass beaninfo (if available)
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(ATGWSRPEngine.class, beanInfo, propList);
 }



  //---------------------------------------
  //
  //  get/setBeanDescriptor, get/setEventSetDescriptors,
  //  get/setMethodDescriptors, get/setPropertyDescriptors
  //
  //---------------------------------------

  /**
   * Returns the BeanDescriptor associated with this BeanInfo.
  */
  public BeanDescriptor getBeanDescriptor()
  { if (beanDescriptor == null) generateBeanDescriptorData();
    // On the first call the descriptor is generated; after that the cached value is returned, and
    // resetting it to null through the setter makes the next call rebuild it.
    return beanDescriptor;
  }

  /**
   * Defines the BeanDecriptor associated with this BeanInfo
  */
  public void setBeanDescriptor(final BeanDescriptor newBeanDescriptor)
  { beanDescriptor = newBeanDescriptor; }

  /**
   * Returns the EventSetDescriptors associated with this BeanInfo.
  */
  public EventSetDescriptor[] getEventSetDescriptors()
  { if (eventSetDescriptors == null) generateEventSetDescriptorData();
    // Same lazy pattern: a non-null array set through setEventSetDescriptors is returned as given,
    // without regeneration.
    return eventSetDescriptors; }

  /**
   * Defines the EventSetDescriptors associated with this BeanInfo.
  */
  public void setEventSetDescriptors(final EventSetDescriptor[] newEventSetDescriptors)
  { eventSetDescriptors = newEventSetDescriptors; }

  /**
   * Returns the MethodDescriptors associated with this BeanInfo.
   */
  public MethodDescriptor[] getMethodDescriptors()
  { if (methodDescriptors == null) generateMethodDescriptorData();
    // Generation runs every lookup in generateMethodDescriptorData only while the field is null;
    // later calls reuse the merged array.
    return methodDescriptors; }

  /**
   * Defines the MethodDescriptors associated with this BeanInfo.
  */
  public void setMethodDescriptors(final MethodDescriptor[] newMethodDescriptors)
  { methodDescriptors = newMethodDescriptors; }

  /**
   * Returns the PropertyDescriptors associated with this BeanInfo.
  */
  public PropertyDescriptor[] getPropertyDescriptors()
  { if (propertyDescriptors == null) generatePropertyDescriptorData();
    // Returns the merged property array, building it on the first call, or again after it has been
    // set to null.
    return propertyDescriptors;
  }

  /**
   * Defines the PropertyDescriptors associated with this BeanInfo.
  */
  public void setPropertyDescriptors(final PropertyDescriptor[] newPropertyDescriptors)
  { propertyDescriptors = newPropertyDescriptors; }

}

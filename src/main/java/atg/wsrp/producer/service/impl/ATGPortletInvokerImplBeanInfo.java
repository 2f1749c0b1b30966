/*
 * Describes the bean ATGPortletInvokerImpl to JavaBeans introspection: one bean descriptor, one
 * filterChain property, six method descriptors, and an event-set list that comes only from the
 * superclass merge. Each public getter builds its descriptor array on first use, while the shared
 * static field is still null, by calling a private generate method. That method reads descriptions
 * and an icon from a resource bundle and hands its own entries to a merge helper inherited from
 * GeneratedBeanInfo. All instances share the same static caches, so a setter on any instance
 * changes what every instance returns.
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

/**
 * Extends GeneratedBeanInfo for the helpers methodReferenceFor, methodSignature and the
 * mergeSuperclass methods used below; it adds no instance state of its own.
 */
public class ATGPortletInvokerImplBeanInfo extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";

  //-------------------------------------
  // Member variables...
  //-------------------------------------
  static ATGPortletInvokerImplBeanInfo mBeanInfo;
  /**
   * One static cache per descriptor kind. Null means not yet built, and a getter rebuilds its
   * cache on its next call while it is null, including after a setter stores null.
   */
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Loaded lazily by _initResourceBundle. The generate methods read this field directly, so it
   * must be set before any of them reads a description.
   */
  static ResourceBundle mResourceBundle;

  //-------------------------------------
  /**  Load the resource bundle holding the descriptions, once.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    // Because the method is synchronized, concurrent first calls load the bundle once and later
    // calls return the cached bundle. If the bundle cannot be found, getBundle throws
    // MissingResourceException and the field stays null, so the next call tries again.
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.service.impl.ImplBeanInfoResources");

    return mResourceBundle;
  }

 //-------------------------------------
  /**  Get the shared BeanInfo instance, creating it if needed.
   */
  private ATGPortletInvokerImplBeanInfo getATGPortletInvokerImplBeanInfo()
  {
    // Called first because the generate methods read mResourceBundle directly right after calling
    // this method; this call is what ensures the bundle is loaded.
    _initResourceBundle();

    // The shared instance is a separate object, not this. Since the descriptor fields are static,
    // which instance receives the setter calls makes no difference to what the getters return.
    if (mBeanInfo == null)
      mBeanInfo = new ATGPortletInvokerImplBeanInfo();

    return mBeanInfo;
  }

 //-------------------------------------
  public ATGPortletInvokerImplBeanInfo()
  {
    super();
  } // end of ATGPortletInvokerImplBeanInfo()

  //---------------------------------------------------------------------
  private void generateBeanDescriptorData()
  {
    // Fetched first so the bundle is loaded before the getString calls below. A missing bundle or
    // key here is not caught and propagates out of getBeanDescriptor.
    ATGPortletInvokerImplBeanInfo beanInfo = getATGPortletInvokerImplBeanInfo();

    // Assigned to the static field before the merge, so the setBeanDescriptor call below stores
    // the same object again.
    beanDescriptor = new BeanDescriptor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class);

    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // Keys are the simple class name plus a suffix; getString throws MissingResourceException if a
    // key is absent.
    beanDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletInvokerImpl.shortDescription"));
    beanDescriptor.setValue("icon", mResourceBundle.getString("ATGPortletInvokerImpl.icon"));
    // setBeanDescriptor writes the same shared static field that was just assigned; the merge then
    // works on the shared instance.
    beanInfo.setBeanDescriptor(beanDescriptor);

    // Merge in any bean attribute descriptors from our superclass
    mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
      beanInfo);
  }

 //---------------------------------------------------------------------
  private void generateEventSetDescriptorData()
  {
    ATGPortletInvokerImplBeanInfo beanInfo = getATGPortletInvokerImplBeanInfo();

    // Left empty because the class declares no event sets of its own, so the stored array comes
    // entirely from the superclass merge.
    ConcurrentHashMap events = new ConcurrentHashMap();

    // Merge in any event set descriptors from our superclass
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
      beanInfo, events);
  }

  //-------------------------------------------------------------------
  private void generateMethodDescriptorData()
  {
    MethodDescriptor methodDescriptor;
    ATGPortletInvokerImplBeanInfo beanInfo = getATGPortletInvokerImplBeanInfo();

    // Keyed by the signature string of each Method, so two descriptors with the same signature
    // would keep only the later one. The filled map is passed to the superclass merge at the end.
    ConcurrentHashMap methodList = new ConcurrentHashMap();


    //-------------------------------------
    // Method getFilterChain()
    //-------------------------------------
    try {
      // Each method is registered in its own try block, so a failure for one (unresolvable method,
      // missing bundle key) prints a message and stack trace, the rest are still added, and the
      // failed one is simply absent. The last argument to methodReferenceFor is null in every
      // method descriptor, while the property descriptor below passes a type name there.
      methodDescriptor = new MethodDescriptor(
				methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
    						   "getFilterChain", 
						   null, null
						   )
				);
      methodDescriptor.setExpert(false);
      // Hidden, while its setter below stays visible and the filterChain property itself is not
      // hidden.
      methodDescriptor.setHidden(true);
      methodList.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } // end of try block
    catch (Throwable exception) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.getFilterChain:");
      exception.printStackTrace();
    } // end of catch block

      //-------------------------------------
      // Method setFilterChain(parms)
      //-------------------------------------
    try {
      // Parameter descriptors are named after the method's parameters and take their text from
      // keys ending in param0, param1 and so on, in parameter order.
      ParameterDescriptor pFilterChain = new ParameterDescriptor();
      pFilterChain.setName("pFilterChain");
      pFilterChain.setShortDescription(mResourceBundle.getString("ATGPortletInvokerImpl.setFilterChain.param0.shortDescription"));

      // The type-name array must match the declared parameter types exactly, here one FilterChain,
      // or the lookup fails and the catch block skips this method.
      methodDescriptor = new MethodDescriptor(
				methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
    						   "setFilterChain", 
						   new String[] {"javax.servlet.FilterChain"}, null
						   ),
				new ParameterDescriptor[] {pFilterChain}
				);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(false);
      methodDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletInvokerImpl.setFilterChain.shortDescription"));

      methodList.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } // end of try block
    catch (Throwable exception) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.setFilterChain:");
      exception.printStackTrace();
    } // end of catch block

      //-------------------------------------
      // Method invokeGetMarkup(parms)
      //-------------------------------------
    try {
      ParameterDescriptor pGetMarkup = new ParameterDescriptor();
      pGetMarkup.setName("pGetMarkup");
      pGetMarkup.setShortDescription(mResourceBundle.getString("ATGPortletInvokerImpl.invokeGetMarkup.param0.shortDescription"));

      ParameterDescriptor pCookieID = new ParameterDescriptor();
      pCookieID.setName("pCookieID");
      pCookieID.setShortDescription(mResourceBundle.getString("ATGPortletInvokerImpl.invokeGetMarkup.param1.shortDescription"));

      // For invokeGetMarkup(GetMarkup, String), the descriptor array lists pGetMarkup then
      // pCookieID, in the same order as the type-name array.
      methodDescriptor = new MethodDescriptor(
				methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
    						   "invokeGetMarkup", 
						   new String[] {"oasis.names.tc.wsrp.v1.types.GetMarkup", "java.lang.String"}, null
						   ),
				new ParameterDescriptor[] {pGetMarkup, pCookieID}
				);
      methodDescriptor.setExpert(false);
      // Hidden, as are invokePerformBlockingInteraction, doStartService and doStopService below;
      // only setFilterChain is registered as visible.
      methodDescriptor.setHidden(true);

      methodList.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } // end of try block
    catch (Throwable exception) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.invokeGetMarkup:");
      exception.printStackTrace();
    } // end of catch block

      //-------------------------------------
      // Method invokePerformBlockingInteraction(parms)
      //-------------------------------------
    try {
      ParameterDescriptor pPerformBlockingInteraction = new ParameterDescriptor();
      pPerformBlockingInteraction.setName("pPerformBlockingInteraction");
      pPerformBlockingInteraction.setShortDescription(mResourceBundle.getString("ATGPortletInvokerImpl.invokePerformBlockingInteraction.param0.shortDescription"));

      ParameterDescriptor pCookieID = new ParameterDescriptor();
      pCookieID.setName("pCookieID");
      pCookieID.setShortDescription(mResourceBundle.getString("ATGPortletInvokerImpl.invokePerformBlockingInteraction.param1.shortDescription"));

      methodDescriptor = new MethodDescriptor(
				methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
    						   "invokePerformBlockingInteraction", 
						   new String[] {"oasis.names.tc.wsrp.v1.types.PerformBlockingInteraction", "java.lang.String"}, null
						   ),
				new ParameterDescriptor[] {pPerformBlockingInteraction, pCookieID}
				);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);

      methodList.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } // end of try block
    catch (Throwable exception) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.invokePerformBlockingInteraction:");
      exception.printStackTrace();
    } // end of catch block

      //-------------------------------------
      // Method doStartService()
      //-------------------------------------
    try {
      // Takes no parameters, so the type-name array is null and no parameter descriptors are
      // supplied.
      methodDescriptor = new MethodDescriptor(
				methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
    						   "doStartService", 
						   null, null
						   )
				);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodList.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } // end of try block
    catch (Throwable exception) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.doStartService:");
      exception.printStackTrace();
    } // end of catch block

      //-------------------------------------
      // Method doStopService()
      //-------------------------------------
    try {
      methodDescriptor = new MethodDescriptor(
				methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
    						   "doStopService", 
						   null, null
						   )
				);
      methodDescriptor.setExpert(false);
      methodDescriptor.setHidden(true);
      methodList.put(methodSignature(methodDescriptor.getMethod()), methodDescriptor);
    } // end of try block
    catch (Throwable exception) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.doStopService:");
      exception.printStackTrace();
    } // end of catch block

    // Merge in any method descriptors from our superclass
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
      beanInfo, methodList);

  }

  //-------------------------------------------------------------------
  private void generatePropertyDescriptorData()
  {
    ATGPortletInvokerImplBeanInfo beanInfo = getATGPortletInvokerImplBeanInfo();

    // Keyed by property name, so a second put under filterChain would replace the first.
    ConcurrentHashMap propList = new ConcurrentHashMap();


    //-------------------------------------
    // Property filterChain
    //-------------------------------------
    try {
      // Pairs getter and setter by name and FilterChain type, passing the return type names
      // FilterChain and void as the last argument. If either method cannot be resolved, the
      // constructor fails and the catch leaves the property out.
      PropertyDescriptor propertyDescriptor = new PropertyDescriptor("filterChain",
						     methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
									"getFilterChain", null, "javax.servlet.FilterChain"),
						     methodReferenceFor(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
										  "setFilterChain", new String[] {"javax.servlet.FilterChain"}, "void")
						     );
      // Neither bound nor constrained, so no change or veto events are declared. A null editor
      // class leaves editor lookup to the JavaBeans default.
      propertyDescriptor.setBound(false);
      propertyDescriptor.setConstrained(false);
      propertyDescriptor.setPropertyEditorClass(null);
      propertyDescriptor.setExpert(false);
      propertyDescriptor.setHidden(false);
      propertyDescriptor.setShortDescription(mResourceBundle.getString("ATGPortletInvokerImpl.filterChain.shortDescription"));

      propList.put(propertyDescriptor.getName(), propertyDescriptor);
    } // end of try block
    catch (Throwable exception) {
      System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.filterChain:");
      exception.printStackTrace();
    } // end of catch block

    // Merge in any property descriptors from our superclass
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.service.impl.ATGPortletInvokerImpl.class,
      beanInfo, propList);

  }

  //-------------------------------------
  // Accessor methods...
  //-------------------------------------

  //-------------------------------------
  /**
   * Get the BeanDescriptor for this BeanInfo...
   */
  public BeanDescriptor getBeanDescriptor()
  {
    // Builds only while the cache is null; later calls return the cached static descriptor until a
    // setter replaces it.
    if (beanDescriptor == null)
      generateBeanDescriptorData();

    return beanDescriptor;

  } // getBeanDescriptor()
  
  //-------------------------------------
  /**
   * Set the BeanDescriptor for this BeanInfo...
   */
  public void setBeanDescriptor(BeanDescriptor newBeanDescriptor)
  {
    // Writes the static field, which changes the descriptor every instance returns; storing null
    // makes the next getBeanDescriptor rebuild it.
    beanDescriptor = newBeanDescriptor;

  } // setBeanDescriptor(newBeanDescriptor)

  //-------------------------------------
  /**
   * Get the EventSetDescriptors for this BeanInfo...
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    // On first use this yields only the superclass merge result, since this class adds no event
    // sets.
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();

    return eventSetDescriptors;

  } // getEventSetDescriptors()
  
  //-------------------------------------
  /**
   * Set the EventSetDescriptors for this BeanInfo...
   */
  public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors)
  {
    // Static write shared by all instances; null forces a rebuild on the next get.
    eventSetDescriptors = newEventSetDescriptors;

  } // setEventSetDescriptors(newEventSetDescriptors)

  //-------------------------------------
  /**
   * Get the MethodDescriptors for this BeanInfo...
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    // The first call resolves all six methods and prints any failures to standard error; later
    // calls reuse the array.
    if (methodDescriptors == null)
      generateMethodDescriptorData();

    return methodDescriptors;

  } // getMethodDescriptors()
  
  //-------------------------------------
  /**
   * Set the MethodDescriptors for this BeanInfo...
   */
  public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors)
  {
    // Replaces the shared array for every instance; null makes the next getMethodDescriptors
    // rebuild from the class.
    methodDescriptors = newMethodDescriptors;

  } // setMethodDescriptors(newMethodDescriptors)

  //-------------------------------------
  /**
   * Get the PropertyDescriptors for this BeanInfo...
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Builds the filterChain descriptor and the merged superclass properties on first call only.
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();

    return propertyDescriptors;

  } // getPropertyDescriptors()
  
  //-------------------------------------
  /**
   * Set the PropertyDescriptors for this BeanInfo...
   */
  public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors)
  {
    // Replaces the shared array for every instance; null triggers a rebuild on the next get.
    propertyDescriptors = newPropertyDescriptors;

  } // setPropertyDescriptors(newPropertyDescriptors)

  //-------------------------------------
} // end of Beaninfo class ATGPortletInvokerImplBeanInfo

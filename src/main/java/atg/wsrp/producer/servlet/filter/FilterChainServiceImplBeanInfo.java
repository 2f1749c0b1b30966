/*
 * Describes FilterChainServiceImpl to JavaBeans introspection: a bean descriptor, event sets,
 * method descriptors and a "filters" property, with texts read from the FilterBeanInfoResources
 * bundle. Each public getter builds its descriptors on the first call through a matching generate
 * method and caches them in static fields, so every instance of this class shares one set. Each
 * generate method first fetches the shared instance, which also loads the resource bundle its
 * texts come from. It then passes its own descriptors to a superclass merge method, whose result
 * becomes the cached value.
 */
package atg.wsrp.producer.servlet.filter;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/** <p>This is the property descriptor for the Filter-Chain-Service.
 *
 */
public class FilterChainServiceImplBeanInfo extends atg.beaninfo.GeneratedBeanInfo {

  //-------------------------------------
  // Constants
  //-------------------------------------

  public static String
    beanInfoGeneratorVersion = "$Id$";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  static FilterChainServiceImplBeanInfo mBeanInfo;
  /**
   * These caches are static, so they are shared by all instances. A null value means the
   * descriptors are not built yet, and the matching getter will generate them.
   */
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;

  /**
   *  Texts gathered from properties
   */
  static ResourceBundle mResourceBundle = null;
  /**
   * Loads the bundle once and returns the cached one afterwards; synchronized so that concurrent
   * first calls perform a single lookup.
   */
  private static synchronized ResourceBundle _initResourceBundle() {
    if(mResourceBundle == null) {
      mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.servlet.filter.FilterBeanInfoResources");
    }
    return mResourceBundle;
  }

  /**
   *  Get the shared BeanInfo instance, loading the resource bundle first
   */
  private FilterChainServiceImplBeanInfo getFilterChainServiceImplBeanInfo() {
    // This must run before any generate method reads mResourceBundle directly; without it, the
    // getString calls that follow would dereference a null bundle.
    _initResourceBundle();
    // The first caller creates the shared instance and later callers reuse it, so every descriptor
    // set through bInfo lands on one object.
    if (mBeanInfo == null)
      mBeanInfo = new FilterChainServiceImplBeanInfo();
    return mBeanInfo;
  }

  /**
   *  Get the Bean Descriptor for this Bean
   */
  private void generateBeanDescriptorData() {
    FilterChainServiceImplBeanInfo bInfo = getFilterChainServiceImplBeanInfo();

    // Built from the bean class itself, and marked neither expert nor hidden, so tools show it in
    // normal views.
    beanDescriptor = new BeanDescriptor(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    beanDescriptor.setShortDescription(mResourceBundle.getString("FilterChainServiceImpl.shortDescription"));
    beanDescriptor.setValue("icon", mResourceBundle.getString("FilterChainServiceImpl.icon"));
    // setBeanDescriptor writes the same static field, so the assignment above and this call store
    // one descriptor.
    bInfo.setBeanDescriptor(beanDescriptor);

    // Runs after the descriptor is stored, so the merge sees this class's own descriptor on bInfo.
    mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, bInfo);
  }

  /**
   *  Get the Event Set Descriptors for this Bean
   */
  private void generateEventSetDescriptorData() {
    FilterChainServiceImplBeanInfo bInfo = getFilterChainServiceImplBeanInfo();

    // Superclass Events
    ConcurrentHashMap allEvents = new ConcurrentHashMap();

    // The class declares no events of its own, so the map is empty and the cached array is
    // whatever the merge returns.
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, bInfo, allEvents);
  }

  /**
   *  Get the Methods for this Bean
   */
  private void generateMethodDescriptorData() {
    FilterChainServiceImplBeanInfo bInfo = getFilterChainServiceImplBeanInfo();

    // Keyed by method signature, so a later descriptor with the same signature replaces an earlier
    // one.
    ConcurrentHashMap allMethods = new ConcurrentHashMap();

    // Each descriptor has its own try block. A missing resource key or method prints a stack trace
    // and skips only that entry, while the others and the merge still proceed.
    try {
      // instance method setFilters
      ParameterDescriptor pd = new ParameterDescriptor();
      pd.setName("pFilters");
      pd.setShortDescription(mResourceBundle.getString("FilterChainServiceImpl.setFilters.param0.shortDescription"));
      // The method is found by the parameter type name "javax.servlet.Filter[]"; the single
      // parameter descriptor lines up with that one type.
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, "setFilters", 
        new String[ ] { "javax.servlet.Filter[]" }, null), new ParameterDescriptor[ ] { pd });
      md.setExpert(false);
      md.setHidden(false);
      md.setShortDescription(mResourceBundle.getString("FilterChainServiceImpl.setFilters.shortDescription"));
      allMethods.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.setFilters:");
      t.printStackTrace();
    }
    
    try {
      // instance method getFilters
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, "getFilters", 
        null, null));
      md.setExpert(false);
      // getFilters is hidden as a plain method while setFilters stays visible; the filters
      // property below uses both as its accessors.
      md.setHidden(true);
      allMethods.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.getFilters:");
      t.printStackTrace();
    }
    
    try {
      // instance method doFilter
      ParameterDescriptor pd = new ParameterDescriptor();
      pd.setName("pRequest");
      pd.setShortDescription(mResourceBundle.getString("FilterChainServiceImpl.doFilter.param0.shortDescription"));
      ParameterDescriptor pd_1 = new ParameterDescriptor();
      pd_1.setName("pResponse");
      pd_1.setShortDescription(mResourceBundle.getString("FilterChainServiceImpl.doFilter.param1.shortDescription"));
      // The two parameter descriptors are listed in the same order as the two type names, request
      // first and response second.
      MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, "doFilter", 
        new String[ ] { "javax.servlet.ServletRequest", "javax.servlet.ServletResponse" }, null), new ParameterDescriptor[ ] { pd, pd_1 });
      md.setExpert(false);
      md.setHidden(true);
      allMethods.put(methodSignature(md.getMethod()), md);
    } catch (Throwable t) {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.doFilter:");
      t.printStackTrace();
    }
        // Whatever the merge returns becomes the cached method array for all later
        // getMethodDescriptors calls.
        methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, bInfo, allMethods);
  }

  /**
   *  Get the Properties for this Bean
   */
  private void generatePropertyDescriptorData() {
    FilterChainServiceImplBeanInfo bInfo = getFilterChainServiceImplBeanInfo();

    ConcurrentHashMap allProperties = new ConcurrentHashMap();

    // Property filters
    try {
      // Pairs a getter returning Filter[] with a setter that takes Filter[] and returns void to
      // form the read/write "filters" property.
      PropertyDescriptor pd = new PropertyDescriptor("filters", 
          methodReferenceFor(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, "getFilters", null, "javax.servlet.Filter[]"), 
          methodReferenceFor(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, "setFilters", new String[ ] { "javax.servlet.Filter[]" }, "void"));
      pd.setBound(false);
      pd.setConstrained(false);
      // No custom editor class is attached to this property.
      pd.setPropertyEditorClass(null);
      pd.setExpert(false);
      pd.setHidden(false);
      pd.setShortDescription(mResourceBundle.getString("FilterChainServiceImpl.filters.shortDescription"));
      // Keyed by property name, so this entry is stored under "filters".
      allProperties.put(pd.getName(), pd);
    } catch (Throwable t) {
      System.err.println("Error adding property descriptor atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.filters:");
      t.printStackTrace();
    }

    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.servlet.filter.FilterChainServiceImpl.class, bInfo, allProperties);
  }

  /**
   *  Get the Bean Descriptor for this Bean
   */
  public BeanDescriptor getBeanDescriptor() {
    // Only the first call with an empty cache generates; storing null through the setter makes the
    // next call rebuild.
    if (beanDescriptor == null)
      generateBeanDescriptorData();

    return beanDescriptor;
  }

  /**
   *  Set the Bean Descriptor for this Bean
   */
  public void setBeanDescriptor(BeanDescriptor newBeanDescriptor) {
    // Replaces the shared cached descriptor for every instance, not just this one.
    beanDescriptor = newBeanDescriptor;
  }

  /**
   *  Get the Event Set Descriptors for this Bean
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    if (eventSetDescriptors == null)
      generateEventSetDescriptorData();
    return eventSetDescriptors;
  }

  /**
   *  Set the Event Set Descriptors for this Bean
   */
  public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors) {
    // The new array is shared by every instance; passing null makes the next getter call
    // regenerate the event sets.
    eventSetDescriptors = newEventSetDescriptors;
  }

  /**
   *  Get the Method Descriptor for this Bean
   */
  public MethodDescriptor[] getMethodDescriptors() {
    if (methodDescriptors == null)
      generateMethodDescriptorData();
    return methodDescriptors;
  }

  /**
   *  Set the Method Descriptor for this Bean
   */
  public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors) {
    // Replaces the method descriptors seen by every instance; null triggers regeneration on the
    // next getMethodDescriptors call.
    methodDescriptors = newMethodDescriptors;
  }

  /**
   *  Get the Property Descriptors for this Bean
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors == null)
      generatePropertyDescriptorData();
    return propertyDescriptors;
  }

  /**
   *  Set the Property Descriptors for this Bean
   */
  public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors) {
    // Replaces the property descriptors seen by every instance; null triggers regeneration on the
    // next getPropertyDescriptors call.
    propertyDescriptors = newPropertyDescriptors;
  }
}

package atg.wsrp.producer.servlet.filter;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This is a generated class - do not edit.
 */

public class FilterServiceImplBeanInfo 
extends GeneratedBeanInfo
{
  //-------------------------------------
  /**
   * Class version string
   */
  public static String beanInfoGeneratorVersion = "$Id$";

  //-------------------------------------
  /**
   * This static variable holds a reference to our singleton
   * BeanInfo that's initialized once.
   */
  static FilterServiceImplBeanInfo mBeanInfo = null;
  
  /**
   * This is the BeanDescriptor that will be associated with the given
   * Introspected class.  It's initialized by our generateXXX()
   * method and returned by our getBeanDescriptor() method.
   */
  static BeanDescriptor beanDescriptor = null;
  
  /**
   * This is the EventSetDescriptor array that will be associated with the given
   * Introspected class.  It's initialized by our generateXXX()
   * method and returned by our getEventSetDescriptors() method.
   */
  static EventSetDescriptor[] eventSetDescriptors = null;
  
  /**
   * This is the MethodDescriptor array that will be associated with the given
   * Introspected class.  It's initialized by our generateXXX()
   * method and returned by our getMethodDescriptors() method.
   */
  static MethodDescriptor[] methodDescriptors = null;
  
  /**
   * This is the PropertyDescriptor array that will be associated with the given
   * Introspected class.  It's initialized by our generateXXX()
   * method and returned by our getPropertyDescriptors() method.
   */
  static PropertyDescriptor[] propertyDescriptors = null;
  
  //-------------------------------------
  
  /**
   * This initializes the shortDescription and various locale strings from
   * our resource bundle
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    if (mResourceBundle == null)
      mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.servlet.filter.FilterBeanInfoResources");
    
    return mResourceBundle;  
  }

  
  static ResourceBundle mResourceBundle = null;

  //-------------------------------------
  /**
   * This returns back our one and only BeanInfo
   */
  private FilterServiceImplBeanInfo getFilterServiceImplBeanInfo()
  {
    _initResourceBundle();
    if (mBeanInfo == null)
      mBeanInfo = new FilterServiceImplBeanInfo();
    
    return mBeanInfo;
  }

  //-------------------------------------
  /**
   * This generates all of the required descriptor data
   */
  private void generateBeanDescriptorData()
  {
 
    FilterServiceImplBeanInfo beanInfo = getFilterServiceImplBeanInfo();
    beanDescriptor = new BeanDescriptor(FilterServiceImpl.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    beanDescriptor.setShortDescription(mResourceBundle.getString("FilterServiceImpl.shortDescription"));
    beanDescriptor.setValue("icon", mResourceBundle.getString("FilterServiceImpl.icon"));
    beanInfo.setBeanDescriptor(beanDescriptor);
    mergeSuperclassAttributeBeanInfos(FilterServiceImpl.class, beanInfo);
  }
  
  //-------------------------------------
  /**
   * This generates all of the required descriptor data
   */
  private void generateEventSetDescriptorData()
  {
 
    FilterServiceImplBeanInfo beanInfo = getFilterServiceImplBeanInfo();
    ConcurrentHashMap events = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(FilterServiceImpl.class, beanInfo, events);
  }
  
  //-------------------------------------
  /**
   * This generates all of the required descriptor data
   */
  private void generateMethodDescriptorData()
  {
 
    FilterServiceImplBeanInfo beanInfo = getFilterServiceImplBeanInfo();
    MethodDescriptor method = null;
    ParameterDescriptor param = null;
    ConcurrentHashMap methodList = new ConcurrentHashMap();

    // add the getFilterClass method
    try
    {
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "getFilterClass", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.getFilterClass:");
      e.printStackTrace();
    }
    // add the setFilterClass method
    try
    {
      param = new ParameterDescriptor();
      param.setName("pFilterClass");
      param.setShortDescription(mResourceBundle.getString("FilterServiceImpl.setFilterClass.param0.shortDescription"));
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "setFilterClass", new String[] {"java.lang.Class"}, null),
        new ParameterDescriptor[] {param});
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("FilterServiceImpl.setFilterClass.shortDescription"));
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.setFilterClass:");
      e.printStackTrace();
    }
    // add the getInitParams method
    try
    {
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "getInitParams", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.getInitParams:");
      e.printStackTrace();
    }
    // add the setInitParams method
    try
    {
      param = new ParameterDescriptor();
      param.setName("pInitParams");
      param.setShortDescription(mResourceBundle.getString("FilterServiceImpl.setInitParams.param0.shortDescription"));
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "setInitParams", new String[] {"java.util.Properties"}, null),
        new ParameterDescriptor[] {param});
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("FilterServiceImpl.setInitParams.shortDescription"));
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.setInitParams:");
      e.printStackTrace();
    }
    // add the getWrappedFilter method
    try
    {
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "getWrappedFilter", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.getWrappedFilter:");
      e.printStackTrace();
    }
    // add the setWrappedFilter method
    try
    {
      param = new ParameterDescriptor();
      param.setName("pWrappedFilter");
      param.setShortDescription(mResourceBundle.getString("FilterServiceImpl.setWrappedFilter.param0.shortDescription"));
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "setWrappedFilter", new String[] {"javax.servlet.Filter"}, null),
        new ParameterDescriptor[] {param});
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("FilterServiceImpl.setWrappedFilter.shortDescription"));
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.setWrappedFilter:");
      e.printStackTrace();
    }
    // add the doStartService method
    try
    {
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "doStartService", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.doStartService:");
      e.printStackTrace();
    }
    // add the doStopService method
    try
    {
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "doStopService", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.doStopService:");
      e.printStackTrace();
    }
    // add the init method
    try
    {
      param = new ParameterDescriptor();
      param.setName("pFilterConfig");
      param.setShortDescription(mResourceBundle.getString("FilterServiceImpl.init.param0.shortDescription"));
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "init", new String[] {"javax.servlet.FilterConfig"}, null),
        new ParameterDescriptor[] {param});
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.init:");
      e.printStackTrace();
    }
    // add the doFilter method
    try
    {
      param = new ParameterDescriptor();
      param.setName("pServletRequest");
      param.setShortDescription(mResourceBundle.getString("FilterServiceImpl.doFilter.param0.shortDescription"));
      ParameterDescriptor param1 = new ParameterDescriptor();
      param1.setName("pServletResponse");
      param1.setShortDescription(mResourceBundle.getString("FilterServiceImpl.doFilter.param1.shortDescription"));
      ParameterDescriptor param2 = new ParameterDescriptor();
      param2.setName("pFilterChain");
      param2.setShortDescription(mResourceBundle.getString("FilterServiceImpl.doFilter.param2.shortDescription"));
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "doFilter", new String[] {"javax.servlet.ServletRequest", "javax.servlet.ServletResponse", "javax.servlet.FilterChain"}, null),
        new ParameterDescriptor[] {param, param1, param2});
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.doFilter:");
      e.printStackTrace();
    }
    // add the destroy method
    try
    {
      method = new MethodDescriptor(methodReferenceFor(FilterServiceImpl.class, "destroy", null, null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()), method);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding method descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.destroy:");
      e.printStackTrace();
    }
    methodDescriptors = mergeSuperclassMethodBeanInfos(FilterServiceImpl.class, beanInfo, methodList);
  }
  
  //-------------------------------------
  /**
   * This generates all of the required descriptor data.
   */
  private void generatePropertyDescriptorData()
  {
 
    FilterServiceImplBeanInfo beanInfo = getFilterServiceImplBeanInfo();
    PropertyDescriptor property = null;
    ConcurrentHashMap propList = new ConcurrentHashMap();

    // Adding property descriptor for property wrappedFilter
    try
    {
      property = new PropertyDescriptor("wrappedFilter", 
        methodReferenceFor(FilterServiceImpl.class, "getWrappedFilter", null, "javax.servlet.Filter"), 
        methodReferenceFor(FilterServiceImpl.class, "setWrappedFilter", new String[] {"javax.servlet.Filter"}, "void"));
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("FilterServiceImpl.wrappedFilter.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding property descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.wrappedFilter:");
      e.printStackTrace();
    }
    // Adding property descriptor for property initParams
    try
    {
      property = new PropertyDescriptor("initParams", 
        methodReferenceFor(FilterServiceImpl.class, "getInitParams", null, "java.util.Properties"), 
        methodReferenceFor(FilterServiceImpl.class, "setInitParams", new String[] {"java.util.Properties"}, "void"));
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("FilterServiceImpl.initParams.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding property descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.initParams:");
      e.printStackTrace();
    }
    // Adding property descriptor for property filterClass
    try
    {
      property = new PropertyDescriptor("filterClass", 
        methodReferenceFor(FilterServiceImpl.class, "getFilterClass", null, "java.lang.Class"), 
        methodReferenceFor(FilterServiceImpl.class, "setFilterClass", new String[] {"java.lang.Class"}, "void"));
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("FilterServiceImpl.filterClass.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable e)
    {
      System.err.println("Error adding property descriptor atg.wsrp.producer.servlet.filter.FilterServiceImpl.filterClass:");
      e.printStackTrace();
    }
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(FilterServiceImpl.class, beanInfo, propList);
  }

  //-------------------------------------
  /**
   * Gets the bean's BeanDescriptor
   *
   * @return BeanDescriptor describing the editable
   * properties of this bean.  May return null if the
   * information should be obtained by automatic analysis.
   */
  public BeanDescriptor getBeanDescriptor()
  {
    if (beanDescriptor == null) 
      generateBeanDescriptorData();

    return beanDescriptor;
  }  

  /**
   * Set a different BeanDescriptor for this bean.
   */
  public void setBeanDescriptor(BeanDescriptor newBeanDescriptor)
  {
    beanDescriptor = newBeanDescriptor;
  }

  //-------------------------------------
  /**
   * Gets the bean's EventSetDescriptors.
   *
   * @return An array of EventSetDescriptors describing the kinds of
   * events fired by this bean.  May return null if the information
   * should be obtained by automatic analysis.
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    if (eventSetDescriptors == null) 
      generateEventSetDescriptorData();

      return eventSetDescriptors;
  }

  /**
   * Set a different EventSetDescriptor array for this bean.
   */
  public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors)
  {
    eventSetDescriptors = newEventSetDescriptors;
  }

  //-------------------------------------
  /**
   * Gets the bean's MethodDescriptors.
   *
   * @return An array of MethodDescriptors describing the methods
   * implemented by this bean.  May return null if the information
   * should be obtained by automatic analysis.
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    if (methodDescriptors == null) 
      generateMethodDescriptorData();

    return methodDescriptors;
  }

  /**
   * Set a different MethodDescriptor array for this bean.
   */
  public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors)
  {
    methodDescriptors = newMethodDescriptors;
  }

  //-------------------------------------
  /**
   * Gets the bean's PropertyDescriptors
   *
   * @return An array of PropertyDescriptors describing the editable
   * properties supported by this bean.  May return null if the
   * information should be obtained by automatic analysis.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    if (propertyDescriptors == null) 
      generatePropertyDescriptorData();

    return propertyDescriptors;
  }  

  /**
   * Set a different PropertyDescriptor array for this bean.
   */
  public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors)
  {
    propertyDescriptors = newPropertyDescriptors;
  }

}

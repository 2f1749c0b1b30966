/*
 * Supplies JavaBeans introspection metadata for atg.wsrp.producer.Configuration: a bean
 * descriptor, descriptors for five getter/setter method pairs, and descriptors for the five
 * matching properties, with display text read from the ProducerBeanInfoResources bundle. Each
 * public get...Descriptors method builds its array on the first call that finds the static field
 * null, then returns that cached value, so every instance of this class shares the same results.
 * Each generate method first loads the resource bundle through getConfigurationBeanInfo, before
 * any getString call. It then hands its locally built descriptors and the Configuration class to
 * an inherited merge helper, and the helper's return value becomes the cached array.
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

//--------------------------------------------------------------------------------
/** 
 * Generated BeanInfo class for component atg/wsrp/producer/Configuration.
 */ 
public class ConfigurationBeanInfo extends GeneratedBeanInfo
{
  public static String beanInfoGeneratorVersion = "$Id$";

  /**
   * Shared instance handed to the merge helpers and to setBeanDescriptor. It is created on first
   * use by getConfigurationBeanInfo, so it need not be the instance the introspector called.
   */
  static ConfigurationBeanInfo mBeanInfo;
  /**
   * The descriptor caches are static, so a value built or set through any instance is seen by all.
   * Null means not yet built, and setting a cache back to null makes the next getter rebuild it.
   */
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  
  /**
   * Every getString call in the generate methods reads this field directly, so it must be loaded
   * before they run.
   */
  static ResourceBundle mResourceBundle;

  /**
  * Init this class's resource bundles.
  */
  private static synchronized ResourceBundle _initResourceBundle() {

    // Synchronized together with the null check, so concurrent first callers look the bundle up
    // only once; later calls return the cached bundle.
    if (mResourceBundle == null)
    {
      // ResourceBundle.getBundle throws MissingResourceException if no bundle of this base name is
      // found. Nothing here catches it, so a missing bundle makes the calling getter fail.
      mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.ProducerBeanInfoResources");
    }

    return mResourceBundle;
  }

  /**
  * This returns our instance.
  */
  private ConfigurationBeanInfo getConfigurationBeanInfo()
  {
    // Called for its side effect: it guarantees mResourceBundle is loaded before the caller's
    // getString calls, which would otherwise throw NullPointerException. The returned bundle is
    // ignored.
    _initResourceBundle();
    // The instance is created on the first call and reused on every later call.
    if (mBeanInfo == null)
      mBeanInfo = new ConfigurationBeanInfo();
    return mBeanInfo;
  }

  /**
  * The description for this bean.
  */
  private void generateBeanDescriptorData()
  {
    ConfigurationBeanInfo beanInfo = getConfigurationBeanInfo();
    // The new descriptor goes into the static cache before any bundle lookup. If a getString call
    // below throws MissingResourceException, which this method does not catch, the cache already
    // holds a partly configured descriptor, and getBeanDescriptor returns it without rebuilding.
    beanDescriptor = new BeanDescriptor(atg.wsrp.producer.Configuration.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    beanDescriptor.setShortDescription(mResourceBundle.getString("Configuration.shortDescription"));
    beanDescriptor.setValue("icon", mResourceBundle.getString("Configuration.icon"));
    beanInfo.setBeanDescriptor(beanDescriptor);
    // Passes the Configuration class and the shared instance, whose descriptor was just set, to
    // the inherited merge helper; its return value is not used here.
    mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.Configuration.class, beanInfo);
  }

  /**
  * Handle the generation of the event descriptors.
  * 
  */
  private void generateEventSetDescriptorData(){
    ConfigurationBeanInfo beanInfo = this.getConfigurationBeanInfo();
    // No events are declared here, so the map stays empty and the cached array is whatever the
    // merge helper returns for it.
    ConcurrentHashMap events = new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.wsrp.producer.Configuration.class, beanInfo, events);
  }

  /**
  * Handle the generation of the method descriptors.
  * 
  */
  private void generateMethodDescriptorData(){
    ConfigurationBeanInfo beanInfo = this.getConfigurationBeanInfo();
    ParameterDescriptor parameter;
    MethodDescriptor method;
    // Descriptors are keyed by the signature string built from each reflected Method, so two
    // entries with the same signature would leave only the last one put.
    ConcurrentHashMap methodList = new ConcurrentHashMap();

    // Each descriptor is built in its own try block. A failure, such as a missing method on
    // Configuration or a missing bundle key, is printed to System.err and skips only that entry;
    // the remaining descriptors are still added.
    try
    {
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"getRegistrationValidityHours",null,null));
      method.setExpert(false);
      // Getters are registered with null parameter types and no description, and are marked
      // hidden. Each setter is visible and gets a named parameter descriptor plus a short
      // description from the bundle.
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.getRegistrationValidityHours:");
      t.printStackTrace();
    }

    try
    {
      parameter = new ParameterDescriptor();
      parameter.setName("pRegistrationValidityHours");
      parameter.setShortDescription(mResourceBundle.getString("Configuration.setRegistrationValidityHours.param0.shortDescription"));
      // Parameter types are given as type-name strings, here the primitive "int"; the setter is
      // resolved on Configuration by its name and these types.
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"setRegistrationValidityHours",new String[]{"int"},null),new ParameterDescriptor[]{parameter});
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("Configuration.setRegistrationValidityHours.shortDescription"));
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.setRegistrationValidityHours:");
      t.printStackTrace();
    }

    try
    {
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"isExpiresFromLastActivityDate",null,null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.isExpiresFromLastActivityDate:");
      t.printStackTrace();
    }

    try
    {
      parameter = new ParameterDescriptor();
      parameter.setName("pExpiresFromLastActivityDate");
      parameter.setShortDescription(mResourceBundle.getString("Configuration.setExpiresFromLastActivityDate.param0.shortDescription"));
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"setExpiresFromLastActivityDate",new String[]{"boolean"},null),new ParameterDescriptor[]{parameter});
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("Configuration.setExpiresFromLastActivityDate.shortDescription"));
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.setExpiresFromLastActivityDate:");
      t.printStackTrace();
    }

    try
    {
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"getContactDisplayPropertyName",null,null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.getContactDisplayPropertyName:");
      t.printStackTrace();
    }

    try
    {
      parameter = new ParameterDescriptor();
      parameter.setName("pContactDisplayPropertyName");
      parameter.setShortDescription(mResourceBundle.getString("Configuration.setContactDisplayPropertyName.param0.shortDescription"));
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"setContactDisplayPropertyName",new String[]{"java.lang.String"},null),new ParameterDescriptor[]{parameter});
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("Configuration.setContactDisplayPropertyName.shortDescription"));
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.setContactDisplayPropertyName:");
      t.printStackTrace();
    }

    try
    {
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"getContactLocalePropertyName",null,null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.getContactLocalePropertyName:");
      t.printStackTrace();
    }

    try
    {
      parameter = new ParameterDescriptor();
      parameter.setName("pContactLocalePropertyName");
      parameter.setShortDescription(mResourceBundle.getString("Configuration.setContactLocalePropertyName.param0.shortDescription"));
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"setContactLocalePropertyName",new String[]{"java.lang.String"},null),new ParameterDescriptor[]{parameter});
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("Configuration.setContactLocalePropertyName.shortDescription"));
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.setContactLocalePropertyName:");
      t.printStackTrace();
    }

    try
    {
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"getConcretePortletImporters",null,null));
      method.setExpert(false);
      method.setHidden(true);
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.getConcretePortletImporters:");
      t.printStackTrace();
    }

    try
    {
      parameter = new ParameterDescriptor();
      parameter.setName("pConcretePortletImporters");
      parameter.setShortDescription(mResourceBundle.getString("Configuration.setConcretePortletImporters.param0.shortDescription"));
      // This parameter type is a fully qualified class name, whereas the int and boolean setters
      // use primitive names.
      method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.Configuration.class,"setConcretePortletImporters",new String[]{"atg.nucleus.ServiceMap"},null),new ParameterDescriptor[]{parameter});
      method.setExpert(false);
      method.setHidden(false);
      method.setShortDescription(mResourceBundle.getString("Configuration.setConcretePortletImporters.shortDescription"));
      methodList.put(methodSignature(method.getMethod()),method);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding method descriptor " + "atg.wsrp.producer.Configuration.setConcretePortletImporters:");
      t.printStackTrace();
    }
    // Runs even if some entries failed, so the merge helper receives only what reached methodList,
    // and its result becomes the cached array.
    methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.Configuration.class, beanInfo, methodList);
  }

  /**
  * Handle the generation of the property descriptors.
  * 
  */
  private void generatePropertyDescriptorData(){
    ConfigurationBeanInfo beanInfo = this.getConfigurationBeanInfo();
    PropertyDescriptor property;
    // Keyed by property name, so each of the five properties appears at most once.
    ConcurrentHashMap propList = new ConcurrentHashMap();

    //-------------------------------------
    // Generate the property descriptors for this bean.
    //-------------------------------------

    try
    {
      // Each property pairs a read method, with its expected return type string, and a write
      // method that takes one argument and returns void. PropertyDescriptor's constructor throws
      // IntrospectionException if the two do not form a valid pair, and the catch below logs that
      // exception.
      property = new PropertyDescriptor("contactDisplayPropertyName",methodReferenceFor(atg.wsrp.producer.Configuration.class,"getContactDisplayPropertyName",null,"java.lang.String"),methodReferenceFor(atg.wsrp.producer.Configuration.class,"setContactDisplayPropertyName",new String[]{"java.lang.String"},"void"));
      property.setBound(false);
      property.setConstrained(false);
      // A null editor class leaves the choice of editor to the standard PropertyEditorManager
      // lookup for the property type.
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("Configuration.contactDisplayPropertyName.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.wsrp.producer.Configuration.contactDisplayPropertyName:");
      t.printStackTrace();
    }

    try
    {
      property = new PropertyDescriptor("concretePortletImporters",methodReferenceFor(atg.wsrp.producer.Configuration.class,"getConcretePortletImporters",null,"atg.nucleus.ServiceMap"),methodReferenceFor(atg.wsrp.producer.Configuration.class,"setConcretePortletImporters",new String[]{"atg.nucleus.ServiceMap"},"void"));
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("Configuration.concretePortletImporters.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.wsrp.producer.Configuration.concretePortletImporters:");
      t.printStackTrace();
    }

    try
    {
      // The boolean property's read method uses the is prefix, so the reference names
      // isExpiresFromLastActivityDate.
      property = new PropertyDescriptor("expiresFromLastActivityDate",methodReferenceFor(atg.wsrp.producer.Configuration.class,"isExpiresFromLastActivityDate",null,"boolean"),methodReferenceFor(atg.wsrp.producer.Configuration.class,"setExpiresFromLastActivityDate",new String[]{"boolean"},"void"));
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("Configuration.expiresFromLastActivityDate.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.wsrp.producer.Configuration.expiresFromLastActivityDate:");
      t.printStackTrace();
    }

    try
    {
      property = new PropertyDescriptor("contactLocalePropertyName",methodReferenceFor(atg.wsrp.producer.Configuration.class,"getContactLocalePropertyName",null,"java.lang.String"),methodReferenceFor(atg.wsrp.producer.Configuration.class,"setContactLocalePropertyName",new String[]{"java.lang.String"},"void"));
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("Configuration.contactLocalePropertyName.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.wsrp.producer.Configuration.contactLocalePropertyName:");
      t.printStackTrace();
    }

    try
    {
      property = new PropertyDescriptor("registrationValidityHours",methodReferenceFor(atg.wsrp.producer.Configuration.class,"getRegistrationValidityHours",null,"int"),methodReferenceFor(atg.wsrp.producer.Configuration.class,"setRegistrationValidityHours",new String[]{"int"},"void"));
      property.setBound(false);
      property.setConstrained(false);
      property.setPropertyEditorClass(null);
      property.setExpert(false);
      property.setHidden(false);
      property.setShortDescription(mResourceBundle.getString("Configuration.registrationValidityHours.shortDescription"));
      propList.put(property.getName(), property);
    }
    catch (Throwable t)
    {
      System.err.println("Error adding property descriptor " + "atg.wsrp.producer.Configuration.registrationValidityHours:");
      t.printStackTrace();
    }
    // The merge helper's return value, not propList itself, is what getPropertyDescriptors caches
    // and returns.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.Configuration.class, beanInfo, propList);
  }

  //-------------------------------------
  // Bean attributes
  //-------------------------------------

  public BeanDescriptor getBeanDescriptor()
    {
      // Builds the descriptor on the first call that finds the cache null and returns the cached
      // object on later calls.
      if (beanDescriptor == null)
      {
        generateBeanDescriptorData();
      }
      return beanDescriptor;
    }

    /**
     * Writes the static field shared by every instance; generateBeanDescriptorData also records
     * its result through this method on the shared instance.
     */
    public void setBeanDescriptor(BeanDescriptor pBeanDescriptor)
    {
      beanDescriptor = pBeanDescriptor;
    }

    public EventSetDescriptor[] getEventSetDescriptors()
    {
      // Same lazy pattern; each of the four getters checks only its own field, so building one
      // kind of descriptor does not build the others.
      if (eventSetDescriptors == null)
      {
        generateEventSetDescriptorData();
      }
      return eventSetDescriptors;
    }

    /**
     * Passing null makes the next getEventSetDescriptors call regenerate the array.
     */
    public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors)
    {
      eventSetDescriptors = pEventSetDescriptors;
    }

    public MethodDescriptor[] getMethodDescriptors()
    {
      if (methodDescriptors == null)
      {
        // Method descriptors are generated independently of the property descriptors, although
        // both refer to the same ten accessor methods.
        generateMethodDescriptorData();
      }
      return methodDescriptors;
    }

    public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors)
    {
      methodDescriptors = pMethodDescriptors;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
      if (propertyDescriptors == null)
      {
        generatePropertyDescriptorData();
      }
      return propertyDescriptors;
    }

    public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors)
    {
      // Overwrites the cache for all instances; a non-null value stops
      // generatePropertyDescriptorData from ever running.
      propertyDescriptors = pPropertyDescriptors;
    }

}

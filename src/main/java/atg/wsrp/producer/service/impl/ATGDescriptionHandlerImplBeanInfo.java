/*
 * Supplies JavaBeans introspection metadata for ATGDescriptionHandlerImpl: a bean descriptor,
 * event sets, method descriptors and property descriptors. Each kind is built lazily the first
 * time its getter finds its static cache null. Every generate method first calls
 * getATGDescriptionHandlerImplBeanInfo, which loads the shared resource bundle and the shared
 * instance, then reads descriptions from that bundle. It then hands its locally built map to a
 * superclass merge helper, and the helper's result fills the static cache. Method and property
 * entries are each built in their own try block, so a failing entry is logged to standard error
 * and left out while the rest are kept.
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

public class ATGDescriptionHandlerImplBeanInfo extends GeneratedBeanInfo
{
  static public String beanInfoGeneratorVersion = "$Id$";
  /**
   * Shared instance passed to the superclass merge helpers; created on first use by
   * getATGDescriptionHandlerImplBeanInfo and reused after that.
   */
  static ATGDescriptionHandlerImplBeanInfo mBeanInfo;
  /**
   * These static caches are shared by every instance; null means not yet built, so the matching
   * getter builds them, and a setter given null forces a rebuild on the next get.
   */
  static BeanDescriptor beanDescriptor;
  static EventSetDescriptor[] eventSetDescriptors;
  static MethodDescriptor[] methodDescriptors;
  static PropertyDescriptor[] propertyDescriptors;
  static ResourceBundle mResourceBundle;

  /**
   * Loads the bundle on the first call only; synchronized so the null check and the assignment
   * happen together. A missing bundle makes getBundle throw MissingResourceException, which
   * nothing in this class catches.
   */
  private static synchronized ResourceBundle _initResourceBundle()
  {
    if (mResourceBundle == null)
    {
      mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.service.impl.ImplBeanInfoResources");
    }
    return mResourceBundle;
  }

  /**
   * Must run before any mResourceBundle lookup, because the generate methods read that static
   * field directly and it stays null until _initResourceBundle sets it. The instance creation here
   * is not synchronized, unlike the bundle load.
   */
  private ATGDescriptionHandlerImplBeanInfo getATGDescriptionHandlerImplBeanInfo()
  {
    _initResourceBundle();
    if (mBeanInfo == null)
      mBeanInfo = new ATGDescriptionHandlerImplBeanInfo();
    return mBeanInfo;
  }

  private void generateBeanDescriptorData()
  {
    ATGDescriptionHandlerImplBeanInfo beanInfo = getATGDescriptionHandlerImplBeanInfo();
    beanDescriptor = new BeanDescriptor(ATGDescriptionHandlerImpl.class);
    beanDescriptor.setExpert(false);
    beanDescriptor.setHidden(false);
    // This getString sits outside any try block, so a missing key throws MissingResourceException
    // straight out of getBeanDescriptor instead of being logged.
    beanDescriptor.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.shortDescription"));
    beanDescriptor.setValue("icon", mResourceBundle.getString("ATGDescriptionHandlerImpl.icon"));
    // beanDescriptor is static, so this call on the shared instance stores the same object the
    // field already holds.
    beanInfo.setBeanDescriptor(beanDescriptor);
    mergeSuperclassAttributeBeanInfos(ATGDescriptionHandlerImpl.class, beanInfo);
  }

  private void generateEventSetDescriptorData()
  {
    ATGDescriptionHandlerImplBeanInfo beanInfo = getATGDescriptionHandlerImplBeanInfo();
    // Left empty: no event sets are declared for this class itself, so the cached array is
    // whatever the merge helper returns for an empty map.
    ConcurrentHashMap events = new ConcurrentHashMap();

    eventSetDescriptors = mergeSuperclassEventSetBeanInfos(ATGDescriptionHandlerImpl.class, beanInfo, events);
  }

  private void generateMethodDescriptorData()
  {
   ATGDescriptionHandlerImplBeanInfo beanInfo = getATGDescriptionHandlerImplBeanInfo();
   // Each block below adds one entry; a block that throws adds nothing, so the map holds at most
   // ten descriptors when it is merged at the end.
   ConcurrentHashMap methodList = new ConcurrentHashMap();
try
{
  // A null parameter type list selects the no-argument isCacheEnabled. It is hidden, so no short
  // description is read for it.
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "isCacheEnabled", null, null));
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.isCacheEnabled:");
  t.printStackTrace();
}
try
{

//  Method descriptors for parameters 
ParameterDescriptor parameter0 = new ParameterDescriptor(); 
parameter0.setName("pCacheEnabled");
parameter0.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.setCacheEnabled.param0.shortDescription"));
  // setCacheEnabled is the only method entry left visible and given its own short description. A
  // missing resource key for either description lands in the catch below and drops the whole
  // entry, not just the text.
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "setCacheEnabled", new String[] {"boolean"}, null), new ParameterDescriptor[] {parameter0});
  method.setExpert(false);
  method.setHidden(false);
  method.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.setCacheEnabled.shortDescription"));
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.setCacheEnabled:");
  t.printStackTrace();
}
try
{

//  Method descriptors for parameters 
ParameterDescriptor parameter0 = new ParameterDescriptor(); 
parameter0.setName("pRegContext");
parameter0.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.get.param0.shortDescription"));
ParameterDescriptor parameter1 = new ParameterDescriptor(); 
parameter1.setName("pDesiredLocales");
parameter1.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.get.param1.shortDescription"));
  // Parameter types are given as fully qualified type-name strings. If this overload cannot be
  // resolved from them, the catch logs it and get is left out of methodList.
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "get", new String[] {"oasis.names.tc.wsrp.v1.types.RegistrationContext","java.lang.String[]"}, null), new ParameterDescriptor[] {parameter0,parameter1});
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.get:");
  t.printStackTrace();
}
try
{
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "isRegistrationRequired", null, null));
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.isRegistrationRequired:");
  t.printStackTrace();
}
try
{

//  Method descriptors for parameters 
ParameterDescriptor parameter0 = new ParameterDescriptor(); 
parameter0.setName("pRegContext");
parameter0.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.getProducerOfferedPortletDescriptions.param0.shortDescription"));
ParameterDescriptor parameter1 = new ParameterDescriptor(); 
parameter1.setName("pDesiredLocales");
parameter1.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.getProducerOfferedPortletDescriptions.param1.shortDescription"));
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "getProducerOfferedPortletDescriptions", new String[] {"oasis.names.tc.wsrp.v1.types.RegistrationContext","java.lang.String[]"}, null), new ParameterDescriptor[] {parameter0,parameter1});
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.getProducerOfferedPortletDescriptions:");
  t.printStackTrace();
}
try
{

//  Method descriptors for parameters 
ParameterDescriptor parameter0 = new ParameterDescriptor(); 
parameter0.setName("pPortletHandle");
// The resource keys for the two getPortletDescription overloads carry the parameter names, so the
// three-argument and one-argument forms read separate descriptions.
parameter0.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.getPortletDescription(pPortletHandle,pRegContext,pDesiredLocales).param0.shortDescription"));
ParameterDescriptor parameter1 = new ParameterDescriptor(); 
parameter1.setName("pRegContext");
parameter1.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.getPortletDescription(pPortletHandle,pRegContext,pDesiredLocales).param1.shortDescription"));
ParameterDescriptor parameter2 = new ParameterDescriptor(); 
parameter2.setName("pDesiredLocales");
parameter2.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.getPortletDescription(pPortletHandle,pRegContext,pDesiredLocales).param2.shortDescription"));
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "getPortletDescription", new String[] {"java.lang.String","oasis.names.tc.wsrp.v1.types.RegistrationContext","java.lang.String[]"}, null), new ParameterDescriptor[] {parameter0,parameter1,parameter2});
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.getPortletDescription:");
  t.printStackTrace();
}
try
{

//  Method descriptors for parameters 
ParameterDescriptor parameter0 = new ParameterDescriptor(); 
parameter0.setName("pPortletHandle");
parameter0.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.getPortletDescription(pPortletHandle).param0.shortDescription"));
  // The one-argument overload. Its failure message below is the same as the three-argument one's,
  // so only the stack trace tells the two apart.
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "getPortletDescription", new String[] {"java.lang.String"}, null), new ParameterDescriptor[] {parameter0});
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.getPortletDescription:");
  t.printStackTrace();
}
try
{
  // doStartService and doStopService get hidden descriptors with no parameters and no description.
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "doStartService", null, null));
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.doStartService:");
  t.printStackTrace();
}
try
{
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "doStopService", null, null));
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.doStopService:");
  t.printStackTrace();
}
try
{

//  Method descriptors for parameters 
ParameterDescriptor parameter0 = new ParameterDescriptor(); 
parameter0.setName("pEvent");
parameter0.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.handleProducerCacheEvent.param0.shortDescription"));
  // The last method entry. Its single parameter is named by the event's fully qualified class
  // name, like the other non-primitive types above.
  MethodDescriptor method = new MethodDescriptor(methodReferenceFor(ATGDescriptionHandlerImpl.class, "handleProducerCacheEvent", new String[] {"atg.wsrp.producer.event.ProducerCacheEvent"}, null), new ParameterDescriptor[] {parameter0});
  method.setExpert(false);
  method.setHidden(true);
  methodList.put(methodSignature(method.getMethod()), method);
}
catch (Throwable t)
{
  System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.handleProducerCacheEvent:");
  t.printStackTrace();
}
       
    // The cached array is whatever the merge helper returns for this class and the entries that
    // survived above.
    methodDescriptors = mergeSuperclassMethodBeanInfos(ATGDescriptionHandlerImpl.class, beanInfo, methodList);
  }

  private void generatePropertyDescriptorData()
  {
    ATGDescriptionHandlerImplBeanInfo beanInfo = getATGDescriptionHandlerImplBeanInfo();
    ConcurrentHashMap propList = new ConcurrentHashMap();
    PropertyDescriptor property;
  
try
{
  // A read-only property: the write method is null, so only isRegistrationRequired backs it. The
  // PropertyDescriptor constructor throws IntrospectionException if the accessor does not fit the
  // property name, and the catch then logs and skips the entry.
  property = new PropertyDescriptor ("registrationRequired",
    methodReferenceFor(ATGDescriptionHandlerImpl.class, "isRegistrationRequired", null, "boolean"),
    null
    );
  property.setBound(false);
  property.setConstrained(false);
  property.setPropertyEditorClass(null);
  property.setExpert(false);
  property.setHidden(true);
  // Keyed by property name, so a later put with the same name would replace this one.
  propList.put(property.getName(), property);
}
catch (Throwable t)
{
  System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.registrationRequired:");
  t.printStackTrace();
}
try
{
  // A read/write property pairing isCacheEnabled with setCacheEnabled. Unlike
  // registrationRequired, it is visible and has a short description, whose missing key would drop
  // the whole property.
  property = new PropertyDescriptor ("cacheEnabled",
    methodReferenceFor(ATGDescriptionHandlerImpl.class, "isCacheEnabled", null, "boolean"),
    methodReferenceFor(ATGDescriptionHandlerImpl.class, "setCacheEnabled", new String[] {"boolean"}, "void")
    );
  property.setBound(false);
  property.setConstrained(false);
  property.setPropertyEditorClass(null);
  property.setExpert(false);
  property.setHidden(false);
  property.setShortDescription(mResourceBundle.getString("ATGDescriptionHandlerImpl.cacheEnabled.shortDescription"));
  propList.put(property.getName(), property);
}
catch (Throwable t)
{
  System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGDescriptionHandlerImpl.cacheEnabled:");
  t.printStackTrace();
}

    // Same pattern as the method map: surviving properties are passed to the merge helper and its
    // result becomes the cache.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos(ATGDescriptionHandlerImpl.class, beanInfo, propList);
  }


  public BeanDescriptor getBeanDescriptor()
  {
    // Builds on the first call; after that the same static descriptor is returned to every
    // instance.
    if (beanDescriptor == null)
    {
      generateBeanDescriptorData();
    }
    return beanDescriptor;
  }

  public void setBeanDescriptor(BeanDescriptor newBeanDescriptor)
  {
    // Replaces the cache shared by all instances; passing null makes the next getBeanDescriptor
    // rebuild it from the bundle.
    beanDescriptor = newBeanDescriptor;
  }

  public EventSetDescriptor[]	getEventSetDescriptors()
  {
    // An empty event map is still merged here on the first call, so the array is not rebuilt on
    // later calls unless the merge returned null.
    if (eventSetDescriptors == null)
    {
      generateEventSetDescriptorData();
    }
    return eventSetDescriptors;
  }

  public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors)
  {
    // Overrides the shared event set cache for every instance of this class.
    eventSetDescriptors = newEventSetDescriptors;
  }

  public MethodDescriptor[] getMethodDescriptors()
  {
    // The first call resolves all ten method references; later calls reuse the array even if some
    // entries failed and were left out.
    if (methodDescriptors == null)
    {
      generateMethodDescriptorData();
    }
    return methodDescriptors;
  }

  public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors)
  {
    // A caller-supplied array replaces the generated one for every instance until it is set to
    // null again.
    methodDescriptors = newMethodDescriptors;
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    if (propertyDescriptors == null)
    {
      // Builds both properties on the first call; a property that failed to build stays missing
      // until the cache is reset to null.
      generatePropertyDescriptorData();
    }
    return propertyDescriptors;
  }

  public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors)
  {
    // Replaces the shared property cache for every instance; null forces regeneration on the next
    // get.
    propertyDescriptors = newPropertyDescriptors;
  }

}

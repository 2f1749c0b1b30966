/*
 * Describes the HandleManagerImpl bean to java.beans introspection: bean, event set, method and
 * property descriptors, with display text read from a locale-specific resource bundle. Each public
 * getter returns a class-wide static cache and, when it is null, fills it through a generate
 * method. Every generate method first goes through getHandleManagerImplBeanInfo, which loads the
 * bundle that the descriptor text depends on. The collected descriptors are then handed to the
 * superclass merge helpers, whose results become the cached arrays. The public setters replace a
 * cache directly, and setting one to null makes the next get rebuild it.
 */
package atg.wsrp.producer.service.impl;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class HandleManagerImplBeanInfo extends GeneratedBeanInfo
{
    /**
     * Version of the bean info generator.
     */
    public static String beanInfoGeneratorVersion = "$Id$";

    /**
     * Shared instance that the generate methods configure; it is created lazily by
     * getHandleManagerImplBeanInfo and reused by every instance of this class.
     */
    static HandleManagerImplBeanInfo mBeanInfo;

    static BeanDescriptor beanDescriptor;

    /**
     * The four descriptor caches below are static, so all instances share them; null means "not
     * built yet" to the matching getter.
     */
    static EventSetDescriptor [] eventSetDescriptors;

    static MethodDescriptor [] methodDescriptors;

    static PropertyDescriptor [] propertyDescriptors;

    /**
     * Resource bundle containing all beaninfo text that is locale-specific.
     */
    static ResourceBundle mResourceBundle;

    private static synchronized ResourceBundle
    _initResourceBundle()
    {
        // Loaded at most once; ResourceBundle.getBundle throws MissingResourceException if the
        // bundle cannot be found, and nothing here catches it, so the calling getter fails.
        if(null == mResourceBundle)
            mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.service.impl.ImplBeanInfoResources");

        return mResourceBundle;
    }

    /**
     * Loads the resource bundle before returning the shared instance, because the generate methods
     * read mResourceBundle directly and it would still be null otherwise.
     */
    private HandleManagerImplBeanInfo getHandleManagerImplBeanInfo()
    {
        _initResourceBundle();

        if(null == mBeanInfo)
            mBeanInfo = new HandleManagerImplBeanInfo();

        return mBeanInfo;
    }


    /**
     * Builds the bean-level descriptor, stores it in the static cache through the shared instance,
     * then lets the superclass merge attribute data for HandleManagerImpl into it.
     */
    private void
    generateBeanDescriptorData()
    {
        HandleManagerImplBeanInfo beanInfo =
            getHandleManagerImplBeanInfo();
        beanDescriptor = new BeanDescriptor(atg.wsrp.producer.service.impl.HandleManagerImpl.class);
beanDescriptor.setExpert(false);
beanDescriptor.setHidden(false);
// getString throws MissingResourceException when the key is absent; this call has no try/catch, so
// a missing key aborts getBeanDescriptor.
beanDescriptor.setShortDescription( mResourceBundle.getString("HandleManagerImpl.shortDescription"));
beanDescriptor.setValue("icon", mResourceBundle.getString("HandleManagerImpl.icon"));
        beanInfo.setBeanDescriptor(beanDescriptor);
        mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.service.impl.HandleManagerImpl.class,
                         beanInfo);
    }

    /**
     * Event sets are built from an empty map, so the returned array is whatever
     * mergeSuperclassEventSetBeanInfos produces for HandleManagerImpl.
     */
    private void
    generateEventSetDescriptorData()
    {
        HandleManagerImplBeanInfo beanInfo =
            getHandleManagerImplBeanInfo();

        java.util.concurrent.ConcurrentHashMap events = new java.util.concurrent.ConcurrentHashMap();
        eventSetDescriptors = mergeSuperclassEventSetBeanInfos
            (atg.wsrp.producer.service.impl.HandleManagerImpl.class,
             beanInfo,
             events);
    }

    /**
     * Collects one descriptor per HandleManagerImpl method in a map keyed by method signature,
     * then stores the merge helper's array as the method cache.
     */
    private void
    generateMethodDescriptorData()
    {
        HandleManagerImplBeanInfo beanInfo =
            getHandleManagerImplBeanInfo();
        java.util.concurrent.ConcurrentHashMap methodList = new java.util.concurrent.ConcurrentHashMap();
// Reused by each block below; every block assigns it before use, so no value carries over from an
// earlier block.
ParameterDescriptor parameter0;

// Each descriptor gets its own try/catch: a missing method or resource key logs to stderr and
// leaves only that entry out of the map, while the rest are still added.
try
{
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "getIdGenerator", null, null));
method.setExpert(false);
// Getters are marked hidden and their matching setters visible, so tools that show only non-hidden
// methods list setIdGenerator and setSecureRandom but not the accessors that read those values.
method.setHidden(true);
    // Keying by signature instead of by name lets overloads with the same name keep separate
    // entries; a repeated signature would replace the earlier entry.
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.getIdGenerator:");
    t.printStackTrace();
}
try
{
parameter0 = new ParameterDescriptor();
parameter0.setName("pIdGenerator");
parameter0.setShortDescription( mResourceBundle.getString("HandleManagerImpl.setIdGenerator.param0.shortDescription"));
    // The parameter type is given as a fully qualified class name string, so the method is found
    // only if its signature matches exactly, for example
    // setIdGenerator(atg.service.idgen.IdGenerator).
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "setIdGenerator", new String[] { "atg.service.idgen.IdGenerator" }, null), new ParameterDescriptor[]{parameter0});
method.setExpert(false);
method.setHidden(false);
    method.setShortDescription( mResourceBundle.getString("HandleManagerImpl.setIdGenerator.shortDescription"));
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.setIdGenerator:");
    t.printStackTrace();
}
try
{
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "getSecureRandom", null, null));
method.setExpert(false);
method.setHidden(true);
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.getSecureRandom:");
    t.printStackTrace();
}
try
{
parameter0 = new ParameterDescriptor();
parameter0.setName("pSecureRandom");
parameter0.setShortDescription( mResourceBundle.getString("HandleManagerImpl.setSecureRandom.param0.shortDescription"));
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "setSecureRandom", new String[] { "java.security.SecureRandom" }, null), new ParameterDescriptor[]{parameter0});
method.setExpert(false);
method.setHidden(false);
    method.setShortDescription( mResourceBundle.getString("HandleManagerImpl.setSecureRandom.shortDescription"));
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.setSecureRandom:");
    t.printStackTrace();
}
try
{
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "generateRegistrationHandle", null, null));
method.setExpert(false);
method.setHidden(true);
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.generateRegistrationHandle:");
    t.printStackTrace();
}
try
{
// generatePortletHandle takes (byte, byte, String), and the three descriptors must follow that
// order because the array passed at the constructor below is positional.
parameter0 = new ParameterDescriptor();
parameter0.setName("pPortletType");
parameter0.setShortDescription( mResourceBundle.getString("HandleManagerImpl.generatePortletHandle.param0.shortDescription"));
ParameterDescriptor parameter1 = new ParameterDescriptor();
parameter1.setName("pConcreteType");
parameter1.setShortDescription( mResourceBundle.getString("HandleManagerImpl.generatePortletHandle.param1.shortDescription"));
ParameterDescriptor parameter2 = new ParameterDescriptor();
// Unlike the first two parameters, pKey is given a name but no short description from the bundle.
parameter2.setName("pKey");
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "generatePortletHandle", new String[] { "byte", "byte", "java.lang.String" }, null), new ParameterDescriptor[]{parameter0,parameter1,parameter2});
method.setExpert(false);
method.setHidden(true);
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.generatePortletHandle:");
    t.printStackTrace();
}
try
{
parameter0 = new ParameterDescriptor();
parameter0.setName("pPortletHandle");
parameter0.setShortDescription( mResourceBundle.getString("HandleManagerImpl.decodePortletType.param0.shortDescription"));
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "decodePortletType", new String[] { "java.lang.String" }, null), new ParameterDescriptor[]{parameter0});
method.setExpert(false);
method.setHidden(true);
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.decodePortletType:");
    t.printStackTrace();
}
try
{
parameter0 = new ParameterDescriptor();
parameter0.setName("pPortletHandle");
parameter0.setShortDescription( mResourceBundle.getString("HandleManagerImpl.decodeConcretePortletType.param0.shortDescription"));
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "decodeConcretePortletType", new String[] { "java.lang.String" }, null), new ParameterDescriptor[]{parameter0});
method.setExpert(false);
method.setHidden(true);
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.decodeConcretePortletType:");
    t.printStackTrace();
}
try
{
parameter0 = new ParameterDescriptor();
parameter0.setName("pPortletHandle");
parameter0.setShortDescription( mResourceBundle.getString("HandleManagerImpl.decodeConcretePortletKey.param0.shortDescription"));
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "decodeConcretePortletKey", new String[] { "java.lang.String" }, null), new ParameterDescriptor[]{parameter0});
method.setExpert(false);
method.setHidden(true);
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.decodeConcretePortletKey:");
    t.printStackTrace();
}
try
{
    MethodDescriptor method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "generateHandle", null, null));
method.setExpert(false);
method.setHidden(true);
    String key = methodSignature(method.getMethod());
    methodList.put(key, method);
}
catch (Throwable t)
{
    System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.generateHandle:");
    t.printStackTrace();
}
        // The merge result replaces the method cache; until this line runs, getMethodDescriptors
        // still sees null.
        methodDescriptors = mergeSuperclassMethodBeanInfos
        (atg.wsrp.producer.service.impl.HandleManagerImpl.class,
         beanInfo,
         methodList);
    }

    /**
     * Builds the two read/write properties, secureRandom and idGenerator, from explicit getter and
     * setter references, then stores the merge helper's array as the property cache.
     */
    private void
    generatePropertyDescriptorData()
    {
        HandleManagerImplBeanInfo beanInfo =
            getHandleManagerImplBeanInfo();

        java.util.concurrent.ConcurrentHashMap propList = new java.util.concurrent.ConcurrentHashMap();
PropertyDescriptor property;
try
{
    // Passing explicit getter and setter methods ties the property name to those exact methods;
    // here the last argument of methodReferenceFor names the expected return type, void for the
    // setter.
    property = new PropertyDescriptor
        ("secureRandom",
         methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "getSecureRandom", null, "java.security.SecureRandom"),
         methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "setSecureRandom", new String[] {"java.security.SecureRandom"}, "void"));
            property.setBound(false);
            property.setConstrained(false);
            // A null editor class means no custom property editor is registered for the property.
            property.setPropertyEditorClass(null);
property.setExpert(false);
property.setHidden(false);
            property.setShortDescription
                ( mResourceBundle.getString
                  (("HandleManagerImpl.secureRandom.shortDescription")));
            // Properties are keyed by name, so a second descriptor with the same name would
            // replace the first one.
            String key = property.getName();
            propList.put(key, property);
}
catch (Throwable t)
{
    System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.secureRandom:");
    t.printStackTrace();
}
try
{
    property = new PropertyDescriptor
        ("idGenerator",
         methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "getIdGenerator", null, "atg.service.idgen.IdGenerator"),
         methodReferenceFor(atg.wsrp.producer.service.impl.HandleManagerImpl.class, "setIdGenerator", new String[] {"atg.service.idgen.IdGenerator"}, "void"));
            property.setBound(false);
            property.setConstrained(false);
            property.setPropertyEditorClass(null);
property.setExpert(false);
property.setHidden(false);
            property.setShortDescription
                ( mResourceBundle.getString
                  (("HandleManagerImpl.idGenerator.shortDescription")));
            String key = property.getName();
            propList.put(key, property);
}
catch (Throwable t)
{
    System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.HandleManagerImpl.idGenerator:");
    t.printStackTrace();
}
        propertyDescriptors = mergeSuperclassPropertyBeanInfos
        (atg.wsrp.producer.service.impl.HandleManagerImpl.class,
         beanInfo,
         propList);
    }

    /**
     * Builds the bean descriptor on first call; later calls, from any instance, return the same
     * cached object.
     */
    public BeanDescriptor
    getBeanDescriptor()
    {
        if(null == beanDescriptor)
            generateBeanDescriptorData();

        return beanDescriptor;
    }

    /**
     * Overwrites the shared cache for every instance; passing null makes the next
     * getBeanDescriptor rebuild it.
     */
    public void
    setBeanDescriptor(BeanDescriptor newBeanDescriptor)
    {
        beanDescriptor = newBeanDescriptor;
    }


    public EventSetDescriptor[]
    getEventSetDescriptors()
    {
        // A null cache, whether not yet built or cleared through the setter, triggers a rebuild
        // here.
        if(null == eventSetDescriptors)
            generateEventSetDescriptorData();

        return eventSetDescriptors;
    }

    /**
     * Sets explicitly declared event sets.
     */
    public void
    setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors)
    {
        // Shared across instances, like the other caches.
        eventSetDescriptors = newEventSetDescriptors;
    }

    public MethodDescriptor[]
    getMethodDescriptors()
    {
        // Rebuilding reruns every per-method try block, so a failure logged earlier will be logged
        // again if the cache was cleared.
        if(null == methodDescriptors)
            generateMethodDescriptorData();

        return methodDescriptors;
    }

    /**
     * Sets explicitly declared methods.
     */
    public void
    setMethodDescriptors(MethodDescriptor[] newMethodDescriptors)
    {
        methodDescriptors = newMethodDescriptors;
    }

    public PropertyDescriptor[]
    getPropertyDescriptors()
    {
        // Built lazily, like the method descriptors; the result includes whatever the superclass
        // merge adds to the two properties built here.
        if(null == propertyDescriptors)
            generatePropertyDescriptorData();

        return propertyDescriptors;
    }

    /**
     * Sets explicitly declared properties.
     */
    public void
    setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors)
    {
        // Replaces the property cache for all instances; null forces regeneration on the next
        // getPropertyDescriptors call.
        propertyDescriptors = newPropertyDescriptors;
    }

}

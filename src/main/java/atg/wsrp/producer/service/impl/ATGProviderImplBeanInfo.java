/*
 * Describes the ATGProviderImpl class to JavaBeans introspection through four kinds of descriptor:
 * one for the bean, one set for events, one for methods and one for properties, with display text
 * read from a resource bundle. Each public getter fills its static cache on the first call by
 * running the matching generate method. That method first makes sure the bundle and a shared
 * instance exist, then collects the locally declared descriptors in a map and passes them, with
 * the class, to an inherited merge step whose result is cached. The caches are static, so every
 * instance reads and overwrites the same arrays, and the setters replace them directly. A
 * descriptor that fails to build is printed to standard error and left out, and the remaining
 * descriptors are still built.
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
 * Extends GeneratedBeanInfo, the source of the unqualified calls to methodReferenceFor,
 * methodSignature and the mergeSuperclass methods. All four descriptor kinds live in static
 * fields, not per instance.
 */
public class ATGProviderImplBeanInfo extends GeneratedBeanInfo {

    /**
     * Public, mutable static string; nothing in this class reads it.
     */
    public static String beanInfoGeneratorVersion = "$Id$";
    
    /**
     * Single shared instance on which the generate methods register descriptors;
     * getATGProviderImplBeanInfo creates it on first use and nothing here resets it.
     */
    static ATGProviderImplBeanInfo mBeanInfo;
    /**
     * Cached bean descriptor. Null means not built yet, and getBeanDescriptor rebuilds it whenever
     * it is null, including after setBeanDescriptor(null).
     */
    static BeanDescriptor beanDescriptor;
    /**
     * Cached event sets, taken entirely from the inherited merge; it follows the same
     * null-means-rebuild rule as the other caches.
     */
    static EventSetDescriptor[] eventSetDescriptors;
    /**
     * Cached method descriptors: whatever mergeSuperclassMethodBeanInfos returned for the map of
     * up to twenty descriptors built in generateMethodDescriptorData.
     */
    static MethodDescriptor[] methodDescriptors;
    /**
     * Cached property descriptors: whatever mergeSuperclassPropertyBeanInfos returned for the map
     * of up to nine descriptors built in generatePropertyDescriptorData.
     */
    static PropertyDescriptor[] propertyDescriptors;
    /**
     * Holds the descriptions, the icon value and the parameter text. _initResourceBundle loads it
     * once, and the generate methods read it directly, so they must call
     * getATGProviderImplBeanInfo before any getString.
     */
    static ResourceBundle mResourceBundle;
    
    /**
     * Loads the bundle by its fully qualified base name on the first call and returns the cached
     * bundle afterwards. If no bundle of that name exists, ResourceBundle.getBundle throws
     * MissingResourceException. Nothing here or in the generate methods catches it, so it leaves
     * the public getter that triggered it, and that getter's cache stays null.
     */
    private static synchronized ResourceBundle _initResourceBundle() {
        // Being synchronized on the class makes this check and the assignment one step, so
        // concurrent first calls perform the lookup only once.
        if (mResourceBundle == null) {
            mResourceBundle = ResourceBundle
                .getBundle("atg.wsrp.producer.service.impl.ImplBeanInfoResources");
        }
        return mResourceBundle;
    }
    
    /**
     * Ensures the bundle is loaded, then returns the one shared instance, creating it if needed.
     * This is an instance method, so it runs on whichever instance the introspector used, but it
     * returns the static mBeanInfo, which may be a different object.
     */
    private ATGProviderImplBeanInfo getATGProviderImplBeanInfo() {
        // Called only for its side effect: after this line mResourceBundle is non-null, which
        // every getString in the generate methods depends on. The return value is ignored.
        _initResourceBundle();
        
        // Created with the default constructor on the first call. The instance carries no
        // descriptor data of its own, because every descriptor field is static.
        if (mBeanInfo == null) {
            mBeanInfo = new ATGProviderImplBeanInfo();
        }        
        return mBeanInfo;
    }
    
    /**
     * Builds the class-level descriptor: not expert, not hidden, with a short description and an
     * icon value from the bundle. It then stores the descriptor and runs the inherited attribute
     * merge for ATGProviderImpl. It is called only from getBeanDescriptor while the cache is null.
     */
    private void generateBeanDescriptorData() {
      // Done first, so the bundle is loaded before the getString calls below.
      ATGProviderImplBeanInfo beanInfo = getATGProviderImplBeanInfo();
      // The descriptor names ATGProviderImpl itself as the bean class, and no customizer class is
      // passed.
      beanDescriptor = new BeanDescriptor(atg.wsrp.producer.service.impl.ATGProviderImpl.class);
      beanDescriptor.setExpert(false);
      beanDescriptor.setHidden(false);
      beanDescriptor.setShortDescription(mResourceBundle.getString("ATGProviderImpl.shortDescription"));
      // Stored under the attribute name "icon" with FeatureDescriptor.setValue, so tools read it
      // back with getValue("icon"). The value is whatever string the bundle holds for that key.
      beanDescriptor.setValue("icon", mResourceBundle.getString("ATGProviderImpl.icon"));
      // setBeanDescriptor writes the same static field, so this stores the descriptor built above
      // a second time, now through the shared instance.
      beanInfo.setBeanDescriptor(beanDescriptor);
      // Runs last, once the descriptor is stored, and receives the shared instance along with the
      // class.
      mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.service.impl.ATGProviderImpl.class, beanInfo);
    }
    
    
    /**
     * Declares no event sets of its own. An empty map goes to the inherited merge, so the cached
     * array is exactly what that merge returns for ATGProviderImpl.
     */
    private void generateEventSetDescriptorData() {
      ATGProviderImplBeanInfo beanInfo = getATGProviderImplBeanInfo();
      // Raw-typed map; nothing is added to it before the merge.
      ConcurrentHashMap events = new ConcurrentHashMap();
      eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.wsrp.producer.service.impl.ATGProviderImpl.class, beanInfo, events );
    }
    
    /**
     * Builds descriptors for nine getter/setter pairs plus doStartService and doStopService,
     * twenty in all, each in its own try block so that one failure drops only that entry. Every
     * getter except getPortletPool is hidden, and so are setPortletPool and the two service
     * methods; hidden entries read no method description. Every visible entry reads its short
     * description from the bundle. The map is then passed to the inherited merge and the result is
     * cached.
     */
    private void generateMethodDescriptorData() {
      // Loads the bundle first. Without it, every getString below would throw NullPointerException
      // inside its try block. Each visible entry would then be printed and dropped, while the
      // hidden getters, which read nothing from the bundle, would still be added.
      ATGProviderImplBeanInfo beanInfo = getATGProviderImplBeanInfo();  
      // Keyed by the signature string of each resolved Method, so if two descriptors resolve to
      // the same signature only the later one is kept. ConcurrentHashMap rejects null keys and
      // values with NullPointerException, which the enclosing catch would report.
      ConcurrentHashMap methodList  = new ConcurrentHashMap();
      // Reassigned inside each try block before its put. If a block fails while building, the put
      // is skipped, so the previous entry is never added a second time.
      MethodDescriptor newMethod; 
      
      // Handle the getDescriptionHandler() method
      try {
        // methodReferenceFor takes the class, the method name, the parameter type names (null
        // here, for no parameters) and a fourth argument. That argument is null in every method
        // descriptor and a type name in the property descriptors below. MethodDescriptor(Method)
        // wraps the result.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getDescriptionHandler",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        // Hidden, and hidden entries get no short description, so nothing is read from the bundle
        // for this getter.
        newMethod.setHidden(true);
        // getMethod returns the java.lang.reflect.Method resolved above, and methodSignature turns
        // it into the map key.
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        // Any Throwable is printed to standard error, whether it is a missing method, a missing
        // bundle key or an Error. Building then continues with the next descriptor.
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getDescriptionHandler:");
        throwable.printStackTrace();
      }
      
      // Handle the setDescriptionHandler(DescriptionHandler) method
      try {
        // Built before the MethodDescriptor, because the two-argument constructor takes the
        // parameter descriptors together with the method.
        ParameterDescriptor pDescriptionHandlerParam = new ParameterDescriptor();
        pDescriptionHandlerParam.setName("pDescriptionHandler");
        // The key follows the pattern ATGProviderImpl.<method>.param0.shortDescription, where
        // param0 marks the first and only parameter.
        pDescriptionHandlerParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setDescriptionHandler.param0.shortDescription"));
        // The parameter type is given by its fully qualified name, so the lookup picks
        // setDescriptionHandler with exactly that one parameter type and not another method of the
        // same name.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setDescriptionHandler",
                                                            new String[] { "atg.apache.wsrp4j.producer.provider.DescriptionHandler"},
                                                            null),
                                         new ParameterDescriptor[] {pDescriptionHandlerParam});
        newMethod.setExpert(false);
        // Setters are visible except setPortletPool, and each visible entry also gets a short
        // description from the bundle.
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setDescriptionHandler.shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setDescriptionHandler:");
        throwable.printStackTrace();
      }
      
      // Handle the getPortletStateManager() method
      try {
        // Resolved with no parameter types, like every getter in this method.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getPortletStateManager",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getPortletStateManager:");
        throwable.printStackTrace();
      }
      
      // Handle the setPortletStateManager(PortletStateManager) method
      try {
        ParameterDescriptor pPortletStateManagerParam = new ParameterDescriptor();
        pPortletStateManagerParam.setName("pPortletStateManager");
        pPortletStateManagerParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletStateManager.param0.shortDescription"));
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setPortletStateManager",
                                                            new String[] { "atg.apache.wsrp4j.producer.provider.PortletStateManager"},
                                                            null),
                                         new ParameterDescriptor[] {pPortletStateManagerParam});
        newMethod.setExpert(false);
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletStateManager.shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setPortletStateManager:");
        throwable.printStackTrace();
      }
      
      // Handle the getPortletPool() method
      try {
        // getPortletPool is the only getter left visible. Its description key contains the
        // method's parentheses, unlike the other method keys, so the bundle entry must match that
        // exact text.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getPortletPool",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.getPortletPool().shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getPortletPool:");
        throwable.printStackTrace();
      }
      
      // Handle the setPortletPool(PortletPool) method
      try {
        // Although this method is marked hidden below, its parameter descriptor still reads a
        // description from the bundle, so a missing param0 key drops this entry as well.
        ParameterDescriptor pPortletPoolParam = new ParameterDescriptor();
        pPortletPoolParam.setName("pPortletPool");
        pPortletPoolParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletPool.param0.shortDescription"));
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setPortletPool",
                                                            new String[] { "atg.apache.wsrp4j.producer.provider.PortletPool"},
                                                            null),
                                         new ParameterDescriptor[] {pPortletPoolParam});
        newMethod.setExpert(false);
        // This pair is the reverse of the others: the setter is hidden and the getter visible.
        // This hidden setter reads no method-level description.
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setPortletPool:");
        throwable.printStackTrace();
      }
      
      // Handle the getPortletInvoker() method
      try {
        // Hidden like most getters. A failure here affects only this entry and not the
        // portletInvoker property built later, which resolves the same getter again on its own.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getPortletInvoker",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getPortletInvoker:");
        throwable.printStackTrace();
      }
      
      // Handle the setPortletInvoker(PortletInvoker) method
      try {
        ParameterDescriptor pPortletInvokerParam = new ParameterDescriptor();
        pPortletInvokerParam.setName("pPortletInvoker");
        pPortletInvokerParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletInvoker.param0.shortDescription"));
        // Same pattern as the other setters: one named parameter whose type is given as a fully
        // qualified string, marked visible, with a description from the bundle.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setPortletInvoker",
                                                            new String[] { "atg.apache.wsrp4j.producer.provider.PortletInvoker"},
                                                            null),
                                         new ParameterDescriptor[] {pPortletInvokerParam});
        newMethod.setExpert(false);
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletInvoker.shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setPortletInvoker:");
        throwable.printStackTrace();
      }
      
      // Handle the getPortletRegistrationFilterWriter() method
      try {
        // Getter for the registration filter writer; hidden, with no parameters and no
        // description.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getPortletRegistrationFilterWriter",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getPortletRegistrationFilterWriter:");
        throwable.printStackTrace();
      }
      
      // Handle the setPortletRegistrationFilterWriter(PortletRegistrationFilterWriter) method
      try {
        ParameterDescriptor pPortletRegistrationFilterWriterParam = new ParameterDescriptor();
        pPortletRegistrationFilterWriterParam.setName("pPortletRegistrationFilterWriter");
        pPortletRegistrationFilterWriterParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletRegistrationFilterWriter.param0.shortDescription"));
        // The parameter type name must match the setter's declared parameter exactly, or the
        // lookup throws and only this entry is dropped.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setPortletRegistrationFilterWriter",
                                                            new String[] { "atg.apache.wsrp4j.producer.provider.PortletRegistrationFilterWriter"},
                                                            null),
                                         new ParameterDescriptor[] {pPortletRegistrationFilterWriterParam});
        newMethod.setExpert(false);
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletRegistrationFilterWriter.shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setPortletRegistrationFilterWriter:");
        throwable.printStackTrace();
      }
      
      // Handle the getPortletRegistrationFilter() method
      try {
        // Hidden getter for the registration filter. It is a separate entry from the writer's
        // getter because the names, and so the signatures, differ.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getPortletRegistrationFilter",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getPortletRegistrationFilter:");
        throwable.printStackTrace();
      }
      
      // Handle the setPortletRegistrationFilter(PortletRegistrationFilter) method
      try {
        ParameterDescriptor pPortletRegistrationFilterParam = new ParameterDescriptor();
        pPortletRegistrationFilterParam.setName("pPortletRegistrationFilter");
        pPortletRegistrationFilterParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletRegistrationFilter.param0.shortDescription"));
        // Visible setter taking a PortletRegistrationFilter, with a param0 description and a
        // method description from the bundle.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setPortletRegistrationFilter",
                                                            new String[] { "atg.apache.wsrp4j.producer.provider.PortletRegistrationFilter"},
                                                            null),
                                         new ParameterDescriptor[] {pPortletRegistrationFilterParam});
        newMethod.setExpert(false);
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletRegistrationFilter.shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setPortletRegistrationFilter:");
        throwable.printStackTrace();
      }
      
      // Handle the getSessionHandler() method
      try {
        // Hidden getter for the session handler; no parameters and no description.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getSessionHandler",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getSessionHandler:");
        throwable.printStackTrace();
      }
      
      // Handle the setSessionHandler(SessionHandler) method
      try {
        ParameterDescriptor pSessionHandlerParam = new ParameterDescriptor();
        pSessionHandlerParam.setName("pSessionHandler");
        pSessionHandlerParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setSessionHandler.param0.shortDescription"));
        // Visible setter taking a SessionHandler; both of its bundle keys must exist for this
        // entry to be added.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setSessionHandler",
                                                            new String[] { "atg.apache.wsrp4j.producer.provider.SessionHandler"},
                                                            null),
                                         new ParameterDescriptor[] {pSessionHandlerParam});
        newMethod.setExpert(false);
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setSessionHandler.shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setSessionHandler:");
        throwable.printStackTrace();
      }
      
      // Handle the getURLComposer() method
      try {
        // Hidden getter for the URL composer; no parameters and no description.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getURLComposer",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getURLComposer:");
        throwable.printStackTrace();
      }
      
      // Handle the setURLComposer(URLComposer) method
      try {
        ParameterDescriptor pURLComposerParam = new ParameterDescriptor();
        pURLComposerParam.setName("pURLComposer");
        pURLComposerParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setURLComposer.param0.shortDescription"));
        // Visible setter taking a URLComposer, built with the same two bundle reads as the other
        // visible setters.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setURLComposer",
                                                            new String[] { "atg.apache.wsrp4j.producer.provider.URLComposer"},
                                                            null),
                                         new ParameterDescriptor[] {pURLComposerParam});
        newMethod.setExpert(false);
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setURLComposer.shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setURLComposer:");
        throwable.printStackTrace();
      }
      
      // Handle the getPortletContainer() method
      try {
        // Getter whose type comes from org.apache.pluto rather than the provider package; hidden
        // like the others.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "getPortletContainer",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.getPortletContainer:");
        throwable.printStackTrace();
      }
      
      // Handle the setPortletContainer(PortletContainer) method
      try {
        ParameterDescriptor pPortletContainerParam = new ParameterDescriptor();
        pPortletContainerParam.setName("pPortletContainer");
        pPortletContainerParam.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletContainer.param0.shortDescription"));
        // The only setter whose parameter type lies outside atg.apache.wsrp4j.producer.provider.
        // The type name must still match the declared parameter exactly for the lookup to succeed.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "setPortletContainer",
                                                            new String[] { "org.apache.pluto.PortletContainer"},
                                                            null),
                                         new ParameterDescriptor[] {pPortletContainerParam});
        newMethod.setExpert(false);
        newMethod.setHidden(false);
        newMethod.setShortDescription(mResourceBundle.getString("ATGProviderImpl.setPortletContainer.shortDescription"));
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.setPortletContainer:");
        throwable.printStackTrace();
      }
      
      // Handle the doStartService() method
      try {
        // Service lifecycle method with no parameters. It is listed for introspection but marked
        // hidden and reads no description.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "doStartService",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.doStartService:");
        throwable.printStackTrace();
      }
      
      // Handle the doStopService() method
      try {
        // Same as doStartService: no parameters, hidden, no description.
        newMethod = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                            "doStopService",
                                                            null,
                                                            null));
        newMethod.setExpert(false);
        newMethod.setHidden(true);
        methodList.put(methodSignature(newMethod.getMethod()), newMethod);
      } catch (Throwable throwable) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.doStopService:");
        throwable.printStackTrace();
      }
      
      
      // Runs once all twenty blocks have finished, whatever their outcome. The merge receives the
      // class, the shared instance and the map, and its result, not the local map, becomes the
      // cache. Entries dropped above are not in the map it receives.
      methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.service.impl.ATGProviderImpl.class,beanInfo,methodList);
        
    }
        
    /**
     * Builds nine read/write properties, each paired from its getter and setter. All of them are
     * visible, unbound and unconstrained, with no custom editor, and each is keyed by its property
     * name. As with the methods, every property has its own try block, and the map goes to the
     * inherited merge whose result is cached.
     */
    private void generatePropertyDescriptorData() {
      // Needed before the getString calls below. Here every block reads a description, so without
      // the bundle all nine properties would fail.
      ATGProviderImplBeanInfo beanInfo = getATGProviderImplBeanInfo();   
      // Keyed by property name, so a second descriptor with the same name would replace the first.
      ConcurrentHashMap propList  = new ConcurrentHashMap();
      PropertyDescriptor newProperty;
      
      // Handle the portletInvoker property
      try {
        // The getter is resolved with no parameters and the property type as the fourth argument;
        // the setter is resolved with that type as its one parameter and "void" as the fourth
        // argument. PropertyDescriptor(String, Method, Method) throws IntrospectionException when
        // the read and write method types do not agree, and the catch below reports it.
        newProperty = new PropertyDescriptor("portletInvoker",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getPortletInvoker",
                                                                null,
                                                                "atg.apache.wsrp4j.producer.provider.PortletInvoker"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setPortletInvoker",
                                                                new String[] { "atg.apache.wsrp4j.producer.provider.PortletInvoker"},
                                                                "void"));
        // Neither bound nor constrained, so tools should not expect property change or vetoable
        // change events for this property.
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        // No explicit editor class, so tools fall back to their own lookup by property type.
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        // Visible even though its getter is hidden as a method descriptor, because method
        // visibility and property visibility are set separately.
        newProperty.setHidden(false);
        // Property keys take the form ATGProviderImpl.<propertyName>.shortDescription, without the
        // method name.
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.portletInvoker.shortDescription"));
        // getName returns the name passed to the constructor, so this key is "portletInvoker".
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        // As with the methods, a failure here is printed and only this property is missing from
        // the map.
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.portletInvoker:");
        throwable.printStackTrace();
      }
      
      // Handle the portletStateManager property
      try {
        newProperty = new PropertyDescriptor("portletStateManager",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getPortletStateManager",
                                                                null,
                                                                "atg.apache.wsrp4j.producer.provider.PortletStateManager"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setPortletStateManager",
                                                                new String[] { "atg.apache.wsrp4j.producer.provider.PortletStateManager"},
                                                                "void"));
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        newProperty.setHidden(false);
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.portletStateManager.shortDescription"));
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.portletStateManager:");
        throwable.printStackTrace();
      }
      
      // Handle the URLComposer property
      try {
        // The name begins with two capitals, so it stays "URLComposer" rather than being
        // lowercased. Under the JavaBeans decapitalize rule, getURLComposer maps to this same
        // name, because "URLComposer" has both of its first two letters uppercase.
        newProperty = new PropertyDescriptor("URLComposer",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getURLComposer",
                                                                null,
                                                                "atg.apache.wsrp4j.producer.provider.URLComposer"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setURLComposer",
                                                                new String[] { "atg.apache.wsrp4j.producer.provider.URLComposer"},
                                                                "void"));
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        newProperty.setHidden(false);
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.URLComposer.shortDescription"));
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.URLComposer:");
        throwable.printStackTrace();
      }
      
      // Handle the portletPool property
      try {
        // Pairs a visible getter with a setter that the method descriptors mark hidden; the
        // property itself is visible.
        newProperty = new PropertyDescriptor("portletPool",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getPortletPool",
                                                                null,
                                                                "atg.apache.wsrp4j.producer.provider.PortletPool"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setPortletPool",
                                                                new String[] { "atg.apache.wsrp4j.producer.provider.PortletPool"},
                                                                "void"));
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        newProperty.setHidden(false);
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.portletPool.shortDescription"));
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.portletPool:");
        throwable.printStackTrace();
      }
      
      // Handle the sessionHandler property
      try {
        // The getter and setter are resolved again by name here, independently of the method
        // descriptors built earlier.
        newProperty = new PropertyDescriptor("sessionHandler",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getSessionHandler",
                                                                null,
                                                                "atg.apache.wsrp4j.producer.provider.SessionHandler"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setSessionHandler",
                                                                new String[] { "atg.apache.wsrp4j.producer.provider.SessionHandler"},
                                                                "void"));
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        newProperty.setHidden(false);
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.sessionHandler.shortDescription"));
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.sessionHandler:");
        throwable.printStackTrace();
      }
      
      // Handle the portletRegistrationFilterWriter property
      try {
        // Keyed "portletRegistrationFilterWriter", a distinct map key from the next property even
        // though the names share a prefix.
        newProperty = new PropertyDescriptor("portletRegistrationFilterWriter",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getPortletRegistrationFilterWriter",
                                                                null,
                                                                "atg.apache.wsrp4j.producer.provider.PortletRegistrationFilterWriter"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setPortletRegistrationFilterWriter",
                                                                new String[] { "atg.apache.wsrp4j.producer.provider.PortletRegistrationFilterWriter"},
                                                                "void"));
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        newProperty.setHidden(false);
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.portletRegistrationFilterWriter.shortDescription" ));
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.portletRegistrationFilterWriter:");
        throwable.printStackTrace();
      }
      
      // Handle the portletRegistrationFilter property
      try {
        // Built the same way as the writer property, with both accessors typed as
        // PortletRegistrationFilter.
        newProperty = new PropertyDescriptor("portletRegistrationFilter",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getPortletRegistrationFilter",
                                                                null,
                                                                "atg.apache.wsrp4j.producer.provider.PortletRegistrationFilter"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setPortletRegistrationFilter",
                                                                new String[] { "atg.apache.wsrp4j.producer.provider.PortletRegistrationFilter"},
                                                                "void"));
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        newProperty.setHidden(false);
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.portletRegistrationFilter.shortDescription" ));
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.portletRegistrationFilter:");
        throwable.printStackTrace();
      }
      
      // Handle the descriptionHandler property
      try {
        // The getter of this property is hidden as a method descriptor, but the property is still
        // visible.
        newProperty = new PropertyDescriptor("descriptionHandler",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getDescriptionHandler",
                                                                null,
                                                                "atg.apache.wsrp4j.producer.provider.DescriptionHandler"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setDescriptionHandler",
                                                                new String[] { "atg.apache.wsrp4j.producer.provider.DescriptionHandler"},
                                                                "void"));
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        newProperty.setHidden(false);
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.descriptionHandler.shortDescription"));
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.descriptionHandler:");
        throwable.printStackTrace();
      }
      // Builds the portletContainer property, the only one whose getter and setter are typed with
      // org.apache.pluto.PortletContainer.
      try {
        // Resolves both accessors by the pluto type name; a mismatch with the declared types makes
        // the constructor or the lookup throw, and only this property is dropped.
        newProperty = new PropertyDescriptor("portletContainer",
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "getPortletContainer",
                                                                null,
                                                                "org.apache.pluto.PortletContainer"),
                                             methodReferenceFor(atg.wsrp.producer.service.impl.ATGProviderImpl.class,
                                                                "setPortletContainer",
                                                                new String[] { "org.apache.pluto.PortletContainer"},
                                                                "void"));
        newProperty.setBound(false);
        newProperty.setConstrained(false);      
        newProperty.setPropertyEditorClass(null);
        newProperty.setExpert(false);
        newProperty.setHidden(false);
        newProperty.setShortDescription(mResourceBundle.getString("ATGProviderImpl.portletContainer.shortDescription"));
        propList.put(newProperty.getName(), newProperty);
      } catch (Throwable throwable) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.service.impl.ATGProviderImpl.portletContainer:");
        throwable.printStackTrace();
      }
      
      // The merged result replaces any previous cache. A property dropped above is not in the map
      // the merge receives.
      propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.service.impl.ATGProviderImpl.class,beanInfo,propList);
        
    }
     
    /**
     * Returns the cached descriptor, building it only while the static field is null.
     */
    public BeanDescriptor getBeanDescriptor() {
      if (beanDescriptor == null) {
        generateBeanDescriptorData();
      }
      return beanDescriptor;
    }
    
    /**
     * Replaces the shared descriptor for every instance. Passing null makes the next
     * getBeanDescriptor call rebuild it.
     */
    public void setBeanDescriptor(BeanDescriptor newBeanDescriptor) {
      beanDescriptor=newBeanDescriptor;
    }
    
    /**
     * An empty array from the merge is non-null, so it is cached and not rebuilt. Only a null
     * result would trigger another build on the next call.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
      if (eventSetDescriptors == null) {
        generateEventSetDescriptorData();
      }
      return eventSetDescriptors;
    }

    /**
     * Overwrites the shared event cache. Null forces a rebuild on the next getEventSetDescriptors
     * call.
     */
    public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors) {
      eventSetDescriptors=newEventSetDescriptors;
    }

    /**
     * The first call builds the twenty method descriptors and merges them. Later calls return the
     * same array object, so a caller that changes its elements changes them for every user of this
     * class.
     */
    public MethodDescriptor[] getMethodDescriptors() {
      if (methodDescriptors == null) {
        generateMethodDescriptorData();
      }
      return methodDescriptors;
    }
    
    /**
     * Overwrites the shared method cache. Null forces a rebuild on the next getMethodDescriptors
     * call.
     */
    public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors) {
      methodDescriptors = newMethodDescriptors;
    }

    /**
     * The first call builds the nine properties. Like the other getters, it returns the static
     * array itself, not a copy.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
      if (propertyDescriptors == null) {
        generatePropertyDescriptorData();
      }
      return propertyDescriptors;
    }

    /**
     * Overwrites the shared property cache. Null forces a rebuild on the next
     * getPropertyDescriptors call.
     */
    public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors) {
      propertyDescriptors = newPropertyDescriptors;
    }

}

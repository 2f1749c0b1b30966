/*
 * Supplies JavaBeans introspection data for ProducerPersistenceManagerImpl. It covers a bean
 * descriptor whose description and icon come from a resource bundle, one hidden event set for
 * producer cache events, a table of method descriptors and a single visible producerRepository
 * property. Each public getter checks its static field and, when that field is null, runs the
 * matching generate method. That method builds descriptors locally, passes them with the bean
 * class to an inherited merge helper, and caches the merged result. Every generate method first
 * calls the instance accessor, which loads the shared bundle before any getString lookup. All
 * descriptors live in static fields, so every instance of this class reads and overwrites the same
 * data.
 */
package atg.wsrp.producer.persistence;

import atg.beaninfo.GeneratedBeanInfo;
import atg.wsrp.producer.event.ProducerCacheEventListener;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This is the BeanInfo class for the corresponding bean.  The BeanInfo class provides
 * information about the bean's properties, methods, and events and other information.
 */

public class ProducerPersistenceManagerImplBeanInfo
  extends GeneratedBeanInfo
{

    //-------------------------------------
    /** Class version string */              
    public static String beanInfoGeneratorVersion = "$Id$";//$NON-NLS-1$
    //-------------------------------------
    /** Beaninfo */
    static ProducerPersistenceManagerImplBeanInfo mBeanInfo;
    /**
     * Static and shared by every instance. A null value means the descriptor has not been built
     * yet, and getBeanDescriptor then calls generateBeanDescriptorData.
     */
    static BeanDescriptor beanDescriptor;
    /**
     * Holds the merged event set array. It stays null until getEventSetDescriptors first runs
     * generateEventSetDescriptorData, or until a caller sets it.
     */
    static EventSetDescriptor[] eventSetDescriptors;
    /**
     * Holds the merged method descriptor array. It is filled lazily by
     * generateMethodDescriptorData, and every getString lookup in that method depends on the
     * bundle already being loaded.
     */
    static MethodDescriptor[] methodDescriptors;
    /**
     * Holds the merged property descriptor array. Only one property is described locally; any
     * other entries come from the merge step.
     */
    static PropertyDescriptor[] propertyDescriptors;
    /**
     * Loaded once by _initResourceBundle. Every generate method reads it directly after calling
     * the accessor, so it must be non-null before the first getString call.
     */
    static ResourceBundle mResourceBundle;

    /**
     * Initialize the resource bundle, loading it on the first call. 
     *  
     * @return the resource bundle
     */
    private static synchronized ResourceBundle 
      _initResourceBundle() {
        // The method is static synchronized, so concurrent first callers lock on the class and
        // only one of them performs the lookup. If getBundle throws MissingResourceException, the
        // field stays null and the next call tries the lookup again.
        if (mResourceBundle == null) {
          mResourceBundle = 
          ResourceBundle.getBundle("atg.wsrp.producer.persistence.PersistenceBeanInfoResources");//$NON-NLS-1$
        }
        // Returns the cached bundle. Callers in this class ignore the return value and read
        // mResourceBundle instead.
        return mResourceBundle;
    }

    /**
     * If a BeanInfo is already generated, return it; otherwise, generate
     * and return it.
     * @return the BeanInfo object
     */
    private ProducerPersistenceManagerImplBeanInfo
      getProducerPersistenceManagerImplBeanInfo()
    {
      // This call matters for its side effect. Each generate method reaches the bundle only
      // through this accessor, so removing the call would leave mResourceBundle null at its first
      // getString use and throw a NullPointerException.
      _initResourceBundle();

      // The cached object is a separate instance stored in a static field. It is the target handed
      // to the merge helpers and to setBeanDescriptor, not necessarily the instance whose getter
      // started generation.
      if (mBeanInfo == null) 
        {
          mBeanInfo = new ProducerPersistenceManagerImplBeanInfo();
        }

      // Repeated calls return the same cached instance once it has been created.
      return mBeanInfo;
    }

    /**
     * Generate the BeanDescriptor data.
     */
    private void
      generateBeanDescriptorData()
    {
      // Obtained before any bundle lookup so the resource bundle is loaded. The instance is also
      // the target of the setter and merge calls below.
      ProducerPersistenceManagerImplBeanInfo beanInfo = 
         getProducerPersistenceManagerImplBeanInfo();

      // Assigned to the static field straight away. If a later lookup in this method throws,
      // getBeanDescriptor afterwards finds a non-null descriptor and will not build it again.
      beanDescriptor = new BeanDescriptor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class);
      // Neither expert nor hidden, so introspecting tools treat the bean as an ordinary, visible
      // component.
      beanDescriptor.setExpert(false);
      beanDescriptor.setHidden(false);
      
      // This lookup is outside any try block. A missing key throws MissingResourceException out of
      // getBeanDescriptor and leaves beanDescriptor without its description, icon and merge step.
      beanDescriptor.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.shortDescription"));//$NON-NLS-1$
      
      // The icon is stored as a named attribute under the key "icon" rather than returned through
      // BeanInfo.getIcon. Its value is whatever string the bundle holds for that key.
      beanDescriptor.setValue("icon", mResourceBundle.getString("ProducerPersistenceManagerImpl.icon"));//$NON-NLS-1$
      
      // setBeanDescriptor writes the same static field, so this stores the descriptor that was
      // just built once more before the merge step runs.
      beanInfo.setBeanDescriptor(beanDescriptor);

      // Runs last so the inherited merge helper sees the finished descriptor. It receives both the
      // bean class and the cached instance.
      mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, beanInfo);
    }

    /**
     * Generate the EventSetDescriptor data.  Each event set will have its
     * EventSetDescriptor information filled in separately. 
     */
    private void
      generateEventSetDescriptorData()
    {
      ProducerPersistenceManagerImplBeanInfo beanInfo = getProducerPersistenceManagerImplBeanInfo();
      // Keyed by event set name, so a second descriptor with the same name would replace the
      // first. The map goes to the merge helper rather than being turned into an array here.
      ConcurrentHashMap events =
        new ConcurrentHashMap();
      EventSetDescriptor esd;

      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.producerCacheEvent */
      try {
        // Declares one event set, producerCacheEvent, with ProducerCacheEventListener as its
        // listener type. The empty array lists no listener methods, and the last two arguments
        // name the registration methods on the bean class. If those cannot be found, the standard
        // constructor throws IntrospectionException, which lands in the catch below.
        esd = new EventSetDescriptor(
          atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
          "producerCacheEvent", 
          ProducerCacheEventListener.class,
          new String[] {}, "addProducerCacheEventListener", "removeProducerCacheEventListener");//$NON-NLS-1$ //$NON-NLS-2$
        esd.setExpert(false);
        // Hidden but not expert. The add and remove listener methods are also marked hidden in
        // generateMethodDescriptorData.
        esd.setHidden(true);
        events.put(esd.getName(), esd);
      } catch (Throwable t) {
        // Errors are printed and swallowed, so a failure leaves the map empty. The merge below
        // still runs and getEventSetDescriptors still returns an array.
        System.err.println("Error adding event descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.producerCacheEvent:");//$NON-NLS-1$
        t.printStackTrace();
      }

      // The merged array, not the local map, becomes the cached value returned by
      // getEventSetDescriptors from now on.
      eventSetDescriptors = mergeSuperclassEventSetBeanInfos(
         atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
         beanInfo, events);
    }

    /**
     * Generate the MethodDescriptor data.  Each method will have its
     * MethodDescriptor data filled in 
     */
    private void
      generateMethodDescriptorData()
    {
      ProducerPersistenceManagerImplBeanInfo beanInfo = getProducerPersistenceManagerImplBeanInfo();
      // Keyed by method signature rather than name. Overloads with different parameter lists
      // therefore keep separate entries, while a repeated signature overwrites the earlier
      // descriptor.
      ConcurrentHashMap methodList =
        new ConcurrentHashMap();
      MethodDescriptor md;

      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.getProducerRepository() */
      try {
        // Both the parameter type list and the return type are passed as null for this no-argument
        // getter. No ParameterDescriptor array or short description is attached.
        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
	  "getProducerRepository", null, null));//$NON-NLS-1$
        md.setExpert(false);
        // Hidden, while the producerRepository property that uses this getter is left visible in
        // generatePropertyDescriptorData.
        md.setHidden(true);
        // The map key comes from the resolved Method. If resolution throws, control jumps to the
        // catch before anything is added to the map.
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        // Each method block has its own catch, so a method that cannot be resolved is reported on
        // standard error and skipped while the remaining blocks still run.
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.getProducerRepository:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.setProducerRepository(atg.repository.MutableRepository) */
      try {
        // ParameterDescriptors must be listed in the same order as the type-name array passed
        // below. Here pd0 describes the single MutableRepository argument.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pProducerRepository");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.setProducerRepository.param0.shortDescription"));//$NON-NLS-1$

        // Type names are fully qualified strings, so a misspelled or renamed type fails only at
        // run time, inside this try block.
        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "setProducerRepository", 
           new String[] {
              "atg.repository.MutableRepository"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        // The only method descriptor in this method that is left visible and given a short
        // description; all the others are hidden.
        md.setHidden(false);
        md.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.setProducerRepository.shortDescription"));//$NON-NLS-1$
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.setProducerRepository:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.addProducerCacheEventListener(atg.wsrp.producer.event.ProducerCacheEventListener) */
      try {
        // The parameter name is shared with the remove block below, and each block reads its own
        // description key from the bundle.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pProducerCacheEventListener");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.addProducerCacheEventListener.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "addProducerCacheEventListener", 
           new String[] {
              "atg.wsrp.producer.event.ProducerCacheEventListener"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        // Hidden, like the event set that names this method as its add method.
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.addProducerCacheEventListener:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.removeProducerCacheEventListener(atg.wsrp.producer.event.ProducerCacheEventListener) */
      try {
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pProducerCacheEventListener");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.removeProducerCacheEventListener.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "removeProducerCacheEventListener", 
           new String[] {
              "atg.wsrp.producer.event.ProducerCacheEventListener"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        // Hidden, matching the add method. The event set descriptor names this method as its
        // remove method.
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.removeProducerCacheEventListener:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findRegistration(java.lang.String) */
      try {
        // The handle is the only argument, so one ParameterDescriptor matches the one-element type
        // list.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pRegistrationHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.findRegistration.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "findRegistration", 
           new String[] {
              "java.lang.String"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findRegistration:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findAllRegistration() */
      try {
        // A no-argument lookup, described like the getter with null parameter and return types.
        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
	  "findAllRegistration", null, null));//$NON-NLS-1$
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findAllRegistration:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.addRegistration(java.lang.String,atg.wsrp.producer.Registration) */
      try {
        // Two-argument methods need two ParameterDescriptors: pd0 for the String handle and pd1
        // for the Registration. Swapping them, or the type names, would attach each description to
        // the wrong argument.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pRegistrationHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.addRegistration.param0.shortDescription"));//$NON-NLS-1$
        ParameterDescriptor pd1 = 
          new ParameterDescriptor();
        pd1.setName("pRegistration");//$NON-NLS-1$
        pd1.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.addRegistration.param1.shortDescription"));//$NON-NLS-1$

        // The type array holds java.lang.String then atg.wsrp.producer.Registration, which must
        // stay in step with pd0 and pd1 in the descriptor array.
        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "addRegistration", 
           new String[] {
              "java.lang.String",
              "atg.wsrp.producer.Registration"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0,
                                                           pd1});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.addRegistration:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.updateRegistration(java.lang.String,atg.wsrp.producer.Registration) */
      try {
        // Same shape as addRegistration, but each description comes from updateRegistration's own
        // bundle keys.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pRegistrationHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.updateRegistration.param0.shortDescription"));//$NON-NLS-1$
        ParameterDescriptor pd1 = 
          new ParameterDescriptor();
        pd1.setName("pRegistration");//$NON-NLS-1$
        pd1.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.updateRegistration.param1.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "updateRegistration", 
           new String[] {
              "java.lang.String",
              "atg.wsrp.producer.Registration"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0,
                                                           pd1});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.updateRegistration:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.updateRegistrationLastActivity(java.lang.String,java.util.Date) */
      try {
        // The second argument is a java.util.Date named pLastActivityTime, described by pd1.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pRegistrationHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.updateRegistrationLastActivity.param0.shortDescription"));//$NON-NLS-1$
        ParameterDescriptor pd1 = 
          new ParameterDescriptor();
        pd1.setName("pLastActivityTime");//$NON-NLS-1$
        pd1.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.updateRegistrationLastActivity.param1.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "updateRegistrationLastActivity", 
           new String[] {
              "java.lang.String",
              "java.util.Date"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0,
                                                           pd1});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.updateRegistrationLastActivity:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.removeRegistration(java.lang.String) */
      try {
        // Takes only the registration handle. The method is hidden, like the other registration
        // methods.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pRegistrationHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.removeRegistration.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "removeRegistration", 
           new String[] {
              "java.lang.String"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.removeRegistration:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findRegistrationContact(java.lang.String) */
      try {
        // A single String handle argument. A missing bundle key for its description skips just
        // this descriptor.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pRegistrationHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.findRegistrationContact.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "findRegistrationContact", 
           new String[] {
              "java.lang.String"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findRegistrationContact:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findServiceDescription() */
      try {
        // No arguments, so only the class and method name identify it.
        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
	  "findServiceDescription", null, null));//$NON-NLS-1$
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findServiceDescription:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.addServiceDescription(oasis.names.tc.wsrp.v1.types.ServiceDescription) */
      try {
        // The argument type is the WSRP v1 ServiceDescription class, which must be loadable when
        // the method is resolved.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pServiceDescription");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.addServiceDescription.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "addServiceDescription", 
           new String[] {
              "oasis.names.tc.wsrp.v1.types.ServiceDescription"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.addServiceDescription:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.updateServiceDescription(oasis.names.tc.wsrp.v1.types.ServiceDescription) */
      try {
        // Same argument type as addServiceDescription, but its description comes from the update
        // bundle key.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pServiceDescription");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.updateServiceDescription.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "updateServiceDescription", 
           new String[] {
              "oasis.names.tc.wsrp.v1.types.ServiceDescription"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.updateServiceDescription:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findPortletDescription(java.lang.String) */
      try {
        // Takes a portlet handle string, named pPortletHandle like the two remove methods below.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pPortletHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.findPortletDescription.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "findPortletDescription", 
           new String[] {
              "java.lang.String"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.findPortletDescription:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.addPortletDescription(oasis.names.tc.wsrp.v1.types.PortletDescription) */
      try {
        // Takes a PortletDescription from the WSRP v1 types package as its only argument.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pPortletDescription");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.addPortletDescription.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "addPortletDescription", 
           new String[] {
              "oasis.names.tc.wsrp.v1.types.PortletDescription"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.addPortletDescription:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.removePortletDescription(java.lang.String) */
      try {
        // Removes by portlet handle. The next block describes a separate method with the same
        // single String parameter.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pPortletHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.removePortletDescription.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "removePortletDescription", 
           new String[] {
              "java.lang.String"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.removePortletDescription:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.removeClonedPortletDescription(java.lang.String) */
      try {
        // The same one-String shape as removePortletDescription. The two entries differ in method
        // name, so their signature keys differ as well.
        ParameterDescriptor pd0 = 
          new ParameterDescriptor();
        pd0.setName("pPortletHandle");//$NON-NLS-1$
        pd0.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.removeClonedPortletDescription.param0.shortDescription"));//$NON-NLS-1$

        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
           "removeClonedPortletDescription", 
           new String[] {
              "java.lang.String"}, 
             null), 
           				                                new ParameterDescriptor[] {
                                                           pd0});
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.removeClonedPortletDescription:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.doStartService() */
      try {
        // A no-argument lifecycle method, hidden like the rest.
        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
	  "doStartService", null, null));//$NON-NLS-1$
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.doStartService:");//$NON-NLS-1$
        t.printStackTrace();
      }
      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.doStopService() */
      try {
        // The counterpart of doStartService, described the same way.
        md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
	  "doStopService", null, null));//$NON-NLS-1$
        md.setExpert(false);
        md.setHidden(true);
        methodList.put(methodSignature(md.getMethod()), md);
      } catch (Throwable t) {
        System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.doStopService:");//$NON-NLS-1$
        t.printStackTrace();
      }

      // The merged array is cached in the static field, and getMethodDescriptors returns it on
      // every later call.
      methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, beanInfo, methodList);
    }

    /**
     * Generate the PropertyDescriptor data.  Each bean property will have its
     * PropertyDescriptor information filled in separately. 
     */
    private void
      generatePropertyDescriptorData()
    {
      ProducerPersistenceManagerImplBeanInfo beanInfo = getProducerPersistenceManagerImplBeanInfo();
      // Keyed by property name, so only one descriptor per name can reach the merge step.
      ConcurrentHashMap propList =
        new ConcurrentHashMap();
      PropertyDescriptor pd;

      /* atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.producerRepository */
      try {
        // The getter reference names MutableRepository as its return type, and the setter takes
        // one MutableRepository and returns void. The standard constructor throws
        // IntrospectionException if the two methods disagree, and the catch reports it.
        pd = new PropertyDescriptor(
           "producerRepository", 
           methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
              "getProducerRepository", 
              null, 
              "atg.repository.MutableRepository"), //$NON-NLS-1$
           methodReferenceFor(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, 
              "setProducerRepository", 
              new String[] {
                 "atg.repository.MutableRepository"}, //$NON-NLS-1$
            "void")); //$NON-NLS-1$
        // Neither bound nor constrained, so tools should not expect property change or vetoable
        // change events for this property.
        pd.setBound(false);
        pd.setConstrained(false);
        // No custom editor class is registered for this property.
        pd.setPropertyEditorClass(null);
        pd.setExpert(false);
        // Visible and not expert, unlike the hidden getter and setter method descriptors built
        // earlier.
        pd.setHidden(false);
        pd.setShortDescription(mResourceBundle.getString("ProducerPersistenceManagerImpl.producerRepository.shortDescription"));//$NON-NLS-1$
        // Only reached when the descriptor and its bundle lookup both succeed. Otherwise the map
        // stays empty and only the merge runs.
        propList.put(pd.getName(), pd);
      } catch (Throwable t) {
        System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.producerRepository:");//$NON-NLS-1$
        t.printStackTrace();
      }

      // Stores the merged array in the shared static field that getPropertyDescriptors returns.
      propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.persistence.ProducerPersistenceManagerImpl.class, beanInfo, propList);
    }

    /**
     * Retrieve the BeanDescriptor that the Introspector should use.
     * @return this bean's BeanDescriptor
     */
    public BeanDescriptor
      getBeanDescriptor() {
        // Builds the descriptor on the first call and afterwards returns the cached static value.
        // That value may be incomplete if an earlier build threw partway through.
        if (beanDescriptor == null) generateBeanDescriptorData();
        return beanDescriptor;
    }

    /**
     * Set the BeanDescriptor that the Introspector should use.
     * @param bd the BeanDescriptor to use.
     */
    public void
      setBeanDescriptor(BeanDescriptor bd) {
        // Writes the shared static field, so the new value replaces the descriptor for every
        // instance. Setting null makes the next getBeanDescriptor call rebuild it.
        beanDescriptor = bd;
    }




    /**
     * Retrieve the EventSetDescriptors that the Introspector should use.
     * @return this bean's EventSetDescriptors
     */
    public EventSetDescriptor[]
      getEventSetDescriptors() {
        // Builds and merges on the first call, then returns the same static array reference on
        // later calls.
        if (eventSetDescriptors == null) generateEventSetDescriptorData();
        return eventSetDescriptors;
    }

    /**
     * Set the EventSetDescriptors that the Introspector should use.
     * @param esd the EventSetDescriptors to use.
     */
    public void
      setEventSetDescriptors(EventSetDescriptor[] esd) {
        // Replaces the event sets for all instances. Passing null triggers a fresh generation on
        // the next get.
        eventSetDescriptors = esd;
    }




    /**
     * Retrieve the MethodDescriptors that the Introspector should use.
     * @return this bean's MethodDescriptors
     */
    public MethodDescriptor[]
      getMethodDescriptors() {
        // Builds the method table on the first call. Methods whose descriptors failed to build are
        // absent from the result.
        if (methodDescriptors == null) generateMethodDescriptorData();
        return methodDescriptors;
    }

    /**
     * Set the MethodDescriptors that the Introspector should use.
     * @param md the MethodDescriptors to use.
     */
    public void
      setMethodDescriptors(MethodDescriptor[] md) {
        // Overwrites the shared array. Passing null makes getMethodDescriptors resolve every
        // method again.
        methodDescriptors = md;
    }




    /**
     * Retrieve the PropertyDescriptors that the Introspector should use.
     * @return this bean's PropertyDescriptors
     */
    public PropertyDescriptor[]
      getPropertyDescriptors() {
        // Builds the producerRepository descriptor and merges it on the first call, then returns
        // the cached array.
        if (propertyDescriptors == null) generatePropertyDescriptorData();
        return propertyDescriptors;
    }

    /**
     * Set the PropertyDescriptors that the Introspector should use.
     * @param pd the PropertyDescriptors to use.
     */
    public void
      setPropertyDescriptors(PropertyDescriptor[] pd) {
        // Replaces the property array for every instance. Passing null causes regeneration on the
        // next getPropertyDescriptors call.
        propertyDescriptors = pd;
    }
}

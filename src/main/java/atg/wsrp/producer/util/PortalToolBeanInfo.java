/*
 * Supplies JavaBeans introspection data for PortalTool by building descriptors lazily and caching
 * them in static fields shared by every instance. Each public getter checks its cached field and,
 * when it is null, runs the matching generate method. That method loads the resource bundle,
 * fetches the shared singleton instance, builds its own entries and hands them to a superclass
 * merge helper, whose result becomes the cached value. Method descriptors are built one per try
 * block, so a missing method or text key drops only that entry. Setters replace the cached values
 * directly, and setting null makes the next get rebuild.
 */
package atg.wsrp.producer.util;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This is the generated bean info class for atg.wsrp.producer.util.PortalTool
 * 
 */

public class PortalToolBeanInfo extends GeneratedBeanInfo {
	public static String beanInfoGeneratorVersion = "$Id$";

	/**
	 * Lazily created singleton returned by getPortalToolBeanInfo; the generate methods register
	 * their results on it rather than on the instance being asked.
	 */
	static PortalToolBeanInfo mBeanInfo;

	/**
	 * The four descriptor caches are static, so one generation serves every instance; each stays
	 * null until its getter first runs or a setter assigns it.
	 */
	static BeanDescriptor beanDescriptor;
	static EventSetDescriptor eventSetDescriptors[];
	static MethodDescriptor methodDescriptors[];
	static PropertyDescriptor propertyDescriptors[];

	/**
	 * Loaded once by _initResourceBundle and then read directly by the generate methods, which
	 * works because each of them calls getPortalToolBeanInfo before its first getString.
	 */
	static ResourceBundle mResourceBundle;

	private static synchronized ResourceBundle _initResourceBundle() {

		// The method is synchronized on the class, so concurrent first calls load the bundle only
		// once; ResourceBundle.getBundle throws MissingResourceException if the bundle cannot be
		// found.
		if (mResourceBundle == null) {

			mResourceBundle = ResourceBundle.getBundle("atg.wsrp.producer.util.UtilBeanInfoResources");

		}
		return mResourceBundle;

	}

	/**
	 * Loads the bundle before anything else so callers can use mResourceBundle right after this
	 * returns; the first call creates the shared instance and later calls return the same one.
	 */
	private PortalToolBeanInfo getPortalToolBeanInfo() {
		_initResourceBundle();
		if (mBeanInfo == null)
			mBeanInfo = new PortalToolBeanInfo();
		return mBeanInfo;
	}

	private void generateBeanDescriptorData() {
		PortalToolBeanInfo beanInfo = getPortalToolBeanInfo();
		beanDescriptor = new BeanDescriptor(atg.wsrp.producer.util.PortalTool.class);
		beanDescriptor.setExpert(false);
		beanDescriptor.setHidden(false);
		// getString throws MissingResourceException for an absent key and nothing here catches it,
		// so the exception propagates out of getBeanDescriptor while beanDescriptor already holds
		// the partly filled descriptor assigned above, which later calls then return without
		// regenerating.
		beanDescriptor.setShortDescription(mResourceBundle.getString("PortalTool.shortDescription"));

		beanDescriptor.setValue("icon", mResourceBundle.getString("PortalTool.icon"));

		// setBeanDescriptor writes the same static field already assigned above, so this step
		// leaves the cache unchanged before the singleton is passed to the merge helper.
		beanInfo.setBeanDescriptor(beanDescriptor);

		mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.util.PortalTool.class, beanInfo);

	}

	private void generateEventSetDescriptorData() {
		PortalToolBeanInfo beanInfo = getPortalToolBeanInfo();
		// Starts empty because no events are declared here; the cached array is whatever
		// mergeSuperclassEventSetBeanInfos returns for this empty map.
		ConcurrentHashMap events =  new ConcurrentHashMap();

		eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.wsrp.producer.util.PortalTool.class, beanInfo, events);

	}

	private void generateMethodDescriptorData() {
		PortalToolBeanInfo beanInfo = getPortalToolBeanInfo();

		// Collects this class's descriptors keyed by methodSignature; put replaces an existing
		// entry, so if two descriptors produced the same key only the later one would remain.
		ConcurrentHashMap methodList = new ConcurrentHashMap();

		MethodDescriptor method = null;
		// Reused across blocks but reassigned with a fresh ParameterDescriptor before each use, so
		// no name or description carries over from a previous entry.
		ParameterDescriptor parameter0 = null;
		ParameterDescriptor parameter1 = null;

		// Each descriptor has its own try block catching Throwable, so a failed lookup or missing
		// text key prints the method name and stack trace and skips only that entry; for example,
		// if the two-argument overload below could not be resolved, the other seven entries would
		// still be registered.
		try {

			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "findAllJSR168GearsInATGPortal", null,
					null));

			method.setExpert(false);
			// Every descriptor built here is marked hidden and not expert.
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.findAllJSR168GearsInATGPortal" + ":");
			t.printStackTrace();
		}

		try {

			parameter0 = new ParameterDescriptor();
			parameter0.setName("pPortalName");

			parameter0.setShortDescription(mResourceBundle.getString("PortalTool.findAllJSR168GearsInATGPortal(pPortalName).param0.shortDescription"));

			// The String array names parameter types by class name to select one overload of
			// findAllJSR168GearsInATGPortal; the zero, one and two argument forms are each
			// registered separately.
			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "findAllJSR168GearsInATGPortal",
					new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameter0 });

			method.setExpert(false);
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.findAllJSR168GearsInATGPortal" + ":");
			t.printStackTrace();
		}

		try {

			parameter0 = new ParameterDescriptor();
			parameter0.setName("pPortalName");

			// Text keys include the full parameter list, so each overload reads its own
			// descriptions even where parameter names repeat across overloads.
			parameter0.setShortDescription(mResourceBundle.getString("PortalTool.findAllJSR168GearsInATGPortal(pPortalName,pCommunityId).param0.shortDescription"));

			parameter1 = new ParameterDescriptor();
			parameter1.setName("pCommunityId");

			parameter1.setShortDescription(mResourceBundle.getString("PortalTool.findAllJSR168GearsInATGPortal(pPortalName,pCommunityId).param1.shortDescription"));

			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "findAllJSR168GearsInATGPortal",
					new String[] { "java.lang.String", "java.lang.String" }, null), new ParameterDescriptor[] { parameter0, parameter1 });

			method.setExpert(false);
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.findAllJSR168GearsInATGPortal" + ":");
			t.printStackTrace();
		}

		try {

			parameter0 = new ParameterDescriptor();
			parameter0.setName("pGearId");

			parameter0.setShortDescription(mResourceBundle.getString("PortalTool.findJSR168GearFromATGPortal(pGearId).param0.shortDescription"));

			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "findJSR168GearFromATGPortal",
					new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameter0 });

			method.setExpert(false);
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.findJSR168GearFromATGPortal" + ":");
			t.printStackTrace();
		}

		try {

			parameter0 = new ParameterDescriptor();
			parameter0.setName("pGearId");

			parameter0.setShortDescription(mResourceBundle.getString("PortalTool.findJSR168GearFromATGPortal(pGearId,pPortalName).param0.shortDescription"));

			parameter1 = new ParameterDescriptor();
			parameter1.setName("pPortalName");

			parameter1.setShortDescription(mResourceBundle.getString("PortalTool.findJSR168GearFromATGPortal(pGearId,pPortalName).param1.shortDescription"));

			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "findJSR168GearFromATGPortal",
					new String[] { "java.lang.String", "java.lang.String" }, null), new ParameterDescriptor[] { parameter0, parameter1 });

			method.setExpert(false);
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.findJSR168GearFromATGPortal" + ":");
			t.printStackTrace();
		}

		try {

			parameter0 = new ParameterDescriptor();
			parameter0.setName("pGearId");

			parameter0.setShortDescription(mResourceBundle.getString("PortalTool.findPortletEntityFromATGPortal(pGearId).param0.shortDescription"));

			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "findPortletEntityFromATGPortal",
					new String[] { "java.lang.String" }, null), new ParameterDescriptor[] { parameter0 });

			method.setExpert(false);
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.findPortletEntityFromATGPortal" + ":");
			t.printStackTrace();
		}

		try {

			parameter0 = new ParameterDescriptor();
			parameter0.setName("pGearId");

			parameter0.setShortDescription(mResourceBundle.getString("PortalTool.findPortletEntityFromATGPortal(pGearId,pPortalName).param0.shortDescription"));

			parameter1 = new ParameterDescriptor();
			parameter1.setName("pPortalName");

			parameter1.setShortDescription(mResourceBundle.getString("PortalTool.findPortletEntityFromATGPortal(pGearId,pPortalName).param1.shortDescription"));

			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "findPortletEntityFromATGPortal",
					new String[] { "java.lang.String", "java.lang.String" }, null), new ParameterDescriptor[] { parameter0, parameter1 });

			method.setExpert(false);
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.findPortletEntityFromATGPortal" + ":");
			t.printStackTrace();
		}

		try {

			// Passing null for the parameter types selects the no-argument form, as for the first
			// entry above.
			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "doStartService", null,
					null));

			method.setExpert(false);
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.doStartService" + ":");
			t.printStackTrace();
		}

		try {

			method = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.util.PortalTool.class, "doStopService", null,
					null));

			method.setExpert(false);
			method.setHidden(true);

			methodList.put(methodSignature(method.getMethod()), method);
		} catch (Throwable t) {
			System.err.println("Error adding method descriptor " + "atg.wsrp.producer.util.PortalTool.doStopService" + ":");
			t.printStackTrace();
		}

		// Runs after all try blocks, so it receives whichever entries succeeded, possibly none,
		// and its returned array becomes the cached methodDescriptors.
		methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.util.PortalTool.class, beanInfo, methodList);

	}

	private void generatePropertyDescriptorData() {

		PortalToolBeanInfo beanInfo = getPortalToolBeanInfo();
		// Left empty, so the property array is exactly what the superclass merge returns for this
		// map.
		ConcurrentHashMap propList = new ConcurrentHashMap();

		propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.util.PortalTool.class, beanInfo, propList);

	}

	/**
	 * Gets the bean descriptor for this bean.
	 * 
	 * @return BeanDescriptor
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Generation runs only while the field is null; once generated or set, the stored value is
		// returned as is.
		if (beanDescriptor == null) {
			generateBeanDescriptorData();
		}

		return beanDescriptor;
	}

	/**
	 * Sets the bean descriptor for this bean.
	 */
	public void setBeanDescriptor(BeanDescriptor newBeanDescriptor) {
		// Writes the shared static cache, so the new value is seen through every instance; passing
		// null makes the next getBeanDescriptor regenerate.
		beanDescriptor = newBeanDescriptor;
	}

	/**
	 * Gets an array of the event descriptors for this bean.
	 * 
	 * @return EventSetDescriptor[]
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		// An empty array returned by the merge is non-null and so is kept; only null triggers
		// another generation.
		if (eventSetDescriptors == null) {
			generateEventSetDescriptorData();
		}

		return eventSetDescriptors;
	}

	/**
	 * Sets an array of the event descriptors for this bean.
	 */
	public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors) {
		// Like the other setters, this replaces the cache for all instances at once.
		eventSetDescriptors = newEventSetDescriptors;
	}

	/**
	 * Gets an array of the method descriptors for this bean.
	 * 
	 * @return MethodDescriptor[]
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		// The first call builds all eight entries of this class in one pass and merges them.
		if (methodDescriptors == null) {
			generateMethodDescriptorData();
		}
		return methodDescriptors;
	}

	/**
	 * Sets an array of the method descriptors for this bean.
	 */
	public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors) {
		// Assigning an array here stops generateMethodDescriptorData from ever running while the
		// field stays non-null.
		methodDescriptors = newMethodDescriptors;

	}

	/**
	 * Gets an array of the property descriptors for this bean.
	 * 
	 * @return PropertyDescriptor[]
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Generation here adds nothing of its own, since the property map passed to the merge is
		// empty.
		if (propertyDescriptors == null) {
			generatePropertyDescriptorData();
		}
		return propertyDescriptors;
	}

	/**
	 * Sets an array of the Property descriptors for this bean.
	 */
	public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors) {
		// Passing null clears the shared cache so the next getPropertyDescriptors regenerates it.
		propertyDescriptors = newPropertyDescriptors;

	}

}

/*
 * Supplies JavaBeans introspection metadata for Contact: a bean descriptor, event sets, method
 * descriptors and property descriptors. Each public getter builds its array on first call by
 * running the matching generate method. For methods and properties, that generate method creates
 * descriptors for Contact's members, sets expert and hidden flags, reads short descriptions from a
 * resource bundle, collects the results in a map and passes the map to a mergeSuperclass helper
 * whose return value is stored. The descriptor arrays, the bundle and a singleton instance all
 * live in static fields, so every instance reads and fills the same data. Each generate method
 * fetches the singleton first, and that call is also what loads the bundle the description lookups
 * depend on.
 */
package atg.wsrp.producer.persistence.om;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The helpers called here without a qualifier (methodReferenceFor, methodSignature and the
 * mergeSuperclass family) are not declared in this class, so they come from GeneratedBeanInfo or
 * its ancestors.
 */
public class ContactBeanInfo extends GeneratedBeanInfo {

	
	/** Beaninfo generator Version ID */
	public static String beanInfoGeneratorVersion = "$Id$";
	
	
	
	/** The singleton class reference themselves */
	static ContactBeanInfo mBeanInfo;

	
	/** The singleton bean descriptor pattern for the Contact class. */
    static BeanDescriptor beanDescriptor; 
    
    /** The singleton event set descriptor pattern for the Contact class. */
    static EventSetDescriptor[] eventSetDescriptors;
    
    /** The singleton method descriptor pattern for the Contact class. */
    static MethodDescriptor[] methodDescriptors;
    
    /** The singleton property descriptor pattern for the Contact class. */
    static PropertyDescriptor[] propertyDescriptors;
    
    
	
	/** The message resource bundle reference */
	static ResourceBundle mResourceBundle;
	

	/**
	 * Initializes the bean's ResourceBundle.
	 * 
	 * @return Returns the initialized ResourceBundle
	 */
	private static synchronized ResourceBundle _initResourceBundle() {
		// Synchronized on the class, so concurrent first callers load the bundle only once. If the
		// bundle cannot be found, getBundle throws MissingResourceException, and because no caller
		// catches it, it propagates out through getContactBeanInfo and the public getter that
		// started the build.
		if (mResourceBundle == null) {
	                //  Use Default Locale		
           		mResourceBundle = ResourceBundle.getBundle( "atg.wsrp.producer.persistence.om.OmBeanInfoResources");
		}
		return mResourceBundle;
	}
	

	/**
	 * Manages the ContactBeanInfo singleton. If the singleton has not been created, create it and return.
	 * 
	 * @return The singleton ContactBeanInfo class reference
	 */
	private ContactBeanInfo getContactBeanInfo() {
		// Runs on every call, before the singleton check, so any generate method that starts here
		// can read mResourceBundle without its own null check.
		_initResourceBundle();
		
		// The first call creates a second instance and stores it; from then on every caller gets
		// that same stored object back, whichever instance the method is invoked on.
		if (mBeanInfo == null) {
			mBeanInfo = new ContactBeanInfo();
		}
		
		return mBeanInfo;
	}
	
	
	
	/**
	 * The local mBeanInfo shadows the static field of the same name but holds the same object,
	 * because it is taken from getContactBeanInfo.
	 */
	private void generateBeanDescriptorData() {
		// Merge superclass BeanInfo into my own
	    ContactBeanInfo mBeanInfo = getContactBeanInfo();
	    
	    atg.wsrp.producer.persistence.om.ContactBeanInfo.beanDescriptor = new BeanDescriptor(atg.wsrp.producer.persistence.om.Contact.class);
	    // setBeanDescriptor writes the same static field that was just assigned, so one descriptor
	    // is in place on the singleton before the merge call receives it.
	    mBeanInfo.setBeanDescriptor(atg.wsrp.producer.persistence.om.ContactBeanInfo.beanDescriptor);
	    
	    // Runs only after the descriptor has been stored; getBeanDescriptor then returns the
	    // static field as it stands once this call returns.
	    mergeSuperclassAttributeBeanInfos(atg.wsrp.producer.persistence.om.Contact.class, mBeanInfo);
	    
       
	}
	
	
	/**
	 * Contact contributes no event sets of its own: an empty map goes to the merge helper, and the
	 * helper's result alone becomes eventSetDescriptors.
	 */
	private void generateEventSetDescriptorData() {
		ContactBeanInfo mBeanInfo = getContactBeanInfo();
        ConcurrentHashMap eventHash = new ConcurrentHashMap();
		
		
        // If the merge returns null, the static field stays null, and every later
        // getEventSetDescriptors call runs this method again.
        atg.wsrp.producer.persistence.om.ContactBeanInfo.eventSetDescriptors = mergeSuperclassEventSetBeanInfos(atg.wsrp.producer.persistence.om.Contact.class, mBeanInfo, eventHash);
    
        
    }
	
	
	/**
	 * Registers descriptors for nineteen Contact methods in methodHash, then merges them with
	 * superclass data. Each method has its own try block catching Throwable. An exception while
	 * building one entry, such as MissingResourceException for an absent bundle key, is printed to
	 * System.err and drops only that entry. For example, if the getRepositoryId key were absent,
	 * the other eighteen entries would still reach the merge.
	 */
	private void generateMethodDescriptorData() {
		// Merge superclass BeanInfo into my own
	    ContactBeanInfo mBeanInfo = getContactBeanInfo();
	    // Keyed by methodSignature of the reflected Method rather than by name, so overloads of
	    // one name would get separate entries; a later put with an equal key replaces the earlier
	    // descriptor.
	    ConcurrentHashMap methodHash = new ConcurrentHashMap();
	    
	 
		 
		

        // Process method descriptor for isTransient in atg.wsrp.producer.persistence.om.Contact
        try {
            // Parameter types are passed as null for every method here that takes no arguments,
            // and as an array of type names for the ones that do; the fourth argument is null
            // throughout this section.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "isTransient", null, null));
            // Descriptors that are not hidden, like this one, get a short description from the
            // bundle. The hidden ones below skip that lookup, so they need no
            // Contact.<method>.shortDescription key.
            md.setExpert(false);
 			md.setHidden(false);
 					 
		   	// mResourceBundle is non-null here because getContactBeanInfo ran at the start of this
		   	// method.
		   	md.setShortDescription( mResourceBundle.getString("Contact.isTransient.shortDescription") );
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.isTransient:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getContextMemberships in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getContextMemberships", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getContextMemberships:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getRepositoryId in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getRepositoryId", null, null));
            md.setExpert(false);
 			md.setHidden(false);
 					 
		   	md.setShortDescription( mResourceBundle.getString("Contact.getRepositoryId.shortDescription") );
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getRepositoryId:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getPropertyValue in atg.wsrp.producer.persistence.om.Contact
        try {
            
	 		// Parameter descriptors are built before the method lookup, and their descriptions are
	 		// read even though the method itself is hidden.
	 		// Contact.getPropertyValue.param0.shortDescription must therefore exist, or the whole
	 		// entry is dropped.
	 		ParameterDescriptor pd0 = new ParameterDescriptor();		    
	    	pd0.setName("pPropertyName");
	    	pd0.setShortDescription( mResourceBundle.getString("Contact.getPropertyValue.param0.shortDescription") );
	 	    
            
             

            // The ParameterDescriptor array must line up by position with the parameter type
            // array; here the single String parameter maps to pd0.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getPropertyValue", new String[] {"java.lang.String"}, null), new ParameterDescriptor[] {pd0});
            md.setExpert(false);
 			md.setHidden(true);
 					 

        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getPropertyValue:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getRepository in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getRepository", null, null));
            // Expert but not hidden. getRepository and getItemDescriptor are the two methods
            // marked this way.
            md.setExpert(true);
 			md.setHidden(false);
 					 
		   	md.setShortDescription( mResourceBundle.getString("Contact.getRepository.shortDescription") );
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getRepository:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getItemDescriptor in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getItemDescriptor", null, null));
            md.setExpert(true);
 			md.setHidden(false);
 					 
		   	md.setShortDescription( mResourceBundle.getString("Contact.getItemDescriptor.shortDescription") );
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getItemDescriptor:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for setPropertyValue in atg.wsrp.producer.persistence.om.Contact
        try {
            
	 		ParameterDescriptor pd0 = new ParameterDescriptor();		    
	    	pd0.setName("pPropertyName");
	    	pd0.setShortDescription( mResourceBundle.getString("Contact.setPropertyValue.param0.shortDescription") );
	 	    
	 		// pd1 describes the second parameter, so the order pd0, pd1 below must match the order
	 		// String, Object in the type list.
	 		ParameterDescriptor pd1 = new ParameterDescriptor();		    
	    	pd1.setName("pPropertyValue");
	    	pd1.setShortDescription( mResourceBundle.getString("Contact.setPropertyValue.param1.shortDescription") );
	 	    
            
             

            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "setPropertyValue", new String[] {"java.lang.String","java.lang.Object"}, null), new ParameterDescriptor[] {pd0,pd1});
            md.setExpert(false);
 			md.setHidden(true);
 					 

        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.setPropertyValue:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getItemDisplayName in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getItemDisplayName", null, null));
            md.setExpert(false);
 			md.setHidden(false);
 					 
		   	md.setShortDescription( mResourceBundle.getString("Contact.getItemDisplayName.shortDescription") );
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getItemDisplayName:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for toString in atg.wsrp.producer.persistence.om.Contact
        try {
            // Hidden features are meant for tool use only, so toString is not offered for display
            // to people browsing Contact's methods.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "toString", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.toString:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getLocale in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getLocale", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getLocale:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for setLocale in atg.wsrp.producer.persistence.om.Contact
        try {
            
	 		ParameterDescriptor pd0 = new ParameterDescriptor();		    
	    	pd0.setName("pLocale");
	    	pd0.setShortDescription( mResourceBundle.getString("Contact.setLocale.param0.shortDescription") );
	 	    
            
             

            // Looked up with a single String parameter, matching the String type given for the
            // locale property's getter and setter in the property section.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "setLocale", new String[] {"java.lang.String"}, null), new ParameterDescriptor[] {pd0});
            md.setExpert(false);
 			md.setHidden(true);
 					 

        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.setLocale:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getRegistrationProperties in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getRegistrationProperties", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getRegistrationProperties:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for setRegistrationProperties in atg.wsrp.producer.persistence.om.Contact
        try {
            
	 		ParameterDescriptor pd0 = new ParameterDescriptor();		    
	    	pd0.setName("pRegistrationProperties");
	    	pd0.setShortDescription( mResourceBundle.getString("Contact.setRegistrationProperties.param0.shortDescription") );
	 	    
            
             

            // An array parameter type is named with the [] suffix; the registrationProperties
            // property below spells the type the same way.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "setRegistrationProperties", new String[] {"oasis.names.tc.wsrp.v1.types.Property[]"}, null), new ParameterDescriptor[] {pd0});
            md.setExpert(false);
 			md.setHidden(true);
 					 

        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.setRegistrationProperties:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for createRepositoryItem in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "createRepositoryItem", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.createRepositoryItem:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for getItemDescriptorName in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getItemDescriptorName", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.getItemDescriptorName:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for add in atg.wsrp.producer.persistence.om.Contact
        try {
            // add, update, remove and findRequiredRegistrationProperties are all looked up with no
            // parameters and registered as hidden, with no description key.
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "add", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.add:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for update in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "update", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.update:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for remove in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "remove", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.remove:");
            tt.printStackTrace();
        }
     		 
		

        // Process method descriptor for findRequiredRegistrationProperties in atg.wsrp.producer.persistence.om.Contact
        try {
            MethodDescriptor md = new MethodDescriptor(methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "findRequiredRegistrationProperties", null, null));
            md.setExpert(false);
 			md.setHidden(true);
 					 
        	
        	methodHash.put( methodSignature(md.getMethod()), md );
        } catch (Throwable tt) {
            System.err.println("Error adding method descriptor atg.wsrp.producer.persistence.om.Contact.findRequiredRegistrationProperties:");
            tt.printStackTrace();
        }
     		

		
		// Only the helper's return value is kept. A null result leaves methodDescriptors unset,
		// and the next getMethodDescriptors call rebuilds everything.
		atg.wsrp.producer.persistence.om.ContactBeanInfo.methodDescriptors = mergeSuperclassMethodBeanInfos(atg.wsrp.producer.persistence.om.Contact.class, mBeanInfo, methodHash);
		
		 
	}
	
	
	/**
	 * Builds nine property descriptors into propHash and then merges them with superclass data.
	 * Seven are read-only and built with a null write method; registrationProperties and locale
	 * are the only ones given setters. Each property has its own catch of Throwable, so a failing
	 * lookup, a missing bundle key, or a PropertyDescriptor constructor that throws
	 * IntrospectionException removes only that property.
	 */
	private void generatePropertyDescriptorData() {
		// Merge superclass BeanInfo into my own
	    ContactBeanInfo mBeanInfo = getContactBeanInfo();
	    // Keyed by property name, so a second put with the same name would replace the first.
	    ConcurrentHashMap propHash = new ConcurrentHashMap();
		
       
		

        // Process property descriptor for transient in atg.wsrp.producer.persistence.om.Contact
        try {
           
            // The fourth argument to methodReferenceFor is a type name: boolean for this
            // isTransient getter, and void wherever a setter is looked up in this section.
            PropertyDescriptor pd = new PropertyDescriptor("transient",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "isTransient", null, "boolean"),
                null);
            // Not bound and not constrained, so tools should not expect PropertyChangeEvent or
            // veto support for this property.
            pd.setBound(false);
            pd.setConstrained(false);
            // A null editor class attaches no custom editor, which leaves the choice of editor to
            // the tool.
            pd.setPropertyEditorClass( null );
        		 
 			pd.setExpert(false);
 			pd.setHidden(false);
 					 
		   	// Property keys use the property name, not the getter name: this reads
		   	// Contact.transient.shortDescription, while the method section read
		   	// Contact.isTransient.shortDescription.
		   	pd.setShortDescription( mResourceBundle.getString("Contact.transient.shortDescription") );
        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.transient:");
            tt.printStackTrace();
        }
     		 
		

        // Process property descriptor for registrationProperties in atg.wsrp.producer.persistence.om.Contact
        try {
           
            // Read-write: both accessors are resolved, and PropertyDescriptor requires the
            // setter's single Property[] parameter to match the getter's return type.
            PropertyDescriptor pd = new PropertyDescriptor("registrationProperties",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getRegistrationProperties", null, "oasis.names.tc.wsrp.v1.types.Property[]"),
                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "setRegistrationProperties", new String[] {"oasis.names.tc.wsrp.v1.types.Property[]"}, "void") );
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass( null );
        		 
 			pd.setExpert(false);
 			// Hidden and given no short description, as with every hidden property in this
 			// section.
 			pd.setHidden(true);
 			        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.registrationProperties:");
            tt.printStackTrace();
        }
     		 
		

        // Process property descriptor for repositoryId in atg.wsrp.producer.persistence.om.Contact
        try {
           
            PropertyDescriptor pd = new PropertyDescriptor("repositoryId",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getRepositoryId", null, "java.lang.String"),
                null);
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass( null );
        		 
 			pd.setExpert(false);
 			pd.setHidden(false);
 					 
		   	pd.setShortDescription( mResourceBundle.getString("Contact.repositoryId.shortDescription") );
        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.repositoryId:");
            tt.printStackTrace();
        }
     		 
		

        // Process property descriptor for itemDisplayName in atg.wsrp.producer.persistence.om.Contact
        try {
           
            PropertyDescriptor pd = new PropertyDescriptor("itemDisplayName",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getItemDisplayName", null, "java.lang.String"),
                null);
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass( null );
        		 
 			pd.setExpert(false);
 			pd.setHidden(false);
 					 
		   	pd.setShortDescription( mResourceBundle.getString("Contact.itemDisplayName.shortDescription") );
        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.itemDisplayName:");
            tt.printStackTrace();
        }
     		 
		

        // Process property descriptor for contextMemberships in atg.wsrp.producer.persistence.om.Contact
        try {
           
            // The getter's return type is given as java.util.Collection; the property is read-only
            // and hidden.
            PropertyDescriptor pd = new PropertyDescriptor("contextMemberships",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getContextMemberships", null, "java.util.Collection"),
                null);
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass( null );
        		 
 			pd.setExpert(false);
 			pd.setHidden(true);
 			        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.contextMemberships:");
            tt.printStackTrace();
        }
     		 
		

        // Process property descriptor for repository in atg.wsrp.producer.persistence.om.Contact
        try {
           
            PropertyDescriptor pd = new PropertyDescriptor("repository",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getRepository", null, "atg.repository.Repository"),
                null);
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass( null );
        		 
 			// repository and itemDescriptor are the only two expert properties, matching the
 			// expert flags on their getters in the method section.
 			pd.setExpert(true);
 			pd.setHidden(false);
 					 
		   	pd.setShortDescription( mResourceBundle.getString("Contact.repository.shortDescription") );
        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.repository:");
            tt.printStackTrace();
        }
     		 
		

        // Process property descriptor for itemDescriptorName in atg.wsrp.producer.persistence.om.Contact
        try {
           
            PropertyDescriptor pd = new PropertyDescriptor("itemDescriptorName",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getItemDescriptorName", null, "java.lang.String"),
                null);
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass( null );
        		 
 			pd.setExpert(false);
 			pd.setHidden(true);
 			        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.itemDescriptorName:");
            tt.printStackTrace();
        }
     		 
		

        // Process property descriptor for locale in atg.wsrp.producer.persistence.om.Contact
        try {
           
            // Declared with String as both the getter's return type and the setter's parameter
            // type, so the descriptor's property type is String.
            PropertyDescriptor pd = new PropertyDescriptor("locale",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getLocale", null, "java.lang.String"),
                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "setLocale", new String[] {"java.lang.String"}, "void") );
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass( null );
        		 
 			pd.setExpert(false);
 			pd.setHidden(true);
 			        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.locale:");
            tt.printStackTrace();
        }
     		 
		

        // Process property descriptor for itemDescriptor in atg.wsrp.producer.persistence.om.Contact
        try {
           
            PropertyDescriptor pd = new PropertyDescriptor("itemDescriptor",
                                methodReferenceFor(atg.wsrp.producer.persistence.om.Contact.class, "getItemDescriptor", null, "atg.repository.RepositoryItemDescriptor"),
                null);
            pd.setBound(false);
            pd.setConstrained(false);
            pd.setPropertyEditorClass( null );
        		 
 			pd.setExpert(true);
 			pd.setHidden(false);
 					 
		   	pd.setShortDescription( mResourceBundle.getString("Contact.itemDescriptor.shortDescription") );
        	
        	propHash.put(pd.getName(), pd);
        } catch (Throwable tt) {
            System.err.println("Error adding property descriptor atg.wsrp.producer.persistence.om.Contact.itemDescriptor:");
            tt.printStackTrace();
        }
     		

		// Same pattern as the method section: the stored array is whatever the helper returns when
		// given Contact, the singleton and the up to nine collected descriptors.
		atg.wsrp.producer.persistence.om.ContactBeanInfo.propertyDescriptors = mergeSuperclassPropertyBeanInfos(atg.wsrp.producer.persistence.om.Contact.class, mBeanInfo, propHash);
		 
	}
	
	
	

    /**
     * Returns general descriptor information about the Contact class.
     *
     * @return Returns the BeanDescriptor associated with the Contact class
     */
    public BeanDescriptor getBeanDescriptor(){
    	// Null means not yet built. Because the field is static, the first call on any instance
    	// builds it for all instances, and a non-null value set through setBeanDescriptor skips
    	// generation entirely.
    	if(beanDescriptor == null){
    		generateBeanDescriptorData();
    	}//end if
    	
    	return beanDescriptor; 
    }//end getBeanDescriptor method
	
	
	/** 
	 * Allow explicit loading of BeanDescriptor information from an independent
	 * class.
	 * 
	 * @param newBeanDescriptor The descriptor to initialize this beaninfo
	 */

	public void setBeanDescriptor( BeanDescriptor newBeanDescriptor ) {
	    // Writes the class-wide static field, so every instance returns the new descriptor;
	    // passing null makes the next getBeanDescriptor call rebuild it.
	    beanDescriptor = newBeanDescriptor;
	}
    /**
     * Returns a list of all the event sets the Contact class fires.
     *
     * @return Returns an array of EventSetDescriptors initialized for firing Contact events.
     */

    public EventSetDescriptor[] getEventSetDescriptors() {
   	
    	// Built on first use. A null merge result is not cached, so the build repeats on each call
    	// until a non-null array is stored.
    	if(eventSetDescriptors == null){
    		generateEventSetDescriptorData();
    	}//end if
    	
    
    	return eventSetDescriptors;
    }

	/** Allow explicit loading of EventSetDescriptor information from external
	 * class.
	 */
	public void setEventSetDescriptors(EventSetDescriptor[] newEventSetDescriptors) {
	    // Replaces the shared array for all instances; a non-null value set before the first
	    // getter call means generateEventSetDescriptorData never runs.
	    eventSetDescriptors = newEventSetDescriptors;
	}
		
	


    /**
     * Returns a list of all the methods exported by the Contact class.
     *
	 * @return Returns an array of MethodDescriptors initialized for executing Contact
	 * methods
     */
    public MethodDescriptor[] getMethodDescriptors(){
    
    	// On first use, null here leads to generateMethodDescriptorData, which loads the bundle,
    	// creates the singleton, collects up to nineteen descriptors and stores the merge result.
    	// A second call finds the field set and returns that same array.
    	if(methodDescriptors == null){
    		generateMethodDescriptorData();
    	}//end if
    	
    	// The cached array itself is returned, so any change a caller makes to its elements is
    	// seen by every later caller.
    	return methodDescriptors;
    } //end getMethodDescriptors method

	/** Allow explicit loading of MethodDescriptor information from external
	 * class.
	 */
	public void setMethodDescriptors(MethodDescriptor[] newMethodDescriptors) {
	    // A shared static write like the other setters; null forces regeneration on the next
	    // getMethodDescriptors call.
	    methodDescriptors = newMethodDescriptors;
	}
    /**
     * Returns an array of all the properties exported by the Contact class.
     *
	 * @return Returns an array of PropertyDescriptors that describe the properties of the
	 * Contact class
     */
    public PropertyDescriptor[] getPropertyDescriptors(){
    	
    	
    	// The nine property descriptors are built at most once, as long as the stored result stays
    	// non-null.
    	if(propertyDescriptors == null){
    		generatePropertyDescriptorData();
    	}//end if
    	
    	
    	// Returns the shared static array directly rather than a copy.
    	return(propertyDescriptors); 
    }//end getPropertyDescriptors method
	
	/**
	 * Allow explicit loading of PropertyDescriptor information from external class
	 */
	public void setPropertyDescriptors(PropertyDescriptor[] newPropertyDescriptors) {
	    // Overrides the generated properties for every instance; while the value is non-null,
	    // getPropertyDescriptors returns it unchanged and never runs
	    // generatePropertyDescriptorData.
	    propertyDescriptors = newPropertyDescriptors;
	}	

 
	
} //end ContactBeanInfo class

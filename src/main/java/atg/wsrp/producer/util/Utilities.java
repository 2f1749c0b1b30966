package atg.wsrp.producer.util;

import atg.apache.wsrp4j.producer.provider.Provider;
import atg.core.util.SoftUnsynchronizedHashtable;
import atg.nucleus.Nucleus;
import atg.nucleus.ServiceMap;
import atg.nucleus.logging.ApplicationLogging;
import atg.portal.portletstandard.services.ATGContainerService;
import atg.wsrp.producer.ATGWSRPEngine;
import atg.wsrp.producer.Configuration;
import atg.wsrp.producer.persistence.ProducerPersistenceManager;
import atg.wsrp.producer.service.ConcretePortletImporter;
import atg.wsrp.producer.service.HandleManager;

/**
 * Static access to the WSRP producer's Nucleus components by fixed path. Each getter checks
 * sNucleusMap first and resolves from the global Nucleus only on a miss.
 */
public class Utilities
{
  //-------------------------------------
  // Class version string
  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/util/Utilities.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member variables

  //--------------------
  // Nucleus names

  // Where the WSRPProducer configuration can be found
  private static final String CONFIGURATION_NUCLEUS_NAME;

  static
  {
    CONFIGURATION_NUCLEUS_NAME = "/atg/wsrp/producer/Configuration";
  }

  // Where the entry point of the WSRP request processing can be found
  private static final String WSRP_ENGINE_NUCLEUS_NAME;

  static
  {
    WSRP_ENGINE_NUCLEUS_NAME = "/atg/wsrp/producer/WSRPEngine";
  }

  // Where the PersistenceManager can be found
  private static final String PRODUCER_PERSISTENCE_MANAGER_NUCLEUS_NAME;

  static
  {
    PRODUCER_PERSISTENCE_MANAGER_NUCLEUS_NAME = "/atg/wsrp/producer/persistence/ProducerPersistenceManager";
  }

  // Where the provider can be found
  private static final String PROVIDER_NUCLEUS_NAME;
  static
  {
    PROVIDER_NUCLEUS_NAME = "/atg/wsrp/producer/service/Provider";
  }
  
  // Where the handle manager can be found
  private static final String HANDLE_MANAGER_NUCLEUS_NAME;
  static
  {
    HANDLE_MANAGER_NUCLEUS_NAME = "/atg/wsrp/producer/service/HandleManager";
  }

  // Where the ATG Portal Tool can be found
  private static final String PORTAL_TOOL_NUCLEUS_NAME;

  static
  {
    PORTAL_TOOL_NUCLEUS_NAME = "/atg/wsrp/producer/PortalTool";
  }

  // Where the ATG JSR168 container service can be found
  private static final String ATG_JSR168_CONTAINER_SERVICER_NAME;

  static
  {
    ATG_JSR168_CONTAINER_SERVICER_NAME = "/atg/portal/portletstandard/ATGContainerService";
  }

  //--------------------
  // Cached service components
  private static SoftUnsynchronizedHashtable sNucleusMap = new SoftUnsynchronizedHashtable();

  //-------------------------------------
  // API


  //-------------------------------------
  // Retrieve the default logging instance
  public static ApplicationLogging getDefaultLogger()
  {
    // The engine doubles as the logger, so every logError call falls back to System.err whenever
    // the engine cannot be resolved.
    return getATGWSRPEngine();
  }


  //-------------------------------------
  // Get WSRPProducer's HandleManager service instance
  public static HandleManager getHandleManager()
  {
    // Only a non-null result is cached, so a failed lookup is retried on every later call and
    // logged each time. Two callers that miss together may both resolve and put; the later put
    // replaces the earlier one under the same key. The cast throws ClassCastException if the
    // component at the path has another type. The other getters follow the same pattern.
    HandleManager handleManager = (HandleManager) sNucleusMap.get(HANDLE_MANAGER_NUCLEUS_NAME);
    if (handleManager == null)
    {
      handleManager = (HandleManager) resolveNucleusName(HANDLE_MANAGER_NUCLEUS_NAME);
      if (handleManager != null)
      {
        sNucleusMap.put(HANDLE_MANAGER_NUCLEUS_NAME, handleManager);
      }
      else
      {
        logError("Unable to find WSRP-Producer HandleManager service");
      }
    }
    return handleManager;
  }

  //-------------------------------------
  // Get WSRPProducer's PortalTool instance
  public static PortalTool getPortalTool()
  {
    PortalTool portalTool = (PortalTool) sNucleusMap.get(PORTAL_TOOL_NUCLEUS_NAME);
    if (portalTool == null)
    {
      portalTool = (PortalTool) resolveNucleusName(PORTAL_TOOL_NUCLEUS_NAME);
      if (portalTool != null)
      {
        sNucleusMap.put(PORTAL_TOOL_NUCLEUS_NAME, portalTool);
      }
      else
      {
        logError("Unable to find WSRP-Producer PortalTool service");
      }
    }
    return portalTool;
  }

  //-------------------------------------
  // Get WSRPProducer's PersistenceManager instance
  public static ProducerPersistenceManager getProducerPersistenceManager()
  {
    ProducerPersistenceManager persistentManager = (ProducerPersistenceManager) sNucleusMap.get(PRODUCER_PERSISTENCE_MANAGER_NUCLEUS_NAME);
    if (persistentManager == null)
    {
      persistentManager = (ProducerPersistenceManager) resolveNucleusName(PRODUCER_PERSISTENCE_MANAGER_NUCLEUS_NAME);
      if (persistentManager != null)
      {
        sNucleusMap.put(PRODUCER_PERSISTENCE_MANAGER_NUCLEUS_NAME, persistentManager);
      }
      else
      {
        logError("Unable to find WSRP-Producer PersistenceManager service");
      }
    }
    return persistentManager;
  }
  
  //-------------------------------------
  // Get WSRPProducer's Provider instance
  public static Provider getProvider()
  {
    Provider provider = (Provider) sNucleusMap.get(PROVIDER_NUCLEUS_NAME);
    if (provider == null)
    {
      provider = (Provider) resolveNucleusName(PROVIDER_NUCLEUS_NAME);
      if (provider != null)
      {
        sNucleusMap.put(PROVIDER_NUCLEUS_NAME, provider);
      }
      else
      {
        logError("Unable to find WSRP-Producer Provider service");
      }
    }
    return provider;
  }

  //-------------------------------------
  // Get the JSR168 ATGContainerService instance
  public static ATGContainerService getContainerService()
  {
    ATGContainerService container =
      (ATGContainerService) sNucleusMap.get(ATG_JSR168_CONTAINER_SERVICER_NAME);
    if (container == null)
    {
      container =
        (ATGContainerService) resolveNucleusName(ATG_JSR168_CONTAINER_SERVICER_NAME);
      if (container != null)
      {
        sNucleusMap.put(ATG_JSR168_CONTAINER_SERVICER_NAME, container);
      }
      else
      {
        logError("Unable to find WSRP-Producer JSR168 container service");
      }
    }
    return container;
  }

  //-------------------------------------

  public static int getRegistrationValidityHours() {
    // getConfiguration returns null after logging when the component is missing, so this and the
    // next three delegates then throw NullPointerException rather than returning a default.
    return getConfiguration().getRegistrationValidityHours();
  }

  //-------------------------------------
  public static String getContactDisplayPropertyName()
  {
    return getConfiguration().getContactDisplayPropertyName();
  }

  //-------------------------------------
  public static String getContactLocalePropertyName()
  {
    return getConfiguration().getContactLocalePropertyName();
  }

  //-------------------------------------
  public static boolean isExpiresFromLastActivityDate() {
    return getConfiguration().isExpiresFromLastActivityDate();
  }

   /**
   * The map that associates the service name that should be used to execute 
   * a portlet and the <code>ConcretePortletImporter</code> that can be used
   * to achieve that result.
   * 
   * @param pServiceName - the service name that can be used to executed a portlet.
   * @return the <code>ConcretePortletImporter</code> associated to the specified
   * service name, or null if no importers are configured
   */
  public static ConcretePortletImporter getConcretePortletImporter(String pServiceName)
  {
    // A missing configuration throws NullPointerException here; null is returned only when the
    // configuration exists but has no importer map.
    ServiceMap concretePortletImporters = getConfiguration().getConcretePortletImporters();
    if(concretePortletImporters == null)
    {
      return null;
    }
    return (ConcretePortletImporter) concretePortletImporters.get(pServiceName);
  }
  
  //-------------------------------------
  // Get the ATGWSRPEngine instance
  public static ATGWSRPEngine getATGWSRPEngine()
  {
    ATGWSRPEngine engine = (ATGWSRPEngine) sNucleusMap.get(WSRP_ENGINE_NUCLEUS_NAME);
    if (engine == null)
    {
      engine = (ATGWSRPEngine) resolveNucleusName(WSRP_ENGINE_NUCLEUS_NAME);
      // On failure this prints to System.err instead of calling logError, because logError fetches
      // this engine again through getDefaultLogger and would recurse without end.
      if (engine != null)
      {
        sNucleusMap.put(WSRP_ENGINE_NUCLEUS_NAME, engine);
      }
      else
      {
        // No logging is available yet, so let's print it out
        System.err.println(">>>>>ERROR:Unable to find ATG's WSRPEngine {" + WSRP_ENGINE_NUCLEUS_NAME + "}");
      }
    }
    return engine;
  }

  //-------------------------------------
  // Get the WSRP configuration instance
  public static Configuration getConfiguration()
  {
    Configuration configuration = (Configuration) sNucleusMap.get(CONFIGURATION_NUCLEUS_NAME);
    if (configuration == null)
    {
      configuration = (Configuration) resolveNucleusName(CONFIGURATION_NUCLEUS_NAME);
      if (configuration != null)
      {
        sNucleusMap.put(CONFIGURATION_NUCLEUS_NAME, configuration);
      }
      else
      {
        logError("Unable to find WSRP-Producer configuration");
      }
    }
    return configuration;
  }


  //-------------------------------------
  // Find a service instance for a given nucleus name
  public static Object resolveNucleusName(String pNucleusName)
  {
    // Every getter treats a null result as "not found" and leaves it out of the cache.
    return Nucleus.getGlobalNucleus().resolveName(pNucleusName);
  }

  //-------------------------------------
  public static void logError(String pMessage)
  {
    // The engine is fetched again for each use instead of being held in a local; each call checks
    // the cache and, on a miss, the Nucleus. When a logger is found, the message is written only
    // if that logger has error logging enabled.
    if (getDefaultLogger() == null) System.err.println(">>>>>ERROR:" + pMessage);
    else if (getDefaultLogger().isLoggingError()) getDefaultLogger().logError(pMessage);
  }

  //-------------------------------------
  public static void logError(String pMessage, Throwable pThrowable)
  {
    // The Throwable is joined by string concatenation, so only its toString reaches System.err,
    // not its stack trace.
    if (getDefaultLogger() == null) System.err.println(">>>>>ERROR:" + pMessage + " " + pThrowable);
    else if (getDefaultLogger().isLoggingError()) getDefaultLogger().logError(pMessage, pThrowable);
  }

  //-------------------------------------
  public static void logError(Throwable pThrowable)
  {
    if (getDefaultLogger() == null) System.err.println(">>>>>ERROR:" + pThrowable);
    else if (getDefaultLogger().isLoggingError()) getDefaultLogger().logError(pThrowable);
  }

}

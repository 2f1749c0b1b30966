/*
 * Bundles the WSRP producer's collaborators so wsrp4j can reach them through the Provider
 * interface. These are the description handler, portlet state manager, portlet pool, invoker,
 * registration filter and its writer, session handler, URL composer and portlet container. Each
 * one is configured from outside through its setter and handed back unchanged by its getter.
 * Nothing here creates or validates these objects, so any getter returns null until its setter has
 * run. Starting the service only looks up a logger, and stopping it does nothing.
 */
package atg.wsrp.producer.service.impl;

import atg.apache.wsrp4j.log.Logger;
import atg.apache.wsrp4j.producer.provider.DescriptionHandler;
import atg.apache.wsrp4j.producer.provider.PortletInvoker;
import atg.apache.wsrp4j.producer.provider.PortletPool;
import atg.apache.wsrp4j.producer.provider.PortletRegistrationFilter;
import atg.apache.wsrp4j.producer.provider.PortletRegistrationFilterWriter;
import atg.apache.wsrp4j.producer.provider.PortletStateManager;
import atg.apache.wsrp4j.producer.provider.Provider;
import atg.apache.wsrp4j.producer.provider.SessionHandler;
import atg.apache.wsrp4j.producer.provider.URLComposer;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.wsrp.log.ATGLogManager;

import org.apache.pluto.PortletContainer;

/**
 *
 * An implementation of the Provider for ATG. Allows wsrp4j to access various ATG wsrp related implementations
 * through nucleus.
 */
public class ATGProviderImpl extends GenericService implements Provider
{
    public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/impl/ATGProviderImpl.java#2 $" +
            "$Change: 651448 $";

    /**
     * The collaborator fields have no default, so they hold null until configured, and a caller of
     * the matching getter must handle that.
     */
    private DescriptionHandler mDescriptionHandler;
    private PortletStateManager mPortletStateManager;
    private PortletPool mPortletPool;
    private PortletInvoker mPortletInvoker;
    private PortletRegistrationFilterWriter mPortletRegistrationFilterWriter;
    private PortletRegistrationFilter mPortletRegistrationFilter;
    private SessionHandler mSessionHandler;
    /**
     * This field and the container below are nulled explicitly, which matches the default for
     * reference fields, so both behave like the other fields.
     */
    private URLComposer mURLComposer = null;
    private PortletContainer mPortletContainer = null;

    /**
     * Assigned only by doStartService, so it stays null before the service starts or when the log
     * manager lookup throws.
     */
    private Logger mLogger;

    /**
     * @return the description handler
     */
    public DescriptionHandler getDescriptionHandler()
    {
        // Returns the stored reference itself, with no copy, so callers share the same handler
        // instance the setter received.
        return mDescriptionHandler;
    }

    public void setDescriptionHandler(DescriptionHandler pDescriptionHandler)
    {
        // A later call replaces the previous handler, and passing null clears it; no check is
        // made.
        mDescriptionHandler = pDescriptionHandler;
    }


    public PortletStateManager getPortletStateManager()
    {
      return mPortletStateManager;
    }

    public void setPortletStateManager(PortletStateManager pPortletStateManager)
    {
       mPortletStateManager = pPortletStateManager;
    }

    /**
     * {@inheritDoc}
     */
    public PortletPool getPortletPool() {
        return mPortletPool;
    }

    /**
     * Sets the portlet pool.
     */
    public void setPortletPool( PortletPool pPortletPool )
    {
        mPortletPool = pPortletPool;
    }

    /**
     * {@inheritDoc}
     */
    public PortletInvoker getPortletInvoker() {
        return mPortletInvoker;
    }

    public void setPortletInvoker( PortletInvoker pPortletInvoker )
    {
        mPortletInvoker = pPortletInvoker;
    }

    /**
     * {@inheritDoc}
     */
    public PortletRegistrationFilterWriter getPortletRegistrationFilterWriter()
    {
        return mPortletRegistrationFilterWriter;
    }

    public void setPortletRegistrationFilterWriter( PortletRegistrationFilterWriter pPortletRegistrationFilterWriter ) {
        mPortletRegistrationFilterWriter = pPortletRegistrationFilterWriter;
    }

    /**
     * {@inheritDoc}
     */
    public PortletRegistrationFilter getPortletRegistrationFilter()
    {
        return mPortletRegistrationFilter;
    }

    public void setPortletRegistrationFilter( PortletRegistrationFilter pPortletRegistrationFilter )
    {
        mPortletRegistrationFilter = pPortletRegistrationFilter;
    }


    public SessionHandler getSessionHandler() {
        return mSessionHandler;
    }

    public void setSessionHandler(SessionHandler pSessionHandler) {
        mSessionHandler = pSessionHandler;
    }

    /**
     * get the URL Composer that created urls to portlet resources
     * @return  the URL Composer; null if we do not have access to it
     */
    public URLComposer getURLComposer() {
        // Null here means either no composer was configured or null was set explicitly; the two
        // cases cannot be told apart.
        return mURLComposer;
    }

    /**
     * Sets the URL Composer.
     * @param pURLComposer
     */
    public void setURLComposer(URLComposer pURLComposer) {
        mURLComposer = pURLComposer;
    }


    public PortletContainer getPortletContainer()
    {
        return mPortletContainer;
    }

    /**
     * Sets the portlet container.
     * @param pPortletContainer PortletContainer
     */
    public void setPortletContainer(PortletContainer pPortletContainer)
    {
        mPortletContainer = pPortletContainer;
    }

    /**
     * This method starts a nucleus service
     **/
    public void doStartService() throws ServiceException {
        // The start and success messages are built only when debug logging is on, which avoids
        // string concatenation otherwise.
        if (isLoggingDebug())
            logDebug("Starting Service : " + getAbsoluteName());
        try {
            // The logger is keyed by this service instance, so each configured provider component
            // gets its own logger from the ATG log manager.
            mLogger = ATGLogManager.getLogManager().getLogger(this);
            if (isLoggingDebug())
                logDebug("Successfully started Service : " +
                       getAbsoluteName());
        }
        catch (Exception ex)
        {
            // Any failure in the lookup is wrapped so that service startup reports a
            // ServiceException instead of completing with no logger.
            throw new ServiceException(ex);
        }
    }

    /**
     * This method stops a nucleus service.
     **/
    public void doStopService()  throws ServiceException {

    }
}

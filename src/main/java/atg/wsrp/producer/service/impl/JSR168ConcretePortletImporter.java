/*
 * Builds the WSRP v1 PortletDescription that the producer offers for a JSR 168 portlet, starting
 * from a gear id. importConcretePortlet finds the portlet entity through Utilities' portal tool
 * and gets a handle from the handle manager. It then picks a preferred Language from the
 * definition's language set and copies that language's title, short title, description and display
 * name into LocalizedStrings tagged with its language code. Each content type becomes a MarkupType
 * with the collected locales, its modes prefixed with "wsrp:", and fixed window states. Flags that
 * JSR 168 metadata lacks get constant values. doStartService gets the logger from ATGLogManager
 * when the Nucleus component starts.
 */
package atg.wsrp.producer.service.impl;

import atg.apache.wsrp4j.log.Logger;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.wsrp.log.ATGLogManager;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.producer.persistence.om.ConcretePortlet;
import atg.wsrp.producer.service.ConcretePortletImporter;
import atg.wsrp.producer.util.Utilities;
import atg.wsrp.util.ATGConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import oasis.names.tc.wsrp.v1.types.LocalizedString;
import oasis.names.tc.wsrp.v1.types.MarkupType;
import oasis.names.tc.wsrp.v1.types.PortletDescription;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.portlet.ContentType;
import org.apache.pluto.om.portlet.PortletDefinition;

//--------------------------------------------------------------------------------------------------
/**
 * This Component is used to import the Concrete Portlet to be offered
 * The portlet definition is browsed and the metadata are collected and mapped
 * to the metadata understood by the WSRP consumers.
 * 
 */
public class JSR168ConcretePortletImporter extends GenericService implements ConcretePortletImporter {

    public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/service/impl/JSR168ConcretePortletImporter.java#2 $$Change: 651448 $";

    /**
     * Every MarkupType gets this same array instance, because JSR 168 content types supply no
     * window states.
     */
    public static final String[] DEFAULT_WINDOW_STATES = {
        "wsrp:normal",
        "wsrp:minimized",
        "wsrp:maximized"
    };

    /**
     * Assigned only in doStartService.
     */
    private Logger mLogger = null;

    // See Interface

    public PortletDescription importConcretePortlet(String pGearId)
            throws ProducerException {

        // Stays null until a definition is found. The method either returns a filled description
        // or throws ProducerException: when the definition is missing, or when no preferred
        // language can be resolved.
        PortletDescription portletDescription = null;

        PortletDefinition portletDefinition = null;
        String portletHandle = null;
        // The handle below is generated from the gear id before the definition is checked, so it
        // exists even when the method later throws.
        PortletEntity portletDescriptor = Utilities.getPortalTool().findPortletEntityFromATGPortal(pGearId);
        portletDefinition = portletDescriptor.getPortletDefinition();
        // first create the Portlet Handle
        portletHandle = Utilities.getHandleManager().generatePortletHandle(ATGConstants.PRODUCER_OFFERRED_PORTLET_TYPE,
                ConcretePortlet.JSR168_PORTLET_SUBTYPE,
                pGearId);
        if (portletDefinition != null) {
            portletDescription = new PortletDescription();

            // Gathers one MarkupType per content type and is turned into a typed array after the
            // loop.
            Vector portletModesDescriptor = new Vector();

            portletDescription.setPortletHandle(portletHandle);
            // Set locales
            String[] locales = new String[1];
            // Holds one locale string per Language in iteration order. Used only when a preferred
            // language is found from these entries.
            ArrayList resultLocaleArray = new ArrayList();
            Iterator iterModel = portletDefinition.getLanguageSet().iterator();
            Language preferedLanguage=null;
            // Collect all the locales of the language set; the first defined one
            // is used as the default language
            if (iterModel != null) {
                // The first non-null locale in iteration order wins. Later ones only add their
                // string to the list.
                Locale bestLocale=null;
                while (iterModel.hasNext()) {
                    Language modelLang=(Language) iterModel.next();
                     Locale modelLocale= modelLang.getLocale();
                    // A Language with no locale still adds "en" to the list but can never become
                    // bestLocale. Duplicates are kept, so two such entries give "en","en".
                    String localeModel="en";
                    if (modelLocale!=null) {
                        localeModel=modelLocale.toString();
                        if (bestLocale==null){
                            bestLocale=modelLocale;
                        } 
                    }
                    resultLocaleArray.add(localeModel);
                }
                if (bestLocale!=null)
                    preferedLanguage=portletDefinition.getLanguageSet().get(bestLocale);
            }
            // Reached when the language set is empty or every entry has a null locale. Then
            // locales has the single default-locale string, for example Locale.GERMANY gives
            // "de_DE".
            if (preferedLanguage==null) {
                // no locale defined get the portlet default one
                if (portletDefinition.getLanguageSet().getDefaultLocale()==null)
                    throw new ProducerException("No Default Locale found, in JSR168Portlet for gearId="+ pGearId);            
                Locale locale= portletDefinition.getLanguageSet().getDefaultLocale();
                locales[0]= locale.toString();
                preferedLanguage=portletDefinition.getLanguageSet().get(locale);
                if (preferedLanguage==null)
                    throw new ProducerException("No Default Language found, in JSR168Portlet for gearId="+ pGearId);   
            } else {
                // use the locales collected from the language set
                locales=new String[resultLocaleArray.size()];
                // Copies the collected strings into a new array sized to match, replacing the
                // one-slot array.
                resultLocaleArray.toArray(locales);
            }
            String stringLocale=null;
            // The lang tag keeps only the language code, while the markup locales keep the full
            // form. For example fr_FR yields lang "fr" but locale "fr_FR". A null locale falls
            // back to "en".
            Locale currentLocale=preferedLanguage.getLocale();
            if (currentLocale != null)
                stringLocale=preferedLanguage.getLocale().getLanguage();
            else
                stringLocale=Locale.ENGLISH.toString();            
           // Set the WSRP title 
            String titleStr=preferedLanguage.getTitle();
            // A null or empty title leaves the WSRP title unset rather than empty. The short
            // title, description and display name below follow the same rule.
            if((titleStr!= null) && (titleStr.length() > 0)) {
                LocalizedString localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(titleStr);
                portletDescription.setTitle(localizedString);
            }
            // Set the WSRP short title
            String shortTitleStr=preferedLanguage.getShortTitle();
            if((shortTitleStr!= null) && (shortTitleStr.length() > 0)) {
                LocalizedString localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(shortTitleStr);
                portletDescription.setShortTitle(localizedString);
            }
            // Set the WSRP description
            String descStr=null;
            // Looked up with currentLocale, which may be null when the preferred language has no
            // locale.
            Description description=portletDefinition.getDescription(currentLocale);
            if (description != null)
                descStr=description.getDescription();
            if ((descStr!= null) && (descStr.length() > 0)) {
                LocalizedString localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(descStr);
                portletDescription.setDescription(localizedString);
            }
            // Set keywords (none are collected yet, so the list stays empty)
            List validKeywords= new ArrayList();
            int numberOfKeywords=0;
            if ((numberOfKeywords=validKeywords.size())>0) {
                LocalizedString[] keywords = new LocalizedString[numberOfKeywords];
                Iterator it=validKeywords.iterator();
                int index=0;
                while ((it!= null)&& it.hasNext()) {
                    keywords[index] = new LocalizedString();
                    // CURRENT IMPLEMENTATION IS THE SAME LOCALE FOR ALL KEYWORDS
                    keywords[index].setLang(stringLocale);
                    keywords[index++].setValue((String)it.next());
                }
                portletDescription.setKeywords(keywords);
            }
            // Set the WSRP displayName
            String displayNameStr=null;
            // Uses the same locale as the description lookup, so both follow the preferred
            // language.
            DisplayName displayName= portletDefinition.getDisplayName(currentLocale);
            if (displayName != null)
                displayNameStr=displayName.getDisplayName();
            if((displayNameStr != null) && (displayNameStr.length() > 0)) {
                LocalizedString localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(displayNameStr);
                portletDescription.setDisplayName(localizedString);
            }
            // Set MarkupTypes
            Iterator iterator = portletDefinition.getContentTypeSet().iterator();
                   // Every MarkupType built here shares the same locales array, so all content
                   // types advertise identical locales.
                   while (iterator.hasNext()) {
                       MarkupType markupType = new MarkupType();
                       ContentType contentType = (ContentType) iterator.next();
                       markupType.setMimeType(contentType.getContentType());
                       markupType.setLocales(locales);
                       Iterator portletModes = contentType.getPortletModes();
                       // WSRP Modes = JSR168 Modes
                       Vector modesVec = new Vector();
                           while (portletModes.hasNext()) {
                               String modeStr = portletModes.next().toString();
                               // Modes without the prefix gain it: "view" becomes "wsrp:view",
                               // while "wsrp:edit" stays as is. The check is case-sensitive, so
                               // "VIEW" becomes "wsrp:VIEW".
                               if (!modeStr.startsWith("wsrp:")){
                                 modeStr="wsrp:" + modeStr;
                               }
                               modesVec.add(modeStr);
                           }
                     // A content type with no modes yields a zero-length modes array, not null.
                     String[] modes = new String[modesVec.size()];
                     modesVec.toArray(modes);
                     markupType.setModes(modes);
                     markupType.setWindowStates(DEFAULT_WINDOW_STATES);
                     portletModesDescriptor.add(markupType);
                   }
            MarkupType[] markupTypeArray;
            markupTypeArray = new MarkupType[portletModesDescriptor.size()];
            // Vector.toArray returns Object[], so the elements are copied into a MarkupType[].
            // With no content types the result is an empty array.
            System.arraycopy(portletModesDescriptor.toArray(), 
                             0, markupTypeArray, 0, 
                             markupTypeArray.length);
            portletDescription.setMarkupTypes(markupTypeArray);
            // Now set information not stored in JSR 168 portlet definition
            portletDescription.setGroupID(null);
            portletDescription.setUsesMethodGet(Boolean.FALSE);
            portletDescription.setUserContextStoredInSession(Boolean.TRUE);
            portletDescription.setTemplatesStoredInSession(Boolean.FALSE);
            portletDescription.setHasUserSpecificState(Boolean.FALSE);
            portletDescription.setDoesUrlTemplateProcessing(Boolean.FALSE);
            portletDescription.setDefaultMarkupSecure(Boolean.FALSE);
            portletDescription.setOnlySecure(Boolean.FALSE);
        } else {
            // Thrown after the handle was already generated.
            throw new ProducerException("No JSR168Portlet definition found for gearId="+ pGearId);
        }
        // Never null here, because every path without a definition throws first.
        return portletDescription;
    }


    //-------------------------------------
    // Start
    //-------------------------------------

    public void doStartService()
            throws ServiceException {

        // Debug output is built only when debug logging is on, which avoids string concatenation
        // otherwise.
        if (isLoggingDebug()) logDebug("Starting Service : "+ getAbsoluteName());

        try {
            // Any failure getting the logger is wrapped in ServiceException, so the component
            // fails to start instead of running without a logger.
            mLogger = ATGLogManager.getLogManager().getLogger(this);

            if (isLoggingDebug()) logDebug("Successfully started Service : "+ getAbsoluteName());
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
    }


    //-------------------------------------
    // Stop
    //-------------------------------------

    public void doStopService()
            throws ServiceException {
    // empty implementation
    }

}

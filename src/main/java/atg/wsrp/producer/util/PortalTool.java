package atg.wsrp.producer.util;

import atg.apache.wsrp4j.log.Logger;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.portal.framework.Community;
import atg.portal.framework.Gear;
import atg.portal.framework.impl.repository.PortalImpl;
import atg.portal.portletstandard.om.entity.ATGPortletEntity;
import atg.wsrp.log.ATGLogManager;
import atg.wsrp.producer.ProducerException;
import atg.wsrp.util.ATGConstants;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.pluto.om.entity.PortletEntity;

/**
 * PortalTool is a utility class for the WSRP Producer to investigate portal objects.
 * 
 */
public class PortalTool extends GenericService {
	public static String CLASS_VERSION="$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/util/PortalTool.java#2 $$Change: 651448 $";

	private Logger mLogger;
	
	//---------------------------------------------------
    /** 
     * Finds all of the JSR168 Gears in the default ATG portal; may return an empty set.
     * 
     * @return a <code>java.util.Set</code> containing zero or more JSR168 Gears, returns an empty Set if no JSR168 Gears can be found
     * @exception atg.wsrp.producer.ProducerException if ATG fails to find an ATG Portal
     */
	public Set findAllJSR168GearsInATGPortal() throws ProducerException {
		return findAllJSR168GearsInATGPortal(ATGConstants.DEFAULT_ATG_PORTAL_NAME, null);
	}
	
	
	//---------------------------------------------------
    /** 
     * Finds all of the JSR168 Gears in the given ATG portal; may return an empty set.
     * 
     * @param pPortalName - the name of the ATG Portal to search.
     * @return a <code>java.util.Set</code> containing zero or more JSR168 Gears, returns an empty Set if no JSR168 Gears can be found
     * @exception atg.wsrp.producer.ProducerException if ATG fails to find an ATG Portal
     */
	public Set findAllJSR168GearsInATGPortal(String pPortalName) throws ProducerException {
		return findAllJSR168GearsInATGPortal(pPortalName, null);
	}
	
	//---------------------------------------------------
    /** 
     * Finds all of the JSR168 Gears in the given ATG portal, optionally restricted to one community;
     * may return an empty set.
     * 
     * @param pPortalName - the name of the ATG Portal to search.
     * @param pCommunityId - the community to restrict this search, or null to search the whole portal
     * @return a <code>java.util.Set</code> containing zero or more JSR168 Gears, returns an empty Set if no JSR168 Gears can be found
     * @exception atg.wsrp.producer.ProducerException if ATG fails to find an ATG Portal
     */
	public Set findAllJSR168GearsInATGPortal(String pPortalName, 
			                                 String pCommunityId)
			                                        throws ProducerException {
		Set retSet=new HashSet();
		Set gearSet=null;
		
		if (pCommunityId==null) {
			gearSet=atg.portal.framework.Utilities.getPortal(pPortalName).getGearSet();
		}
		else {
			PortalImpl portal=(PortalImpl)atg.portal.framework.Utilities.getPortal(pPortalName);
			Community community=portal.unsecuredGetCommunityById(pCommunityId);
			if (community !=null) {
				gearSet=community.getGearSet();
			}
		}
		
		if (gearSet !=null) {
			Iterator iter=gearSet.iterator();
			while (iter.hasNext()) {
				Gear gear=(Gear)iter.next();
				if (gear.getGearDefinition().isJSR168()) {
					retSet.add(gear);
				}
			}
		}
		
		return retSet;
	}
	
	
	//---------------------------------------------------
    /** 
     * Find a JSR 168 Gear within the Default ATG Portal given its Id.
     * 
     * @param pGearId - the String id of the desired Gear.
     * @return a ATG Gear
     * @exception atg.wsrp.producer.ProducerException if ATG fails to find an ATG Portal or Gear
     */
	public Gear findJSR168GearFromATGPortal(String pGearId) throws ProducerException { 
		return findJSR168GearFromATGPortal(pGearId, ATGConstants.DEFAULT_ATG_PORTAL_NAME);
	}
	
	//---------------------------------------------------
    /** 
     * Find a JSR 168 Gear in a given ATG Portal given its Id.
     * 
     * @param pGearId - the String id of the desired Gear.
     * @param pPortalName - the name of the ATG Portal to search.
     * @return a ATG Gear
     * @exception atg.wsrp.producer.ProducerException if ATG fails to find an ATG Portal or Gear
     */
	public Gear findJSR168GearFromATGPortal(String pGearId,
			                                String pPortalName) 
			                        throws ProducerException { 
		
		Gear retGear=((PortalImpl)atg.portal.framework.Utilities.getPortal(pPortalName)).unsecuredGetGearById(pGearId);
		if (retGear != null && retGear.getGearDefinition().isJSR168()) {
			return retGear;
		}
		
		if (isLoggingError()) {
			logError("NO JSR168 Gear found for gearId=" + pGearId);
		}
		throw new ProducerException("Invalid JSR168 Id=" + pGearId);
	}
	
	//---------------------------------------------------
    /** 
     * Find a Portlet Entity in the Default Portal that is associated with a JSR168 Gear given its Id.
     * 
     * @param pGearId - the String id of the desired PortletEntity.
     * @return a PortletEntity
     * @exception atg.wsrp.producer.ProducerException if ATG fails to find an ATG Portal or suitable PortletEntity
     */
	public PortletEntity findPortletEntityFromATGPortal(String pGearId) throws ProducerException { 
		return findPortletEntityFromATGPortal(pGearId, ATGConstants.DEFAULT_ATG_PORTAL_NAME);
	}
	
	//---------------------------------------------------
    /** 
     * Find a Portlet Entity that is associated with a JSR168 Gear given its Id.
     * 
     * @param pGearId - the String id of the desired PortletEntity.
     * @param pPortalName - the name of the ATG Portal to search.
     * @return a PortletEntity
     * @exception atg.wsrp.producer.ProducerException if ATG fails to find an ATG Portal or suitable PortletEntity
     */
	public PortletEntity findPortletEntityFromATGPortal(String pGearId,
														String pPortalName) 
			                        throws ProducerException
		{ 
			PortletEntity  portletEntity=null;
		    Gear gear= ((PortalImpl)atg.portal.framework.Utilities.getPortal(pPortalName)).unsecuredGetGearById(pGearId);
			
		    if (gear != null && gear.getGearDefinition().isJSR168()) {
			  portletEntity=new ATGPortletEntity(gear);
			  return portletEntity;
			}
			
		    if (isLoggingError()) {
				logError("NO JSR168 Gear found for gearId=" + pGearId);
			}
			
			throw new ProducerException("Invalid JSR168 Id=" + pGearId);
		}
	
	
	//---------------------------------------------------
    /** 
     * Obtains this service's logger from the ATG log manager.
     * 
     * @exception atg.nucleus.ServiceException
     */
	public void doStartService() throws ServiceException {	  
	    if (isLoggingDebug())
		    logDebug("Starting Service : " + getAbsoluteName());

		try {
		  mLogger=ATGLogManager.getLogManager().getLogger(this);
		  if (isLoggingDebug())
			  logDebug("Successfully started Service : " + getAbsoluteName());
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
	    
	}

	
	//---------------------------------------------------
	/**
	 * doStopService
	 * 
	 * @exception atg.nucleus.ServiceException
	 */
	public void doStopService() throws ServiceException {
	}

	
}

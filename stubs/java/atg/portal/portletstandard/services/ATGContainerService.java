package atg.portal.portletstandard.services;

/**
 * Stand-in for the ATG host's JSR168 portlet container service.
 */
public class ATGContainerService
{
}

/*
 * Stand-in for the WSRP 1.0 port type WSRP_v1_PortletManagement_PortType
 * whose implementation base the JAX-RPC runtime generates from the WSRP WSDL,
 * with only the operations the producer implements.
 */
package oasis.names.tc.wsrp.v1.wsdl;

import java.rmi.Remote;
import java.rmi.RemoteException;

import oasis.names.tc.wsrp.v1.types.AccessDeniedFault;
import oasis.names.tc.wsrp.v1.types.ClonePortlet;
import oasis.names.tc.wsrp.v1.types.DestroyPortlets;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;
import oasis.names.tc.wsrp.v1.types.GetPortletDescription;
import oasis.names.tc.wsrp.v1.types.GetPortletProperties;
import oasis.names.tc.wsrp.v1.types.GetPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types.InconsistentParametersFault;
import oasis.names.tc.wsrp.v1.types.InvalidHandleFault;
import oasis.names.tc.wsrp.v1.types.InvalidRegistrationFault;
import oasis.names.tc.wsrp.v1.types.InvalidUserCategoryFault;
import oasis.names.tc.wsrp.v1.types.MissingParametersFault;
import oasis.names.tc.wsrp.v1.types.OperationFailedFault;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletPropertyDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.SetPortletProperties;

public abstract class WSRP_v1_PortletManagement_PortType_Impl implements Remote
{
  public abstract PortletDescriptionResponse getPortletDescription(GetPortletDescription pGetPortletDescription)
    throws InvalidHandleFault, InconsistentParametersFault,
           InvalidUserCategoryFault, OperationFailedFault,
           AccessDeniedFault, MissingParametersFault, InvalidRegistrationFault, RemoteException;

  public abstract PortletContext clonePortlet(ClonePortlet pClonePortlet)
    throws OperationFailedFault, InvalidHandleFault, InvalidRegistrationFault,
           InconsistentParametersFault, InvalidUserCategoryFault,
           AccessDeniedFault, MissingParametersFault, RemoteException;

  public abstract DestroyPortletsResponse destroyPortlets(DestroyPortlets pDestroyPortlets)
    throws MissingParametersFault, InconsistentParametersFault,
           InvalidRegistrationFault, OperationFailedFault, RemoteException;

  public abstract PortletContext setPortletProperties(SetPortletProperties pSetPortletProperties)
    throws OperationFailedFault, InvalidRegistrationFault,
           MissingParametersFault, AccessDeniedFault,
           InconsistentParametersFault, InvalidHandleFault,
           InvalidUserCategoryFault, RemoteException;

  public abstract PropertyList getPortletProperties(GetPortletProperties pGetPortletProperties)
    throws InconsistentParametersFault, AccessDeniedFault,
           OperationFailedFault, MissingParametersFault,
           InvalidRegistrationFault, InvalidHandleFault,
           InvalidUserCategoryFault, RemoteException;

  public abstract PortletPropertyDescriptionResponse getPortletPropertyDescription(GetPortletPropertyDescription pGetPortletPropertyDescription)
    throws OperationFailedFault, InvalidUserCategoryFault,
           AccessDeniedFault, InvalidHandleFault,
           InconsistentParametersFault, MissingParametersFault,
           InvalidRegistrationFault, RemoteException;
}

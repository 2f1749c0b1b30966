/*
 * Stand-in for the ATG host's NameContextManager: it hands out the request
 * scope manager of a Nucleus, one per Nucleus.
 */
package atg.servlet;

import atg.nucleus.Nucleus;

import java.util.HashMap;
import java.util.Map;

public class NameContextManager
{
  private static final Map sRequestScopeManagers = new HashMap();

  public static synchronized RequestScopeManager getRequestScopeManager(Nucleus pNucleus)
  {
    RequestScopeManager manager = (RequestScopeManager)sRequestScopeManagers.get(pNucleus);
    if (manager == null) {
      manager = new RequestScopeManager();
      sRequestScopeManagers.put(pNucleus, manager);
    }
    return manager;
  }
}

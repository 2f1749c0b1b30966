/*
 * Stand-in for the ATG host's RequestScopeManager: it saves the request
 * scope of a request under its session id and a new id, so that a later
 * request of the same session can get it back. It keeps the last
 * MAX_SAVED_PER_SESSION scopes of each session.
 */
package atg.servlet;

import atg.nucleus.GenericContext;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestScopeManager
{
  /** How many saved request scopes a session keeps. */
  public static final int MAX_SAVED_PER_SESSION = 20;

  private Map mSavedScopes = new HashMap();
  private int mLastId;

  /**
   * Saves the request's request scope under the session id and a new id,
   * and returns the id; -1 if the session id is null.
   */
  public synchronized int saveRequestScope(DynamoHttpServletRequest pRequest, String pSessionId)
  {
    if (pSessionId == null || pRequest == null)
      return -1;
    Map scopes = (Map)mSavedScopes.get(pSessionId);
    if (scopes == null) {
      scopes = new LinkedHashMap()
      {
        protected boolean removeEldestEntry(Map.Entry pEldest)
        {
          return size() > MAX_SAVED_PER_SESSION;
        }
      };
      mSavedScopes.put(pSessionId, scopes);
    }
    int id = ++mLastId;
    scopes.put(Integer.valueOf(id), pRequest.getRequestScope());
    return id;
  }

  /**
   * Returns the request scope saved under the session id and id, or null.
   */
  public synchronized GenericContext getSavedRequestScope(DynamoHttpServletRequest pRequest,
                                                         int pId, String pSessionId)
  {
    Map scopes = (Map)mSavedScopes.get(pSessionId);
    return scopes == null ? null : (GenericContext)scopes.get(Integer.valueOf(pId));
  }
}

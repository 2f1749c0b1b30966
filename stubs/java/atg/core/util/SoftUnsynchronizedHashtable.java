/*
 * Stand-in for the ATG host's SoftUnsynchronizedHashtable: an unsynchronized
 * table that holds its values through soft references, so that the garbage
 * collector may drop them when memory runs short; a dropped entry is gone
 * from get, size and elements.
 */
package atg.core.util;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SoftUnsynchronizedHashtable extends Dictionary
{
  private Map mTable = new HashMap();

  public Object get(Object pKey)
  {
    SoftReference ref = (SoftReference)mTable.get(pKey);
    return ref == null ? null : ref.get();
  }

  public Object put(Object pKey, Object pValue)
  {
    SoftReference ref = (SoftReference)mTable.put(pKey, new SoftReference(pValue));
    return ref == null ? null : ref.get();
  }

  public Object remove(Object pKey)
  {
    SoftReference ref = (SoftReference)mTable.remove(pKey);
    return ref == null ? null : ref.get();
  }

  public int size()
  {
    return values().size();
  }

  public boolean isEmpty()
  {
    return size() == 0;
  }

  public Enumeration keys()
  {
    return Collections.enumeration(new ArrayList(mTable.keySet()));
  }

  public Enumeration elements()
  {
    return Collections.enumeration(values());
  }

  public void clear()
  {
    mTable.clear();
  }

  //-------------------------------------
  // The values still held, after dropping the entries the collector cleared
  List values()
  {
    List values = new ArrayList();
    for (Iterator iter = mTable.values().iterator(); iter.hasNext();) {
      Object value = ((SoftReference)iter.next()).get();
      if (value == null)
        iter.remove();
      else
        values.add(value);
    }
    return values;
  }
}

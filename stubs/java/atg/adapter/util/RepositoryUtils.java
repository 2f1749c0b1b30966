/*
 * Stand-in for the ATG host's RepositoryUtils: before an item is removed,
 * the references that other items of its repository hold to it go.
 */
package atg.adapter.util;

import atg.adapter.memory.MemoryRepository;
import atg.repository.RepositoryItem;

public class RepositoryUtils
{
  public static void removeReferencesToItem(RepositoryItem pItem)
  {
    if (pItem.getRepository() instanceof MemoryRepository)
      ((MemoryRepository)pItem.getRepository()).removeReferencesToItem(pItem);
  }
}

/*
 * Stand-in for the ATG host's RepositoryItem interface: the calls the
 * producer makes on an item.
 */
package atg.repository;

import java.util.Collection;

public interface RepositoryItem
{
  public String getRepositoryId();

  public Object getPropertyValue(String pPropertyName);

  public Repository getRepository();

  public RepositoryItemDescriptor getItemDescriptor()
    throws RepositoryException;

  /**
   * Returns true while the item has not been added to its repository.
   */
  public boolean isTransient();

  public Collection<String> getContextMemberships()
    throws RepositoryException;
}

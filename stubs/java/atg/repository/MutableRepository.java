/*
 * Stand-in for the ATG host's MutableRepository interface: creating, adding,
 * updating, finding and removing items.
 */
package atg.repository;

public interface MutableRepository extends Repository
{
  /**
   * Creates a transient item of the given item descriptor.
   */
  public MutableRepositoryItem createItem(String pDescriptorName)
    throws RepositoryException;

  /**
   * Stores a transient item in the repository.
   */
  public RepositoryItem addItem(MutableRepositoryItem pItem)
    throws RepositoryException;

  /**
   * Writes the changes made to a stored item.
   */
  public void updateItem(MutableRepositoryItem pItem)
    throws RepositoryException;

  /**
   * Returns the stored item of the given id and item descriptor, or null.
   */
  public MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName)
    throws RepositoryException;

  /**
   * Removes the stored item of the given id and item descriptor.
   */
  public void removeItem(String pId, String pDescriptorName)
    throws RepositoryException;
}

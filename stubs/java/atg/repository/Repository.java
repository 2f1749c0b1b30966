/*
 * Stand-in for the ATG host's Repository interface: the calls the producer
 * makes on a repository.
 */
package atg.repository;

public interface Repository
{
  /**
   * Returns the item descriptor of the given name.
   */
  public RepositoryItemDescriptor getItemDescriptor(String pName)
    throws RepositoryException;
}

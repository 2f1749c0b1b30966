/*
 * Stand-in for the ATG host's RepositoryView interface: queries over the
 * items of one item descriptor.
 */
package atg.repository;

public interface RepositoryView
{
  public QueryBuilder getQueryBuilder();

  /**
   * Returns the stored items that match the query, or null if none does.
   */
  public RepositoryItem[] executeQuery(Query pQuery)
    throws RepositoryException;
}

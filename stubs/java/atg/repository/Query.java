/*
 * Stand-in for the ATG host's Query interface: a query built by a
 * QueryBuilder and run by the RepositoryView it came from.
 */
package atg.repository;

public interface Query
{
}

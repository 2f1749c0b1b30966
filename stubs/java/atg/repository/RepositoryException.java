/*
 * Stand-in for the ATG host's RepositoryException: a repository operation
 * failed.
 */
package atg.repository;

public class RepositoryException extends Exception
{
  public RepositoryException(String pMessage)
  {
    super(pMessage);
  }
}

package atg.repository;

/**
 * Stand-in for the ATG host's RepositoryException: a repository operation
 * failed.
 */
public class RepositoryException extends Exception
{
  public RepositoryException(String pMessage)
  {
    super(pMessage);
  }
}

package atg.repository;

/**
 * Stand-in for the ATG host's MutableRepositoryItem interface.
 */
public interface MutableRepositoryItem extends RepositoryItem
{
  public void setPropertyValue(String pPropertyName, Object pPropertyValue);
}

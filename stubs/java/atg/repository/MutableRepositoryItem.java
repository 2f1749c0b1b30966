/*
 * Stand-in for the ATG host's MutableRepositoryItem interface.
 */
package atg.repository;

public interface MutableRepositoryItem extends RepositoryItem
{
  public void setPropertyValue(String pPropertyName, Object pPropertyValue);
}

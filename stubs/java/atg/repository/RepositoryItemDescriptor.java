/*
 * Stand-in for the ATG host's RepositoryItemDescriptor interface: the name,
 * the properties and the view of one type of item.
 */
package atg.repository;

import atg.beans.DynamicPropertyDescriptor;

public interface RepositoryItemDescriptor
{
  public String getItemDescriptorName();

  public DynamicPropertyDescriptor[] getPropertyDescriptors();

  public RepositoryView getRepositoryView()
    throws RepositoryException;
}

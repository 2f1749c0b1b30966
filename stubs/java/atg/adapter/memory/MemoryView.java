/*
 * Stand-in for a view of the ATG host's repository: it builds and runs the
 * two kinds of query the producer uses, unconstrained and property-equals,
 * over the stored items of one item descriptor.
 */
package atg.adapter.memory;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryView implements RepositoryView, QueryBuilder
{
  private MemoryRepository mRepository;
  private MemoryItemDescriptor mItemDescriptor;

  MemoryView(MemoryRepository pRepository, MemoryItemDescriptor pItemDescriptor)
  {
    mRepository = pRepository;
    mItemDescriptor = pItemDescriptor;
  }

  public QueryBuilder getQueryBuilder()
  {
    return this;
  }

  public RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException
  {
    MemoryQuery query = (MemoryQuery)pQuery;
    List found = new ArrayList();
    for (Iterator iter = mRepository.getItems(mItemDescriptor).iterator(); iter.hasNext();) {
      MemoryItem item = (MemoryItem)iter.next();
      if (query.matches(item))
        found.add(item);
    }
    return found.isEmpty() ? null : (RepositoryItem[])found.toArray(new RepositoryItem[found.size()]);
  }

  //-------------------------------------
  // QueryBuilder

  public Query createUnconstrainedQuery()
  {
    return new MemoryQuery(null, null);
  }

  public QueryExpression createPropertyQueryExpression(String pPropertyName)
  {
    mItemDescriptor.checkProperty(pPropertyName);
    return new MemoryExpression(pPropertyName, null);
  }

  public QueryExpression createConstantQueryExpression(Object pValue)
  {
    return new MemoryExpression(null, pValue);
  }

  public Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight,
                                     int pOperator)
    throws RepositoryException
  {
    MemoryExpression left = (MemoryExpression)pLeft;
    MemoryExpression right = (MemoryExpression)pRight;
    // This stub builds only property-equals-constant queries. The host's query builder also
    // supports the other comparison operators and expression forms.
    if (pOperator != EQUALS || left.getPropertyName() == null || right.getPropertyName() != null)
      throw new RepositoryException("Only property-equals-constant queries are supported");
    return new MemoryQuery(left.getPropertyName(), right.getValue());
  }
}

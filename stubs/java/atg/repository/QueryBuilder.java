/*
 * Stand-in for the ATG host's QueryBuilder interface: unconstrained queries
 * and comparisons of a property with a constant.
 */
package atg.repository;

public interface QueryBuilder
{
  /** Comparison operator: equals. */
  public static final int EQUALS = 4;

  public Query createUnconstrainedQuery()
    throws RepositoryException;

  public QueryExpression createPropertyQueryExpression(String pPropertyName)
    throws RepositoryException;

  public QueryExpression createConstantQueryExpression(Object pValue)
    throws RepositoryException;

  public Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight,
                                     int pOperator)
    throws RepositoryException;
}

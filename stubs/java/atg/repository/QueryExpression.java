package atg.repository;

/**
 * Stand-in for the ATG host's QueryExpression interface: a property or a
 * constant in a query.
 */
public interface QueryExpression
{
}

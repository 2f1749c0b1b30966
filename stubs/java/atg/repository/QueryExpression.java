/*
 * Stand-in for the ATG host's QueryExpression interface: a property or a
 * constant in a query.
 */
package atg.repository;

public interface QueryExpression
{
}

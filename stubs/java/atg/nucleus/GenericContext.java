/*
 * Stand-in for the ATG host's GenericContext: the naming context that holds
 * the request-scoped components of a request. The producer only saves and
 * restores it as a whole, so the stand-in has no members of its own.
 */
package atg.nucleus;

public class GenericContext
{
}

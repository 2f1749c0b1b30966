/*
 * Stand-in for the ATG host's TransactionDemarcationException: a
 * transaction could not be begun or ended.
 */
package atg.dtm;

public class TransactionDemarcationException extends Exception
{
  public TransactionDemarcationException(Throwable pCause)
  {
    super(pCause);
  }
}

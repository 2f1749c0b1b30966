/*
 * Stand-in for the ATG host's TransactionDemarcation: begin(manager, mode)
 * starts a transaction when the mode requires one and none is active, and
 * end(rollback) commits or rolls back the transaction that begin started.
 */
package atg.dtm;

import javax.transaction.Status;
import javax.transaction.TransactionManager;

public class TransactionDemarcation
{
  /** Mode: use the active transaction, or start one. */
  public static final int REQUIRED = 3;

  private TransactionManager mTransactionManager;
  private boolean mStarted;

  public void begin(TransactionManager pTransactionManager, int pMode)
    throws TransactionDemarcationException
  {
    mTransactionManager = pTransactionManager;
    try {
      mStarted = pMode == REQUIRED
        && pTransactionManager.getStatus() == Status.STATUS_NO_TRANSACTION;
      if (mStarted)
        pTransactionManager.begin();
    }
    catch (Exception exc) {
      throw new TransactionDemarcationException(exc);
    }
  }

  public void end(boolean pRollback) throws TransactionDemarcationException
  {
    if (!mStarted)
      return;
    mStarted = false;
    try {
      if (pRollback)
        mTransactionManager.rollback();
      else
        mTransactionManager.commit();
    }
    catch (Exception exc) {
      throw new TransactionDemarcationException(exc);
    }
  }
}

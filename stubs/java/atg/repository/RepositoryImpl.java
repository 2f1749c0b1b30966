/*
 * Stand-in for the ATG host's RepositoryImpl, the base class of the host's
 * transactional repositories. The producer only tests for it: a repository
 * of this class has its writes demarcated in transactions of its manager.
 */
package atg.repository;

import javax.transaction.TransactionManager;

public abstract class RepositoryImpl implements MutableRepository
{
  private TransactionManager mTransactionManager;

  public TransactionManager getTransactionManager()
  {
    return mTransactionManager;
  }

  public void setTransactionManager(TransactionManager pTransactionManager)
  {
    mTransactionManager = pTransactionManager;
  }
}

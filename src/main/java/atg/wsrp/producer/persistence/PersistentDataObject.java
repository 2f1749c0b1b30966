package atg.wsrp.producer.persistence;

import atg.nucleus.logging.ApplicationLogging;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.wsrp.producer.ProducerException;

public interface PersistentDataObject {

  public static String CLASS_VERSION = "$Id: //product/WSRP/version/10.0.3/producer/lib/classes.jar/src/atg/wsrp/producer/persistence/PersistentDataObject.java#2 $$Change: 651448 $";

  public static final int ADDED = 40;
  public static final int MODIFIED = 41;
  public static final int REMOVED = 42;
  public static final int UNSPECIFIED = 43;

  /**
   * Set the ATG application logger.
   *
   * @param pLogger The ATG application logger.
   */
  public void setApplicationLogger(ApplicationLogging pLogger);

  /**
   * Set the ATG mutable repository.
   *
   * @param pRepository The mutable repository.
   */
  public void setMutableRepository(MutableRepository pRepository);

  /**
   * Set the repository Id.
   *
   * @param pRepositoryId The repository Id.
   */
  public void setRepositoryId(String pRepositoryId);

  /**
   * Set the repository item.
   *
   * @param pRepositoryItem The repository item.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem);

  /**
   * Get the mutable repository item
   *
   * @return The mutable repository item.
   */
  public MutableRepositoryItem getMutableRepositoryItem() throws NotInitializedException;

  public void createRepositoryItem() throws ProducerException;

  public String getItemDescriptorName();

  public int getPersistentAction();

  public void setPersistentAction(int pActionType);

  public void add() throws ProducerException;

  public void update() throws ProducerException;

  public void remove() throws ProducerException;
}

package atg.wsrp.log;

import atg.apache.wsrp4j.log.Logger;
import atg.nucleus.logging.ApplicationLogging;

/**
 * Hands the producer's components the WSRP4J Logger that writes through
 * their own ApplicationLogging.
 */
public class ATGLogManager
{
  private static ATGLogManager sLogManager = new ATGLogManager();

  /**
   * Returns the log manager.
   */
  public static ATGLogManager getLogManager()
  {
    return sLogManager;
  }

  /**
   * Returns a Logger that writes through the given component's logging.
   */
  public Logger getLogger(ApplicationLogging pLogging)
  {
    return new ATGLogger(pLogging);
  }
}

package atg.apache.wsrp4j.util;

/**
 * Generates opaque handles.
 */
public interface HandleGenerator
{
  /**
   * Returns a new handle.
   */
  public String generateHandle();
}

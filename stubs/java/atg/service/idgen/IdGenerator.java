/*
 * Stand-in for the ATG host's IdGenerator interface: unique ids.
 */
package atg.service.idgen;

public interface IdGenerator
{
  /**
   * Returns an id that this generator has not returned before.
   */
  public long generateLongId();
}

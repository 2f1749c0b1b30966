/*
 * Stand-in for the ATG host's id generator service: ids counted up in
 * memory, unique for the life of the JVM.
 */
package atg.service.idgen;

import java.util.concurrent.atomic.AtomicLong;

public class InMemoryIdGenerator implements IdGenerator
{
  private AtomicLong mNextId = new AtomicLong(1);

  public long generateLongId()
  {
    return mNextId.getAndIncrement();
  }
}

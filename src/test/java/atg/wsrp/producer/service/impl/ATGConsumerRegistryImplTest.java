/*
 * Checks how hasRegistrationExpired reads two settings of the shared Configuration from Utilities:
 * validity hours, and whether expiry counts from the last activity time or the last modified time.
 * Because that configuration is shared, the values are saved before each test and restored after
 * it.
 */
package atg.wsrp.producer.service.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.wsrp.producer.Configuration;
import atg.wsrp.producer.Registration;
import atg.wsrp.producer.util.Utilities;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ATGConsumerRegistryImplTest
{
  /**
   * Milliseconds per hour, 3600 * 1000 = 3,600,000; the long literal keeps products such as 3 *
   * HOUR in long arithmetic.
   */
  static final long HOUR = 3600 * 1000L;

  Configuration mConfiguration;
  int mValidityHours;
  boolean mFromLastActivity;

  /**
   * Records both settings so the test can change them freely.
   */
  @Before
  public void saveConfiguration()
  {
    Nucleus.startNucleus(new String[] {"stubs/config", "config"});
    mConfiguration = Utilities.getConfiguration();
    mValidityHours = mConfiguration.getRegistrationValidityHours();
    mFromLastActivity = mConfiguration.isExpiresFromLastActivityDate();
  }

  @After
  public void restoreConfiguration()
  {
    mConfiguration.setRegistrationValidityHours(mValidityHours);
    mConfiguration.setExpiresFromLastActivityDate(mFromLastActivity);
  }

  @Test
  public void registrationsExpireFromTheConfiguredDate()
  {
    ATGConsumerRegistryImpl registry = new ATGConsumerRegistryImpl();
    Date now = new Date();
    // Last modified 3 hours ago and active 30 minutes ago. With 2 validity hours, counting from
    // activity gives 0.5 h < 2 h, so not expired. Counting from modification gives 3 h > 2 h, so
    // expired.
    Registration activeButOld = registration(new Date(now.getTime() - 3 * HOUR),
                                             new Date(now.getTime() - HOUR / 2));
    mConfiguration.setRegistrationValidityHours(2);

    mConfiguration.setExpiresFromLastActivityDate(true);
    assertFalse(registry.hasRegistrationExpired(now, activeButOld));
    mConfiguration.setExpiresFromLastActivityDate(false);
    assertTrue(registry.hasRegistrationExpired(now, activeButOld));

    // With -1 validity hours, the same 3-hour-old registration is expected not to expire, although
    // counting from modification is still selected.
    mConfiguration.setRegistrationValidityHours(-1);
    assertFalse(registry.hasRegistrationExpired(now, activeButOld));
  }

  static Registration registration(Date pLastModified, Date pLastActivity)
  {
    Registration registration = new Registration();
    registration.setLastModifiedTime(pLastModified);
    registration.setLastActivityTime(pLastActivity);
    return registration;
  }
}

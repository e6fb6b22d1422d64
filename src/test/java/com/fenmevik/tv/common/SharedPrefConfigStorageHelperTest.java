/*
 * Checks that SharedPrefConfigStorageHelper, given a key and a ConfigValue type code, writes
 * values into Robolectric's SharedPreferences and reads them back with their extra fields: the
 * limits of a ranged int, the list and selection of an enum, and raw bytes. A helper scoped by
 * input refuses the unscoped save and keeps a separate entry per input. The steps share state and
 * run in order, since the closing remove() needs the ranged value saved first.
 */
package com.fenmevik.tv.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TV framework's config helper keeps typed values in SharedPreferences and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefConfigStorageHelperTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void typedValuesRoundTrip() {
    SharedPrefConfigStorageHelper ranged = new SharedPrefConfigStorageHelper(context, "vol", 7);
    // Robolectric starts each test with a fresh application, so the key has no entry yet and
    // load() gives null rather than a zeroed value.
    assertFalse(ranged.isExist());
    assertNull(ranged.load());
    // Type code 7 matches the (value, min, max) constructor, so the range limits are stored with
    // the value.
    assertTrue(ranged.save(new ConfigValue(50, 0, 100)));
    ConfigValue vol = ranged.load();
    assertEquals(50, vol.getIntValue());
    assertEquals(100, vol.getMaxValue());

    SharedPrefConfigStorageHelper enums = new SharedPrefConfigStorageHelper(context, "mode", 128);
    // Type code 128 keeps both the whole list and the selected entry, and both are checked.
    enums.save(new ConfigValue(new int[] {1, 2, 3}, 2));
    assertArrayEquals(new int[] {1, 2, 3}, enums.load().getIntArrayValue());
    // A second load() reads the entry again, and the selection 2 comes back as the int value.
    assertEquals(2, enums.load().getIntValue());

    SharedPrefConfigStorageHelper bytes = new SharedPrefConfigStorageHelper(context, "blob", 16);
    bytes.save(new ConfigValue(new byte[] {0, 7, -1}));
    assertArrayEquals(new byte[] {0, 7, -1}, bytes.load().getByteArrayValue());

    // Scoped by input: "pic_3" per input, and no entry without one.
    SharedPrefConfigStorageHelper scoped = new SharedPrefConfigStorageHelper(context, "pic", 1, true);
    assertFalse(scoped.save(new ConfigValue(9)));
    assertTrue(scoped.save(3, new ConfigValue(9)));
    assertEquals(9, scoped.load(3).getIntValue());
    // Input 4 was never saved, so its own scoped entry is absent even though input 3 holds 9.
    assertNull(scoped.load(4));

    // remove() gives true because the ranged entry exists at this point.
    assertTrue(ranged.remove());
    assertFalse(ranged.isExist());
  }
}

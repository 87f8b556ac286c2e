/*
 * Checks that DualPreferences writes a value both to the app's SharedPreferences named ids and to
 * a store under the external directory dual. It also checks that remove followed by commit clears
 * the value in both places.
 */
package com.ta.utdid2.storage.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DualPreferencesTest {

    @Test
    public void putAndRemoveReachBothStores() {
        // External storage is marked as mounted first, so the external copy can be written at all.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        DualPreferences prefs = new DualPreferences(context, "dual", "ids", false, false);
        prefs.putString("device", "abc");
        prefs.commit();

        assertEquals("abc", prefs.getString("device"));
        assertEquals("abc", context.getSharedPreferences("ids", 0).getString("device", ""));
        assertEquals("abc", external().getString("device", ""));

        prefs.remove("device");
        prefs.commit();
        // A missing key reads as the empty string through all three paths.
        assertEquals("", prefs.getString("device"));
        assertEquals("", context.getSharedPreferences("ids", 0).getString("device", ""));
        assertEquals("", external().getString("device", ""));
    }

    private static PrefsStore external() {
        // Opens a separate DirStore on the same external path, so the check reads what is stored
        // there rather than the state held by prefs.
        return new DirStore(new File(Environment.getExternalStorageDirectory(), "dual").getPath()).getPrefs("ids", 0);
    }
}

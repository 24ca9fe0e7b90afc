/*
 * Runs under Robolectric to check that AdPreferences reads the banner ad unit id from shared
 * preferences, and gives a built-in default when nothing is stored there.
 */
package com.belnodor.technologies.appleflinger.android;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdPreferencesTest {
    @Test
    public void returnsTheStoredIdOrTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ca-app-pub-0000000000000000/0000000000", new AdPreferences(context).getBannerAdUnitId());
        // A new AdPreferences reads back a value stored under addmob in the BankBalance
        // preferences; commit writes it at once, so the next read sees it.
        context.getSharedPreferences("BankBalance", Context.MODE_PRIVATE).edit().putString("addmob", "stored-id").commit();
        assertEquals("stored-id", new AdPreferences(context).getBannerAdUnitId());
    }
}

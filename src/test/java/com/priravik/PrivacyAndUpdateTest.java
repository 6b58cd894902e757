/*
 * Robolectric tests for two things the main screen gets from the backend. One is the privacy
 * policy text in tcContent, which stays readable offline. The other is the update alert, which
 * appears only when Backend reports a different version. updateDialog polls for that alert by its
 * title and returns null when none appears in time.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.priravik.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The privacy policy, and the main screen's update check, from the backend. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndUpdateTest extends AppTest {

    @Test
    public void thePrivacyPolicyComesFromTheBackendAndOfflineFromTheStoredCopy() {
        MainActivity main = main();
        clickDrawerEntry(main, 8);
        // The text arrives later, so the test polls until it holds the backend's sentence.
        Wait.until(() -> text(main.findViewById(R.id.tcContent)).contains("We keep your email only to sign you in."));
        assertEquals(main.getString(R.string.privacy_policy), text(main.tvMainTitle));

        // After going offline, a new main screen still shows the same sentence, so it is kept from
        // the first load.
        offline(app);
        MainActivity offline = main();
        clickDrawerEntry(offline, 8);
        assertTrue(text(offline.findViewById(R.id.tcContent)).contains("We keep your email only to sign you in."));
    }

    private AlertDialog updateDialog(MainActivity main) {
        // The limit is 1.5 seconds of wall time. A null result means no update alert appeared,
        // which is the expected case for the current version.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Wait.idle(10);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && "New version available".equals(shadowOf(dialog).getTitle().toString())) return dialog;
        }
        return null;
    }

    @Test
    public void theUpdateDialogShowsOnlyForAnotherVersion() {
        // The first check uses the unchanged version, and no alert may appear.
        assertNull(updateDialog(main()));

        Backend.setVersion("2.0");
        MainActivity main = main();
        AlertDialog dialog = updateDialog(main);
        // The positive button starts a VIEW intent for the store address.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle(10);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://www.herbal-tips.example/app", store.getDataString());

        main = main();
        // The negative button finishes the main screen.
        updateDialog(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.idle(10);
        assertTrue(main.isFinishing());
    }
}

/*
 * Robolectric tests of where SplasScreenActivity sends the user once its delay has run, judged by
 * the launch intent's extras and a stored language preference. Each test builds and sets up the
 * splash, advances the main looper through Wait.idle, then reads what the shadow recorded as
 * started, whether a dialog shows and whether the splash is finishing. The tests cover four
 * routes: post_id opens the article screen, message alone opens the notification screen, no
 * language opens a dialog, and a stored language opens MainActivity. A fifth test checks that
 * leaving early starts nothing.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.priravik.activity.ActivityHeaalthDetail;
import com.priravik.helper.Pref;
import com.priravik.notification.ActivityNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Where the splash goes after 1.5 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Brackets the delay in looper time: nothing may have started after 1400 ms, and routing must
     * have run by 1600 ms, so moving the delay outside that window fails every test that uses this
     * helper.
     */
    private SplasScreenActivity start(Intent intent) {
        SplasScreenActivity splash = Robolectric.buildActivity(SplasScreenActivity.class, intent).setup().get();
        Wait.idle(1400);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Wait.idle(200);
        return splash;
    }

    @Test
    public void postIdOpensTheArticle() {
        // Both extras are given here, so the test requires post_id to win over message and the
        // article screen to open rather than the notification screen.
        SplasScreenActivity splash = start(new Intent().putExtra("post_id", "7").putExtra("message", "m"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityHeaalthDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("post_id"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void messageOpensTheNotificationScreen() {
        SplasScreenActivity splash = start(new Intent().putExtra("message", "Drink water"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityNotification.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The notification screen is built from the exact intent the splash started, so the
        // message extra has to reach tvMessage unchanged.
        ActivityNotification notification = Robolectric.buildActivity(ActivityNotification.class, next).setup().get();
        assertEquals("Drink water", ((TextView) notification.findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void noLanguageOpensTheLanguageDialog() {
        SplasScreenActivity splash = start(new Intent());
        // With no extras and no language stored, the splash starts nothing and stays open behind a
        // dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void storedLanguageOpensTheMainScreen() {
        // Robolectric gives each test a fresh application, so this stored language does not carry
        // over into the other tests.
        Pref.putString(RuntimeEnvironment.getApplication(), "language_id", "2");
        SplasScreenActivity splash = start(new Intent());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // ShadowDialog's latest dialog is reset between tests, so null here means this test
        // created no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingWithinTheDelayOpensNothing() {
        Pref.putString(RuntimeEnvironment.getApplication(), "language_id", "2");
        // Built without the start() helper, so the looper can be stopped partway through the
        // delay.
        ActivityController<SplasScreenActivity> splash = Robolectric.buildActivity(SplasScreenActivity.class, new Intent()).setup();
        Wait.idle(500);
        splash.get().onBackPressed();
        // The splash is backed out of and destroyed at 500 ms; running the looper past the delay
        // afterwards checks that no start happens after leaving.
        splash.pause().stop().destroy();
        Wait.idle(1500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}

/*
 * Taps drawer entries of MainActivity that leave the app or open simple screens, and checks what
 * each one produces. Feedback (5) and app sharing (6) go through a chooser, rate us (7) and more
 * apps (10) through ACTION_VIEW, and entries 4 and 9 open the language dialog and the disclaimer
 * fragment. Started intents are read from Robolectric's record of the activity's next started
 * activity. handles registers fake resolvers so that a link counts as openable.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priravik.activity.LanguuageSelection;
import com.priravik.fragment.FragmentDisclaimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's plain entries, the disclaimer and the language entry. */
@RunWith(RobolectricTestRunner.class)
public class DrawerEntriesTest extends AppTest {

    /**
     * Unwraps the intent inside a chooser, and fails if the started intent is not ACTION_CHOOSER.
     */
    private Intent chosen(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void feedbackStartsTheMailChooserOnlyWithANetwork() {
        MainActivity main = main();
        clickDrawerEntry(main, 5);
        Intent mail = chosen(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data URI's scheme-specific part must equal the feedback_email string.
        assertEquals(main.getString(R.string.feedback_email), mail.getData().getSchemeSpecificPart());

        // With no active network, the same entry must start no activity at all.
        offline(app);
        clickDrawerEntry(main, 5);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareTheAppSendsTheTextAndTheLink() {
        MainActivity main = main();
        clickDrawerEntry(main, 6);
        Intent share = chosen(main);
        // The expected text is the share string, a space, a newline and then the link string.
        assertEquals(main.getString(R.string.share_text_social) + " \n" + main.getString(R.string.link), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Registers a made-up viewer for an ACTION_VIEW of exactly this URI, so the package manager
     * reports the URI as handled.
     */
    private void handles(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app.for." + Uri.parse(uri).getScheme();
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStoreOrElseTheWeb() {
        // With checkActivities on, Robolectric refuses to start an intent that nothing resolves,
        // so the app's choice of link depends on what handles registered.
        shadowOf(app).checkActivities(true);
        handles("http://play.google.com/store/apps/details?id=com.priravik");
        handles("https://more-apps.example/");
        MainActivity main = main();
        clickDrawerEntry(main, 7);
        // With only the web links handled, rate us opens the Play web page and more apps opens the
        // web address.
        assertEquals("http://play.google.com/store/apps/details?id=com.priravik", shadowOf(main).getNextStartedActivity().getDataString());
        clickDrawerEntry(main, 10);
        assertEquals("https://more-apps.example/", shadowOf(main).getNextStartedActivity().getDataString());

        // Once the market URIs resolve as well, both entries switch to them, so the market link
        // wins whenever it can be handled.
        handles("market://details?id=com.priravik");
        handles("market://search?q=pub:Example+Publisher");
        clickDrawerEntry(main, 7);
        assertEquals("market://details?id=com.priravik", shadowOf(main).getNextStartedActivity().getDataString());
        clickDrawerEntry(main, 10);
        assertEquals("market://search?q=pub:Example+Publisher", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void changeLanguageOpensTheLanguageDialogAndDisclaimerItsScreen() {
        MainActivity main = main();
        // Index 4 shows the LanguuageSelection dialog.
        clickDrawerEntry(main, 4);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LanguuageSelection);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        clickDrawerEntry(main, 9);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2) instanceof FragmentDisclaimer);
        assertEquals(main.getString(R.string.disclaimer_title), text(main.tvMainTitle));
        ViewGroup disclaimer = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2).getView();
        // The disclaimer text is the first child of the fragment's root view.
        assertEquals(main.getString(R.string.disclaimer_text), text((TextView) disclaimer.getChildAt(0)));
    }
}

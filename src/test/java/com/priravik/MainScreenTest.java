/*
 * Robolectric tests for MainActivity's home screen. They check the title texts, the tile fragment
 * and ad banner, the drawer grid's twelve rows, and opening and closing the drawer. They also
 * check that back at home needs a second press within the time window to exit, and that destroying
 * the activity clears its static instance. Last, they check four one-time hint overlays, whose
 * dismissals are stored in Pref and honoured by a later MainActivity. The drawer's slide is driven
 * by drawFrames, because it advances only as the window is drawn.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.priravik.backend.Backend;
import com.priravik.fragment.FragmentMain;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its drawer, its banner, back and the hint overlays. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    @Test
    public void theHeaderTheTilesTheBannerAndTheDrawerOfTwelveEntries() {
        MainActivity main = main();
        assertEquals(main.getString(R.string.app_name1), text(main.tvMainTitle));
        assertEquals(main.getString(R.string.app_name2), text(main.tvSubTitle));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof FragmentMain);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());

        GridView grid = main.findViewById(R.id.lvSlidermenu);
        // The drawer is a GridView whose adapter holds twelve rows. The icons and titles arrays
        // list them in adapter order, with both favourite entries using the unfavourite icon.
        assertEquals(12, grid.getAdapter().getCount());
        int[] icons = {R.drawable.home, R.drawable.unfavourite, R.drawable.unfavourite, R.drawable.change_password,
                R.drawable.change_language, R.drawable.feedback, R.drawable.share_side_menu, R.drawable.rating,
                R.drawable.privacy, R.drawable.disclaimer, R.drawable.nav_more_apps, R.drawable.logout};
        int[] titles = {R.string.home_screen, R.string.favourite_main, R.string.favourite_main2, R.string.settings0,
                R.string.change_language, R.string.settings1, R.string.settings2, R.string.settings3,
                R.string.settings4, R.string.settings5, R.string.more, R.string.login};
        for (int i = 0; i < 12; i++) {
            // Each row is built straight from the adapter, so every position is checked whether or
            // not it is laid out on screen.
            View row = grid.getAdapter().getView(i, null, grid);
            assertEquals(main.getString(titles[i]), text(row.findViewById(R.id.tvMenuTitle)));
            // getCreatedFromResId gives the resource a drawable was loaded from, so the icon can
            // be compared by id.
            assertEquals(icons[i], shadowOf(row.findViewById(R.id.ivIcons).getBackground()).getCreatedFromResId());
            // The assertion only checks that each row's rlBG has a background.
            assertNotNull(row.findViewById(R.id.rlBG).getBackground());
        }

        // The menu icon opens the drawer on the start side. Frames are drawn before isDrawerOpen
        // is read, so that the slide has finished.
        main.ivMenu.performClick();
        drawFrames(main);
        assertTrue(main.mDrawer.isDrawerOpen(Gravity.START));
        // The back arrow inside the side menu closes the drawer again.
        main.findViewById(R.id.ivBackSideMenu).performClick();
        drawFrames(main);
        assertFalse(main.mDrawer.isDrawerOpen(Gravity.START));
    }

    /** The drawer slides as the screen is drawn, which Robolectric does not do by itself. */
    private static void drawFrames(MainActivity main) {
        // A 1x1 bitmap is canvas enough, since only the drawing pass matters and not its pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms each give about 960 ms of clock time for the slide to finish.
        for (int i = 0; i < 60; i++) {
            Wait.idle(16);
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void backReturnsHomeThenExitsOnlyOnASecondBackWithinThreeSeconds() {
        MainActivity main = main();
        // A tile opens its section in frameContainer2. The toolbar back shows frameContainer again
        // and hides frameContainer2 without finishing the activity.
        main.findViewById(R.id.ivMain3).performClick();
        Wait.idle(10);
        main.ivBack.performClick();
        Wait.idle(10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frameContainer).getVisibility());
        assertEquals(View.GONE, main.frameContainer2.getVisibility());
        assertFalse(main.isFinishing());

        // The first back at home only shows the press-again toast.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_for_exit), ShadowToast.getTextOfLatestToast());
        // 3100 ms is just past the three-second window, so the next back counts as a first press
        // again. Only the back right after it finishes the activity, and on exit an alert with the
        // message "Ad" is shown.
        Wait.idle(3100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aBrokenFavouritesReplyIsAskedOnceMoreAndADestroyedScreenIsNotKept() {
        // With user id 1 stored, the main screen asks the backend for favourites when it is
        // created.
        Pref.putString(app, AppConstant.USER_ID, "1");
        Backend.breakReplies("/user_favourite.php", 100, ERROR_PAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The broken favourites reply is asked for once more, so it is requested twice.
        assertAskedTwice("/user_favourite.php");
        // Taking the activity through pause, stop and destroy must reset the static mInstance to
        // null.
        main.pause().stop().destroy();
        assertNull(MainActivity.mInstance);
    }

    @Test
    public void eachHintsGotItHidesItForGood() {
        MainActivity main = main();
        main.findViewById(R.id.ivMain1).performClick();
        Wait.idle(10);
        ListView groups = main.findViewById(R.id.lvMainChild);
        // Opening the section's first group shows the favourite hint first. Its got-it button
        // hides it and reveals the share hint, so the two come in sequence.
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        Wait.idle(10);
        assertEquals(View.VISIBLE, main.rlInfoFav.getVisibility());
        main.btnGotIt.performClick();
        assertEquals(View.GONE, main.rlInfoFav.getVisibility());
        assertEquals(View.VISIBLE, main.rlInfoShare.getVisibility());
        main.btnGotItShare.performClick();
        assertEquals(View.GONE, main.rlInfoShare.getVisibility());

        // Tile ivMain6 brings up the filter hint, and drawer entry 11 the rlInfoRefersh hint
        // dismissed by btnGotItClear.
        main.findViewById(R.id.ivMain6).performClick();
        Wait.idle(10);
        assertEquals(View.VISIBLE, main.rlInfoFilter.getVisibility());
        main.btnGotItFilter.performClick();
        assertEquals(View.GONE, main.rlInfoFilter.getVisibility());

        clickDrawerEntry(main, 11);
        assertEquals(View.VISIBLE, main.rlInfoRefersh.getVisibility());
        main.btnGotItClear.performClick();
        assertEquals(View.GONE, main.rlInfoRefersh.getVisibility());

        // Each dismissal stores "true" under its own key. The key is passed as the assertion
        // message, so a failure names the flag.
        for (String flag : new String[]{AppConstant.GOT_IT, AppConstant.SHARE_GOT_IT, AppConstant.FILTER_GOT_IT, AppConstant.CLEAR_GOT_IT}) {
            assertEquals(flag, "true", Pref.getString(app, flag));
        }
        // A new MainActivity reads these flags, so the same steps now leave all four overlays
        // hidden.
        main = main();
        main.findViewById(R.id.ivMain1).performClick();
        Wait.idle(10);
        groups = main.findViewById(R.id.lvMainChild);
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        Wait.idle(10);
        assertEquals(View.GONE, main.rlInfoFav.getVisibility());
        assertEquals(View.GONE, main.rlInfoShare.getVisibility());
        main.findViewById(R.id.ivMain6).performClick();
        Wait.idle(10);
        assertEquals(View.GONE, main.rlInfoFilter.getVisibility());
        clickDrawerEntry(main, 11);
        assertEquals(View.GONE, main.rlInfoRefersh.getVisibility());
    }
}

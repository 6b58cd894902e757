/*
 * Tests the favourite remedies entry at drawer index 1 and its llFavourite list. Favourites are
 * posted to the backend before MainActivity is built, because the activity fetches them at start
 * into arrayFavUnFav. Rows are read through fresh row views from the adapter.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.priravik.fragment.FragmentRogMain;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourite remedies, fetched at start. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteRemediesTest extends AppTest {

    MainActivity main;

    private ListView openFavourites() {
        clickDrawerEntry(main, 1);
        return main.findViewById(R.id.llFavourite);
    }

    private String row(ListView list, int i) {
        return text(list.getAdapter().getView(i, null, list).findViewById(R.id.tvTitle));
    }

    @Test
    public void loggedOutItAsksForALogin() {
        main = main();
        openFavourites();
        assertEquals(main.getString(R.string.no_llogin), text(main.findViewById(R.id.tvNorecord)));
    }

    @Test
    public void theListKeepsItsOrderAndEachKindOfRemedyOpens() throws Exception {
        // Four favourites with ids of different digit patterns, posted in this order; each must
        // open as a remedy screen.
        String[][] favourites = {{"1000101", "मेथी दाना"}, {"10003010", "हल्दी वाला दूध"}, {"1000502", "सामान्य सलाह"}, {"10005001", "शतावरी"}};
        for (String[] favourite : favourites) {
            post("/fav_unfav.php", "user_id", "1", "type", "1", "dise_id", favourite[0], "dise_title", favourite[1], "is_fav", "1");
        }
        Pref.putString(app, AppConstant.USER_ID, "1");
        main = main();
        // The list is fetched once at start, so the test waits for all four before opening the
        // entry.
        Wait.until(() -> main.arrayFavUnFav.size() == 4);
        // Opening twice checks that the order survives leaving and coming back.
        for (int visit = 0; visit < 2; visit++) {
            ListView list = openFavourites();
            // Rows are newest first: row i shows favourite 3 - i, so the last one posted is on
            // top.
            for (int i = 0; i < 4; i++) assertEquals(favourites[3 - i][1], row(list, i));
            main.onBackPressed();
            Wait.idle(10);
        }
        String[] descriptions = {"रात भर भिगोए मेथी दाने", "रात को सोने से पहले", "संतुलित भोजन", "शतावरी चूर्ण"};
        for (int i = 0; i < 4; i++) {
            ListView list = openFavourites();
            // Tapping row 3 - i opens favourite i, following the same reverse order.
            list.getAdapter().getView(3 - i, null, list).performClick();
            Wait.idle(10);
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2) instanceof FragmentRogMain);
            assertEquals(favourites[i][1], text(main.tvSubTitle));
            assertTrue(text(main.findViewById(R.id.tvDesc)).contains(descriptions[i]));
            // Every remedy opened from this list shows the filled favourite icon.
            assertEquals(R.drawable.favourite, shadowOf(main.ivFavUnFav.getBackground()).getCreatedFromResId());
        }
    }
}

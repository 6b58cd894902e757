/*
 * Tests the article lists that MainActivity shows in its llHealth ListView: the home tiles
 * ivMain6, ivMain7 and ivMain8, the filter popup behind ivFilter, paging, offline caching and the
 * favourite-articles drawer entry. openTile builds a new MainActivity, keeps it in main and taps a
 * tile. waitForRows then polls until the adapter's first Health row has the expected title, which
 * is how the tests know a load has finished. Lists come from /postlist.php and favourites from
 * /user_favourite.php on the test backend, and broken replies there check a single retry.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.priravik.activity.ActivityHeaalthDetail;
import com.priravik.backend.Backend;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.priravik.model.Health;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The article lists and the favourite articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends AppTest {

    MainActivity main;

    private ListView openTile(int tile) {
        main = main();
        main.findViewById(tile).performClick();
        Wait.idle(10);
        return main.findViewById(R.id.llHealth);
    }

    /**
     * Reads the model object rather than a row view, so the check does not depend on how rows
     * render.
     */
    private static String row(ListView list, int i) {
        return ((Health) list.getAdapter().getItem(i)).getTitle();
    }

    /**
     * Checking the first title, not just a non-empty adapter, tells a new category's rows apart
     * from rows left over from the previous load.
     */
    private static void waitForRows(ListView list, String first) {
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && row(list, 0).equals(first));
    }

    @Test
    public void theHealthTileShowsTheFirstPageAndTheNextOnScrolling() {
        ListView list = openTile(R.id.ivMain6);
        waitForRows(list, "Health tip 1");
        // The first page holds ten rows.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(main.getString(R.string.health_article_hindi), text(main.tvMainTitle));
        assertEquals(main.getString(R.string.health_fitness), text(main.tvSubTitle));
        // Selecting the last of the ten rows brings it on screen, which triggers the next page;
        // two more tips make twelve.
        list.setSelection(9);
        Wait.until(() -> list.getAdapter().getCount() == 12);
        assertEquals("Health tip 12", row(list, 11));
        // Reaching the end again must fetch nothing more, so the count must still be 12 after 500
        // ms.
        list.setSelection(11);
        Wait.idle(500);
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void aBrokenPageIsAskedOnceMoreOnTheFallbackWithoutSkippingIt() {
        ListView list = openTile(R.id.ivMain6);
        waitForRows(list, "Health tip 1");
        // The next page reply is a JSON body whose data is an error string. The retry must fetch
        // the same page, so row 10 must be Health tip 11.
        Backend.breakReplies("/postlist.php", 1, "{\"status\":\"1\",\"data\":\"Fatal error\"}");
        list.setSelection(9);
        Wait.until(() -> list.getAdapter().getCount() == 12);
        assertEquals("Health tip 11", row(list, 10));
        // Each tile's first load gets the PHP error page and must be retried exactly once.
        for (int tile : new int[]{R.id.ivMain6, R.id.ivMain7, R.id.ivMain8}) {
            Backend.breakReplies("/postlist.php", 100, ERROR_PAGE);
            openTile(tile);
            assertAskedTwice("/postlist.php");
        }
    }

    @Test
    public void aCategoryPickedWhileThePageLoadsShowsOnlyItsOwnRows() {
        main = main();
        main.findViewById(R.id.ivMain6).performClick();
        // Running the pending transaction puts the list in place, so the filter is tapped while
        // the tile's first request may still be running.
        main.getSupportFragmentManager().executePendingTransactions();
        main.ivFilter.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.health_update));
        ListView list = main.findViewById(R.id.llHealth);
        waitForRows(list, "Health update 1");
        Wait.quiet(500);
        // Two requests are expected: the tile's first page and the chosen category's page.
        assertEquals(2, Backend.requests("/postlist.php"));
        // Only the category's single row may be left, so the tile's reply must not be added to the
        // list.
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * items, firstRows and subtitles are parallel arrays of equal length. Each item is clicked
     * through the popup's own listener, then its first row and the subtitle are checked.
     */
    private void chooseEach(int[] items, String[] firstRows, int[] subtitles, ListView list) {
        for (int i = 0; i < items.length; i++) {
            main.ivFilter.performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            MenuItem item = popup.getMenu().findItem(items[i]);
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            waitForRows(list, firstRows[i]);
            assertEquals(main.getString(subtitles[i]), text(main.tvSubTitle));
        }
    }

    @Test
    public void eachHealthFilterLoadsItsCategory() {
        ListView list = openTile(R.id.ivMain6);
        waitForRows(list, "Health tip 1");
        // The last item, health_fitness, brings back the tile's default category, so its first row
        // is Health tip 1 again.
        int[] items = {R.id.health_update, R.id.home_remedies, R.id.yoga_and_fitness, R.id.gynae_problems_q_a, R.id.health_fitness};
        chooseEach(items, new String[]{"Health update 1", "Home remedy 1", "Yoga 1", "Gynae Q&A 1", "Health tip 1"},
                new int[]{R.string.health_update, R.string.home_remedies, R.string.yoga_and_fitness, R.string.gynae_problems_q_a, R.string.health_fitness}, list);
    }

    @Test
    public void theBeautyTileAndEachOfItsFilters() {
        ListView list = openTile(R.id.ivMain7);
        waitForRows(list, "Beauty tip 1");
        // The first beauty page has two rows.
        assertEquals(2, list.getAdapter().getCount());
        int[] items = {R.id.skin_care, R.id.makeup, R.id.hair_care, R.id.beauty_q_a, R.id.beauty};
        chooseEach(items, new String[]{"Skin care 1", "Makeup 1", "Hair care 1", "Beauty Q&A 1", "Beauty tip 1"},
                new int[]{R.string.skin_care, R.string.makeup, R.string.hair_care, R.string.beauty_q_a, R.string.beauty}, list);
    }

    @Test
    public void theSexTileListsItsCategoryWithoutAFilter() {
        ListView list = openTile(R.id.ivMain8);
        waitForRows(list, "Sex health 1");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(main.getString(R.string.sex_article_hindi), text(main.tvMainTitle));
        // The sex tile hides the filter icon.
        assertEquals(View.GONE, main.ivFilter.getVisibility());
    }

    @Test
    public void offlineTheCachedRowsOfTheCategoryShow() {
        ListView list = openTile(R.id.ivMain8);
        waitForRows(list, "Sex health 1");
        // offline clears the active network info, so the next loads rely on what the earlier
        // online load stored.
        offline(app);
        list = openTile(R.id.ivMain8);
        assertEquals(2, list.getAdapter().getCount());
        // The cached list starts with Sex health 2, unlike the online list.
        assertEquals("Sex health 2", row(list, 0));
        list = openTile(R.id.ivMain7);
        // The beauty tile was never loaded online in this test, so it has no cached rows.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aTapOpensTheArticle() {
        ListView list = openTile(R.id.ivMain7);
        waitForRows(list, "Beauty tip 1");
        // Tapping a fresh row view for index 1 opens the detail screen with that row's article as
        // JSON in the detail extra.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityHeaalthDetail.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("detail").contains("\"title\":\"Beauty tip 2\""));
    }

    @Test
    public void favouriteArticlesNeedALoginAndListTheUsersFavourites() throws Exception {
        main = main();
        // Drawer index 2 is the favourite articles entry.
        clickDrawerEntry(main, 2);
        assertEquals(main.getString(R.string.no_llogin), text(main.findViewById(R.id.tvNorecord)));

        Pref.putString(app, AppConstant.USER_ID, "1");
        main = main();
        clickDrawerEntry(main, 2);
        Wait.until(() -> main.findViewById(R.id.tvNorecord).getVisibility() == View.VISIBLE);
        // Logged in with no favourites, the no-record text shows once the request returns.
        assertEquals(main.getString(R.string.no_record), text(main.findViewById(R.id.tvNorecord)));

        // Marks Health tip 5 as a favourite of user 1 directly on the backend. Type 2 goes with
        // articles here, and FavouriteRemediesTest uses type 1 for remedies.
        post("/fav_unfav.php", "user_id", "1", "type", "2", "dise_id", "105", "dise_title", "Health tip 5", "is_fav", "1");
        main = main();
        clickDrawerEntry(main, 2);
        ListView list = main.findViewById(R.id.llHealth);
        waitForRows(list, "Health tip 5");
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(ActivityHeaalthDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Reopening the entry with a broken favourites reply must retry once.
        Backend.breakReplies("/user_favourite.php", 100, ERROR_PAGE);
        clickDrawerEntry(main, 2);
        assertAskedTwice("/user_favourite.php");
    }
}

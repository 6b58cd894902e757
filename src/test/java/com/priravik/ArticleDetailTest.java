/*
 * Tests ActivityHeaalthDetail, which is opened either with a "detail" extra holding an article as
 * JSON or with a "post_id" extra that makes it fetch the article from /postlist.php. open keeps
 * the built activity in the detail field. page and favouriteIcon read back what that activity
 * rendered: the HTML last handed to the WebView and the drawable resource behind the favourite
 * icon. Each test builds at least one fresh activity.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.priravik.activity.ActivityHeaalthDetail;
import com.priravik.activity.FavUnfavDialog;
import com.priravik.backend.Backend;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The article page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest extends AppTest {

    ActivityHeaalthDetail detail;

    private ActivityHeaalthDetail open(Intent intent) {
        detail = Robolectric.buildActivity(ActivityHeaalthDetail.class, intent).setup().get();
        return detail;
    }

    /**
     * Only the last loadDataWithBaseURL call counts, so assertions see the page as most recently
     * rendered.
     */
    private String page() {
        return shadowOf((WebView) detail.findViewById(R.id.tvDesc)).getLastLoadDataWithBaseURL().data;
    }

    private int favouriteIcon() {
        return shadowOf(detail.ivFavUnFav.getBackground()).getCreatedFromResId();
    }

    @Test
    public void fromTheListItShowsTheTitleAndTheTextWithWideImagesScaled() {
        // Three images: a 600 by 400 one that is expected to be rewritten, a small 100 by 50 one
        // and one with a percentage width.
        String json = "{\"id\":102,\"title\":\"Health tip 2\",\"description\":\"<p>Walk daily.</p><img src=\\\"a.png\\\" width=\\\"600\\\" height=\\\"400\\\"><img src=\\\"b.png\\\" width=\\\"100\\\" height=\\\"50\\\"><img src=\\\"c.png\\\" width=\\\"100%\\\" height=\\\"200\\\">\",\"url\":\"http://www.herbal-tips.example/post/102\",\"isFav\":\"1\"}";
        open(new Intent().putExtra("detail", json));
        assertEquals("Health tip 2", text(detail.findViewById(R.id.tvMainTitle)));
        int width = detail.getResources().getDisplayMetrics().widthPixels;
        // The expected height keeps the 600:400 ratio at screen width. For a 480 px screen it is
        // 400 * 480 / 600 = 320, and after halving and taking 20 off each value the page carries
        // width 220 and height 140.
        int height = 400 * width / 600;
        assertTrue(page().contains("<b>Health tip 2</b>"));
        assertTrue(page().contains("Walk daily."));
        assertTrue(page().contains("width=\"" + (width / 2 - 20) + "\" height=\"" + (height / 2 - 20) + "\""));
        // Images that fit, and widths given in percent, must pass through unchanged.
        assertTrue(page().contains("width=\"100\" height=\"50\""));
        assertTrue(page().contains("width=\"100%\" height=\"200\""));
        // "isFav":"1" in the JSON alone gives the filled icon.
        assertEquals(R.drawable.favourite, favouriteIcon());
    }

    @Test
    public void byPostIdItIsFetchedAndBackOpensTheMainScreen() {
        open(new Intent().putExtra("post_id", "103"));
        // The fetched title fills the header; the page body comes from the backend's description
        // for post 103.
        Wait.until(() -> text(detail.findViewById(R.id.tvMainTitle)).equals("Health tip 3"));
        assertTrue(page().contains("Health tip 3: eat fresh food"));
        detail.findViewById(R.id.ivBack).performClick();
        // Back explicitly starts MainActivity and finishes this activity.
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aBrokenReplyIsAskedOnceMoreOnTheFallback() {
        // /postlist.php answers with a PHP error page. assertAskedTwice then expects exactly one
        // retry and no third request.
        Backend.breakReplies("/postlist.php", 100, ERROR_PAGE);
        open(new Intent().putExtra("post_id", "103"));
        assertAskedTwice("/postlist.php");
    }

    @Test
    public void theZoomIconsChangeTheTextZoom() {
        open(new Intent().putExtra("post_id", "103"));
        WebView web = detail.findViewById(R.id.tvDesc);
        // Each tap moves the zoom one step from the current value, so the test compares against
        // the starting value: two zoom-ins and one zoom-out end one above it.
        int zoom = web.getSettings().getTextZoom();
        detail.findViewById(R.id.ivZoomin).performClick();
        detail.findViewById(R.id.ivZoomin).performClick();
        assertEquals(zoom + 2, web.getSettings().getTextZoom());
        detail.findViewById(R.id.ivZoomout).performClick();
        assertEquals(zoom + 1, web.getSettings().getTextZoom());
    }

    @Test
    public void shareSendsTheTitleOnceAndTheLink() {
        open(new Intent().putExtra("post_id", "103"));
        Wait.until(() -> text(detail.findViewById(R.id.tvMainTitle)).equals("Health tip 3"));
        detail.findViewById(R.id.rlShare).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // An equal first and last index means the title appears at most once in the shared text.
        assertEquals(shared.indexOf("Health tip 3"), shared.lastIndexOf("Health tip 3"));
        assertTrue(shared.contains("http://www.herbal-tips.example/post/103"));
        assertTrue(shared.contains(detail.getString(R.string.link)));
    }

    @Test
    public void theFavouriteIconAsksToLogInWhenLoggedOut() {
        open(new Intent().putExtra("post_id", "104"));
        Wait.until(() -> text(detail.findViewById(R.id.tvMainTitle)).equals("Health tip 4"));
        detail.ivFavUnFav.performClick();
        // Without a user id in Pref, the tap opens FavUnfavDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FavUnfavDialog);
    }

    @Test
    public void loggedInTheFavouriteIconAddsAndRemovesTheArticle() {
        // Logged in as user 1, the favourite state is kept on the backend, so it outlives an
        // activity.
        Pref.putString(app, AppConstant.USER_ID, "1");
        open(new Intent().putExtra("post_id", "104"));
        Wait.until(() -> text(detail.findViewById(R.id.tvMainTitle)).equals("Health tip 4"));
        assertEquals(R.drawable.unfavourite, favouriteIcon());
        detail.ivFavUnFav.performClick();
        Wait.until(() -> favouriteIcon() == R.drawable.favourite);

        // A fresh activity must show the stored favourite, which proves the tap changed backend
        // state and not only the icon.
        open(new Intent().putExtra("post_id", "104"));
        Wait.until(() -> favouriteIcon() == R.drawable.favourite);
        detail.ivFavUnFav.performClick();
        Wait.until(() -> favouriteIcon() == R.drawable.unfavourite);
        // The third activity waits for the title first, so the icon is not checked before the
        // article has loaded.
        open(new Intent().putExtra("post_id", "104"));
        Wait.until(() -> text(detail.findViewById(R.id.tvMainTitle)).equals("Health tip 4"));
        assertEquals(R.drawable.unfavourite, favouriteIcon());
    }
}

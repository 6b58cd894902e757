package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priravik.activity.ActivityVideoPlayyDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The videos tile and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest extends AppTest {

    @Test
    public void theTileListsTheVideosAndATapCuesOneInThePlayer() {
        MainActivity main = main();
        main.findViewById(R.id.ivMain9).performClick();
        Wait.idle(10);
        ListView list = main.findViewById(R.id.llHealth);
        // The list fills asynchronously, so the looper runs until the adapter is set and exactly
        // three rows are laid out.
        Wait.until(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(main.getString(R.string.videos), text(main.tvMainTitle));
        View row = list.getChildAt(1);
        assertEquals("Turmeric milk", text(row.findViewById(R.id.tvTitle)));
        ImageView thumb = row.findViewById(R.id.ivThumb);
        // The thumbnail counts as loaded once its drawable is Picasso's own drawable class,
        // matched by simple name rather than by type.
        Wait.until(() -> thumb.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityVideoPlayyDetail.class.getName(), next.getComponent().getClassName());
        ActivityController<ActivityVideoPlayyDetail> player = Robolectric.buildActivity(ActivityVideoPlayyDetail.class, next).setup();
        assertEquals("Turmeric milk", text(player.get().findViewById(R.id.tvMainTitle)));
        assertEquals("milk456", text((TextView) player.get().findViewById(R.id.youtube_view)));
        player.pause().stop().destroy();
        // Destroying the player has to clear its static instance, otherwise the static field would
        // keep the finished activity reachable.
        assertNull(ActivityVideoPlayyDetail.mInstance);

        // the row, reused for a video without a thumbnail, shows the placeholder
        assertSame(row, list.getAdapter().getView(2, row, list));
        assertEquals("Neem for skin", text(row.findViewById(R.id.tvTitle)));
        // getCreatedFromResId names the resource the drawable was made from; the reused row must
        // show the dadima placeholder, not the previous row's image.
        assertEquals(R.drawable.dadima, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineTheNoRecordTextShows() {
        offline(app);
        MainActivity main = main();
        main.findViewById(R.id.ivMain9).performClick();
        Wait.idle(10);
        // When the videos can't be fetched, tvNorecord is shown and the list is hidden completely,
        // not just left empty.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNorecord).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llHealth).getVisibility());
    }
}

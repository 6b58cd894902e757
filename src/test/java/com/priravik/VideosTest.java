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

/** J8: the videos tile and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest extends AppTest {

    @Test
    public void theTileListsTheVideosAndATapCuesOneInThePlayer() {
        MainActivity main = main();
        main.findViewById(R.id.ivMain9).performClick();
        Wait.idle(10);
        ListView list = main.findViewById(R.id.llHealth);
        Wait.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(main.getString(R.string.videos), text(main.tvMainTitle));
        View row = list.getChildAt(1);
        assertEquals("Turmeric milk", text(row.findViewById(R.id.tvTitle)));
        Wait.until(() -> ((ImageView) row.findViewById(R.id.ivThumb)).getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityVideoPlayyDetail.class.getName(), next.getComponent().getClassName());
        ActivityVideoPlayyDetail player = Robolectric.buildActivity(ActivityVideoPlayyDetail.class, next).setup().get();
        assertEquals("Turmeric milk", text(player.findViewById(R.id.tvMainTitle)));
        assertEquals("milk456", text((TextView) player.findViewById(R.id.youtube_view)));
    }

    @Test
    public void offlineTheNoRecordTextShows() {
        offline(app);
        MainActivity main = main();
        main.findViewById(R.id.ivMain9).performClick();
        Wait.idle(10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNorecord).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llHealth).getVisibility());
    }
}

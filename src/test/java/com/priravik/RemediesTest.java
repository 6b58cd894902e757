/*
 * Robolectric tests for the remedy sections that the home tiles open, and for the remedy page
 * shown in frameContainer2. openTile builds a new MainActivity each time and fetches the section's
 * ExpandableListView. row and clickGroup work on its laid-out children, so indexes count visible
 * rows, and the children of an expanded group come right after it. Content shows in Hindi when no
 * language is stored and in English for language_id "1". MediaStoreOnDisk and FullMediaStore are
 * registered under the media store authority, so image sharing can be checked with storage that
 * accepts a new image and with storage that refuses it.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.priravik.activity.FavUnfavDialog;
import com.priravik.fragment.FragmentRogMain;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The remedy sections and the remedy page. */
@RunWith(RobolectricTestRunner.class)
public class RemediesTest extends AppTest {

    /**
     * Both fields are reassigned by every openTile call.
     */
    MainActivity main;
    ExpandableListView list;

    private void openTile(int tile) {
        main = main();
        main.findViewById(tile).performClick();
        Wait.idle(10);
        list = main.findViewById(R.id.lvMainChild);
    }

    /**
     * Positions count visible rows. With only group 1 expanded, row 0 is group 0, row 1 is group
     * 1, and rows 2 and 3 are its two children.
     */
    private String row(int i) {
        return text((TextView) list.getChildAt(i).findViewById(R.id.tvTitle));
    }

    private void clickGroup(int i) {
        // Passing the row's view, position and id performs a tap on a group. A group with children
        // expands, and one without opens its remedy.
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        Wait.idle(10);
    }

    private boolean remedyShown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2) instanceof FragmentRogMain;
    }

    /**
     * The icon is compared by the resource it was loaded from.
     */
    private int favouriteIcon() {
        return shadowOf(main.ivFavUnFav.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aGroupExpandsAndAChildOpensItsRemedyInHindi() {
        openTile(R.id.ivMain3);
        assertEquals(main.getString(R.string.rog_nuskhe), text(main.tvMainTitle));
        assertEquals("सर्दी-जुकाम", row(0));
        clickGroup(1);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(remedyShown());
        assertEquals("तुलसी की चाय", row(3));
        // Tapping a child opens its remedy. The title then shows the group's name and the subtitle
        // shows the child's.
        list.getChildAt(3).performClick();
        Wait.idle(10);
        assertTrue(remedyShown());
        assertEquals("खांसी", text(main.tvMainTitle));
        assertEquals("तुलसी की चाय", text(main.tvSubTitle));
    }

    @Test
    public void inEnglishTheGroupWithoutChildrenOpensItsRemedy() {
        Pref.putString(app, "language_id", "1");
        openTile(R.id.ivMain5);
        assertEquals("Weakness", row(0));
        // Group 2 has no children, so clicking it opens the remedy at once instead of expanding.
        assertEquals("General advice", row(2));
        clickGroup(2);
        assertTrue(remedyShown());
        assertEquals("General advice", text(main.tvSubTitle));
        assertEquals("Eat a balanced diet, exercise regularly and sleep well.", text(main.findViewById(R.id.tvDesc)));

        for (int tile : new int[]{R.id.ivMain1, R.id.ivMain2, R.id.ivMain3, R.id.ivMain4}) {
            openTile(tile);
            // Each other section's first row is also English, made of letters and spaces only.
            assertTrue(row(0).matches("[A-Za-z ]+"));
        }
    }

    @Test
    public void theRemedyPageShowsTheListAndTheImageAndZooms() {
        openTile(R.id.ivMain3);
        clickGroup(1);
        list.getChildAt(3).performClick();
        Wait.idle(10);
        TextView desc = main.findViewById(R.id.tvDesc);
        // Each line of the description gets its own BulletSpan, so two lines give two spans. The
        // pattern allows any number of blank lines between them and after them.
        assertTrue(text(desc).matches("पांच तुलसी के पत्ते पानी में उबालें।\\n+छानकर गुनगुना पिएं।\\n*"));
        assertEquals(2, ((Spanned) desc.getText()).getSpans(0, desc.length(), BulletSpan.class).length);
        main.ivZoomin.performClick();
        main.ivZoomin.performClick();
        // Each zoom changes the stored FONT_SIZE by one, here from 20 to 19 on zoom-out, and the
        // description's text size follows the stored value.
        assertEquals(20, Pref.getInt(app, AppConstant.FONT_SIZE));
        assertEquals(20f, desc.getTextSize(), 0.01);
        main.ivZoomOut.performClick();
        assertEquals(19, Pref.getInt(app, AppConstant.FONT_SIZE));
        // This remedy has no image, so the image frame ends hidden. The first remedy in ivMain4
        // has one, and its frame is visible once the loader is gone.
        Wait.until(() -> main.findViewById(R.id.flImage).getVisibility() == View.GONE);

        openTile(R.id.ivMain4);
        clickGroup(0);
        Wait.until(() -> main.findViewById(R.id.pbLoader).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.flImage).getVisibility());
    }

    @Test
    public void shareSendsTextOrTheImageOnlyWithTheStoragePermission() {
        openTile(R.id.ivMain1);
        clickGroup(0);
        main.findViewById(R.id.rlShare).performClick();
        // Share wraps its send intent in a chooser, read from EXTRA_INTENT. A remedy without an
        // image is shared as plain text.
        Intent text = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("गुड़ और सौंफ"));

        openTile(R.id.ivMain4);
        clickGroup(0);
        main.findViewById(R.id.ivShareDetail).performClick();
        // Without storage permission, sharing the image first requests WRITE_EXTERNAL_STORAGE.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission, but with a store whose insert returns null, sharing falls back to plain
        // text with no stream.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        main.findViewById(R.id.ivShareDetail).performClick();
        Intent withoutStore = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", withoutStore.getType());
        assertNull(withoutStore.getParcelableExtra(Intent.EXTRA_STREAM));

        Robolectric.setupContentProvider(MediaStoreOnDisk.class, MediaStore.AUTHORITY);
        main.findViewById(R.id.ivShareDetail).performClick();
        Intent image = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The device's media store, which Robolectric lacks: each image goes to a file of its own. */
    public static class MediaStoreOnDisk extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // nanoTime gives each insert a new last path segment, so each image gets a new file in
            // the cache directory.
            return Uri.withAppendedPath(uri, String.valueOf(System.nanoTime()));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is named after the Uri's last segment, and MODE_CREATE creates it when it
            // does not exist yet.
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // update reports one row changed; query gives no cursor and delete removes nothing.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /** A media store that takes no more images, as on a full storage. */
    public static class FullMediaStore extends MediaStoreOnDisk {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null Uri from insert is how a provider reports that no row was added.
            return null;
        }
    }

    @Test
    public void theFavouriteIconAsksToLogInWhenLoggedOut() {
        openTile(R.id.ivMain1);
        clickGroup(0);
        // Logged out, the icon opens FavUnfavDialog and stays clickable.
        main.ivFavUnFav.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FavUnfavDialog);
        assertTrue(main.ivFavUnFav.isClickable());
    }

    @Test
    public void loggedInTheFavouriteIconAddsAndRemovesTheRemedy() {
        // With user id 1 stored, a tap turns the icon to favourite once the backend answers.
        // arrayFavUnFav then holds the remedy, with id 1000101 and its title.
        Pref.putString(app, AppConstant.USER_ID, "1");
        openTile(R.id.ivMain1);
        clickGroup(1);
        assertEquals(R.drawable.unfavourite, favouriteIcon());
        main.ivFavUnFav.performClick();
        Wait.until(() -> favouriteIcon() == R.drawable.favourite);
        assertEquals(1000101, main.arrayFavUnFav.get(0).getId());
        assertEquals("मेथी दाना", main.arrayFavUnFav.get(0).getTitle());
        openTile(R.id.ivMain1);
        // A reopened section must load the single favourite before the group is opened, or the
        // icon would still show unfavourite.
        Wait.until(() -> main.arrayFavUnFav.size() == 1);
        clickGroup(1);
        assertEquals(R.drawable.favourite, favouriteIcon());
        main.ivFavUnFav.performClick();
        Wait.until(() -> favouriteIcon() == R.drawable.unfavourite);
        assertTrue(main.arrayFavUnFav.isEmpty());
        MainActivity again = main();
        // A new main screen also finds no favourites after 500 ms, so the removal was kept beyond
        // this screen.
        Wait.idle(500);
        assertTrue(again.arrayFavUnFav.isEmpty());
    }
}

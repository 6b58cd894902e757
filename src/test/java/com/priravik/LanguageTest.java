/*
 * Robolectric tests for the language picker that the splash activity opens. They check its row
 * labels, how a tap toggles the stored language_id preference, and what submit and cancel do. Each
 * test builds a fresh splash in openFromSplash and fetches the dialog from it, so each case starts
 * with no row checked.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.priravik.helper.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The language dialog that the splash opens when no language is stored. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * The splash is kept as the context through which the stored preference is read back.
     */
    SplasScreenActivity splash;
    Dialog dialog;

    @Before
    public void openFromSplash() {
        splash = Robolectric.buildActivity(SplasScreenActivity.class).setup().get();
        // Lets 1.6 seconds of idle time pass so that the picker is on screen before the latest
        // dialog is fetched.
        Wait.idle(1600);
        dialog = ShadowDialog.getLatestDialog();
        // A short idle lets the list lay out its rows, so that getChildAt returns views rather
        // than null.
        Wait.idle(10);
    }

    /**
     * Rows are the list's laid-out children, and each is a CheckBox whose text is the language
     * name; index 0 is English.
     */
    private CheckBox row(int i) {
        return (CheckBox) ((ListView) dialog.findViewById(R.id.llLanguage)).getChildAt(i);
    }

    @Test
    public void tappingALanguageChecksItAndTappingAgainClearsIt() {
        assertEquals("English", row(0).getText().toString());
        assertEquals("हिंदी", row(1).getText().toString());
        // Tapping the second row stores "2", so ids follow row order from 1, as the "1" for
        // English below shows. A second tap on the same row unchecks it and leaves language_id
        // empty.
        row(1).performClick();
        Wait.idle(10);
        assertEquals("2", Pref.getString(splash, "language_id"));
        assertTrue(row(1).isChecked());
        assertFalse(row(0).isChecked());
        row(1).performClick();
        Wait.idle(10);
        assertEquals("", Pref.getString(splash, "language_id"));
        assertFalse(row(1).isChecked());
    }

    @Test
    public void submitWithNoneShowsTheAlert() {
        ((Button) dialog.findViewById(R.id.btnSubmit)).performClick();
        // With no row checked, submit shows an alert with the select_language text and the picker
        // stays open.
        assertEquals(splash.getString(R.string.select_language),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void submitWithEnglishOpensTheMainScreen() {
        // Once English is checked, submit starts MainActivity, finishes the splash, closes the
        // picker and keeps "1" as the language.
        row(0).performClick();
        ((Button) dialog.findViewById(R.id.btnSubmit)).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals("1", Pref.getString(splash, "language_id"));
    }

    @Test
    public void cancelClosesTheDialog() {
        ((Button) dialog.findViewById(R.id.btnCancleSelect)).performClick();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Launches the app the way the launcher does, with the in-process Backend started first so the
 * app's requests reach it. After the splash delay, it picks what is on screen: a showing dialog,
 * else the activity the splash started, else the splash itself. It prints every visible non-empty
 * text in that view tree, then renders the tree into target/screen.png using Robolectric's native
 * graphics mode.
 */
package com.priravik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priravik.backend.Backend;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does, with the backend replacement running: prints the texts on
 * screen after the splash and writes target/screen.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplasScreenActivity.class, launch).setup().get();
        // 1600 ms is past the splash delay, so by now the splash has either started an activity or
        // shown a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root;
        // A showing dialog, such as the language choice, is what the user sees, so its window is
        // drawn instead of any activity.
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        } else {
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Robolectric records started activities but does not launch them, so the target is
            // built here from the intent's class name; if nothing was started, the splash itself
            // is shown.
            Activity shown = next == null ? splash : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // A hundred 10 ms steps give one second of looper time in small slices, so work posted
            // in between runs before the texts are read.
            for (int i = 0; i < 100; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            root = shown.getWindow().getDecorView();
        }
        printTexts(root);
        // A view that was never laid out has a width or height of 0, which createBitmap rejects,
        // hence the minimum of 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE is skipped along with
     * its whole subtree, so nothing under an INVISIBLE or GONE parent is printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

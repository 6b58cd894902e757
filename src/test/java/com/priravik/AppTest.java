package com.priravik;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.GridView;
import android.widget.TextView;

import com.priravik.backend.Backend;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend replacement and grants the network permissions before each test. */
public abstract class AppTest {

    protected Application app;

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    protected MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.idle(10);
        return main;
    }

    /** Taps a drawer entry as its row does. */
    protected static void clickDrawerEntry(MainActivity main, int index) {
        GridView grid = main.findViewById(R.id.lvSlidermenu);
        grid.getAdapter().getView(index, null, grid).performClick();
        Wait.idle(10);
    }

    protected static String alert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    protected static void waitForToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }
}

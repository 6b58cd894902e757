package com.priravik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import com.priravik.backend.Backend;
import com.priravik.helper.AppConstant;

import com.facebook.FacebookSdk;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        // Each test is a new app process, but FacebookSdk keeps the first test's context in a static.
        Field initialized = FacebookSdk.class.getDeclaredField("sdkInitialized");
        // This reaches a private SDK field by name, so if the SDK renames it, every test fails
        // with NoSuchFieldException.
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    protected MainActivity main() {
        // setup() runs create, start, resume and visible; the idle wait lets posted work finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.idle(10);
        return main;
    }

    /** Taps a drawer entry as its row does. */
    protected static void clickDrawerEntry(MainActivity main, int index) {
        GridView grid = main.findViewById(R.id.lvSlidermenu);
        // Clicks the row view from the adapter, so the row's own listener runs rather than the
        // grid's item listener.
        grid.getAdapter().getView(index, null, grid).performClick();
        Wait.idle(10);
    }

    /** Sets the backend's state as the app's own requests would, over plain http. */
    protected static void post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form holds name, value pairs, and an odd count throws on the last name. Only values are
        // encoded, e.g. ("a", "x y") gives a=x+y.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConstant.URL + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Reading the reply blocks until the backend has handled the post.
        connection.getInputStream().readAllBytes();
    }

    protected static void offline(Application app) {
        // The app takes a null active network as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static String alert() {
        // Null when no dialog has been shown.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** What a PHP script that fails prints instead of its JSON. */
    protected static final String ERROR_PAGE = "<br /><b>Fatal error</b>";

    /** A broken reply is asked for once more, on the fallback address, and no more. */
    protected static void assertAskedTwice(String path) {
        // Waits for two requests, then half a second more, so that a third would be counted.
        Wait.until(() -> Backend.requests(path) >= 2);
        Wait.quiet(500);
        assertEquals(2, Backend.requests(path));
    }

    protected static void waitForToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }
}

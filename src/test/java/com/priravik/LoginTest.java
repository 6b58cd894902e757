/*
 * Robolectric tests for the login fragment in MainActivity and for its forgot-password dialog.
 * Most tests reach the screen through openLogin, type both fields and press login through login,
 * then check what was stored in Pref, which activity was started, or which alert or toast
 * appeared. Replies from Backend are awaited with Wait.until or waitForToast, because they are not
 * there at once. Backend.breakReplies makes a path's replies fail, so that the retry can be
 * counted.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.priravik.activity.ActivityRegistration;
import com.priravik.activity.ForgotPasswordDialog;
import com.priravik.backend.Backend;
import com.priravik.fragment.FragmentLogin;
import com.priravik.fragment.FragmentMain;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.facebook.FacebookActivity;
import com.google.android.gms.common.SignInButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The login screen, opened from the drawer's last entry while logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * Set by openLogin, or built directly by the test that starts MainActivity with an extra.
     */
    MainActivity main;

    private void openLogin() {
        main = main();
        // Index 11 is the last of the drawer's twelve zero-based entries.
        clickDrawerEntry(main, 11);
        // The login fragment is placed in the second container, frameContainer2, while the home
        // fragment stays in the first one.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2) instanceof FragmentLogin);
    }

    private void login(String email, String password) {
        ((EditText) main.findViewById(R.id.etEmail)).setText(email);
        ((EditText) main.findViewById(R.id.etPassword)).setText(password);
        // An empty or malformed field is caught at once with an alert. A well-formed pair is sent
        // to the backend, whose reply arrives later.
        main.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void theRightPasswordStoresTheUserAndRestartsTheMainScreen() {
        openLogin();
        login("asha@api.example", "secret1");
        // The user id is written only when the reply is handled, so the test polls for it rather
        // than reading it straight away.
        Wait.until(() -> !Pref.getString(app, AppConstant.USER_ID).isEmpty());
        assertEquals("1", Pref.getString(app, AppConstant.USER_ID));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // On success the screen restarts itself: it starts a new MainActivity and finishes the
        // current one.
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachMissingOrMalformedFieldShowsItsAlert() {
        openLogin();
        login("", "secret1");
        // The checks run in order: email present, email well formed, then password present. Each
        // case breaks only one of them, and "asha@" fails the format check.
        assertEquals(main.getString(R.string.enter_email), alert());
        login("asha@", "secret1");
        assertEquals(main.getString(R.string.valid_email), alert());
        login("asha@api.example", "");
        assertEquals(main.getString(R.string.enter_password), alert());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessageAndStoresNothing() {
        openLogin();
        login("asha@api.example", "wrong");
        // A refused login only shows the backend's message as a toast; no user id is stored and
        // the screen stays.
        waitForToast("Invalid email or password.");
        assertEquals("", Pref.getString(app, AppConstant.USER_ID));
        assertFalse(main.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheEmailAndClosesOnlyForARegisteredOne() {
        openLogin();
        main.findViewById(R.id.btnForgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ForgotPasswordDialog);
        // The dialog has its own etEmail and button, which share their ids with the login screen's
        // views and are looked up on the dialog.
        EditText email = dialog.findViewById(R.id.etEmail);
        dialog.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals(main.getString(R.string.enter_email), alert());
        email.setText("nobody");
        dialog.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals(main.getString(R.string.valid_email), alert());
        email.setText("nobody@api.example");
        dialog.findViewById(R.id.btnForgotPassword).performClick();
        // An address that is well formed but unknown reaches the backend, whose refusal is a
        // toast, and the dialog stays open.
        waitForToast("This email is not registered.");
        assertTrue(dialog.isShowing());
        email.setText("asha@api.example");
        dialog.findViewById(R.id.btnForgotPassword).performClick();
        // Only the registered address makes the dialog close.
        Wait.until(() -> !dialog.isShowing());
    }

    @Test
    public void aBrokenForgotPasswordReplyIsAskedOnceMoreAndTheDialogStays() {
        openLogin();
        main.findViewById(R.id.btnForgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etEmail)).setText("asha@api.example");
        Backend.breakReplies("/lostpassword.php", 100, ERROR_PAGE);
        dialog.findViewById(R.id.btnForgotPassword).performClick();
        // A broken reply is asked for once more, so the path is requested twice. The dialog stays
        // open because no good reply came.
        assertAskedTwice("/lostpassword.php");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void startedToLogInBackLeavesTheLoginScreenForHome() {
        // Started with isLogin set to the string "true", MainActivity opens straight on the login
        // fragment. Back then clears frameContainer2 and leaves FragmentMain in frameContainer.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLogin", "true")).setup().get();
        Wait.idle(10);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2) instanceof FragmentLogin);
        main.onBackPressed();
        Wait.idle(10);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof FragmentMain);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2));
    }

    @Test
    public void registerOpensTheRegistrationScreen() {
        openLogin();
        main.findViewById(R.id.btnRegistration).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
        // Registration is started with isLogin="true", and RegistrationTest shows that this extra
        // makes its back return to login.
        assertEquals("true", next.getStringExtra("isLogin"));
    }

    @Test
    public void cancelGoesBackHome() {
        openLogin();
        // Cancel does what back does here: it clears the second container and leaves the home
        // fragment.
        main.findViewById(R.id.btnCancel).performClick();
        Wait.idle(10);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof FragmentMain);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2));
    }

    @Test
    public void googleAndFacebookStartTheirSignIn() {
        openLogin();
        ((SignInButton) main.findViewById(R.id.btnGoogleSignIn)).getChildAt(0).performClick();
        Intent google = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(google.getComponent().getClassName().endsWith("SignInHubActivity"));
        main.findViewById(R.id.btnFacebook).performClick();
        Intent facebook = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
    }
}

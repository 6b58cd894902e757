/*
 * Drives the account entries of MainActivity's drawer under Robolectric against the test backend:
 * the change-password screen at drawer index 3 and the login or logout entry at index 11. Login
 * state is set by writing the user id and the social-login flag into Pref rather than through the
 * UI. Results are read back from toasts, the latest alert dialog and Pref.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.priravik.fragment.FragmentLogin;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Change password and logout, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * An empty id is the logged-out state. A non-empty social value ("true" here) is the case the
     * second test expects to be refused a password change.
     */
    private void logIn(String id, String social) {
        Pref.putString(app, AppConstant.USER_ID, id);
        Pref.putString(app, AppConstant.FACEBOOK_GMAIL, social);
    }

    /**
     * The form must already be on screen. A mismatch is reported at once as an alert, while the
     * backend's verdict arrives later as a toast.
     */
    private void changePassword(MainActivity main, String old, String password, String confirm) {
        ((EditText) main.findViewById(R.id.etOldPassword)).setText(old);
        ((EditText) main.findViewById(R.id.etPassword)).setText(password);
        ((EditText) main.findViewById(R.id.etConfirmPassword)).setText(confirm);
        main.findViewById(R.id.btnChangePassword).performClick();
    }

    @Test
    public void changingThePasswordLetsOnlyTheNewOneLogIn() {
        logIn("1", "");
        MainActivity main = main();
        // Index 3 of the drawer grid is the change-password entry.
        clickDrawerEntry(main, 3);
        changePassword(main, "secret1", "newpass", "newpass");
        waitForToast("Your password has been changed.");

        // Pref alone is cleared and the same activity is reused, so index 11 acts as the login
        // entry while no user id is set.
        logIn("", "");
        clickDrawerEntry(main, 11);
        ((EditText) main.findViewById(R.id.etEmail)).setText("asha@api.example");
        ((EditText) main.findViewById(R.id.etPassword)).setText("secret1");
        main.findViewById(R.id.btnLogin).performClick();
        // The old password must now be refused.
        waitForToast("Invalid email or password.");
        ((EditText) main.findViewById(R.id.etPassword)).setText("newpass");
        main.findViewById(R.id.btnLogin).performClick();
        // A successful login shows only as the stored user id becoming 1 again.
        Wait.until(() -> Pref.getString(app, AppConstant.USER_ID).equals("1"));
    }

    @Test
    public void changePasswordRefusesLoggedOutAndSocialUsersAndChecksTheForm() {
        MainActivity main = main();
        clickDrawerEntry(main, 3);
        // With no user id, the form container is hidden and the no-login text is shown.
        assertEquals(main.getString(R.string.no_llogin), text(main.findViewById(R.id.tvNorecord)));
        assertEquals(View.GONE, main.findViewById(R.id.llMain).getVisibility());

        // The activity is rebuilt after each Pref change so the screen sees the new state.
        logIn("1", "true");
        main = main();
        clickDrawerEntry(main, 3);
        // A social account gets its own refusal text instead of the form.
        assertEquals("Your are not able to change password.", text(main.findViewById(R.id.tvNorecord)));

        logIn("1", "");
        main = main();
        clickDrawerEntry(main, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMain).getVisibility());
        // Mismatched new and confirm values are caught before any request, so the alert is read
        // without waiting.
        changePassword(main, "secret1", "a", "b");
        assertEquals(main.getString(R.string.enter_confirm_password_same), alert());
        // A wrong old password passes the local check and is refused by the backend, hence the
        // wait for a toast.
        changePassword(main, "wrong", "newpass", "newpass");
        waitForToast("Your old password is wrong.");
    }

    /**
     * Builds a fresh row view for index 11 from the adapter, so its title reflects the adapter's
     * state at call time.
     */
    private TextView lastEntry(MainActivity main) {
        GridView grid = main.findViewById(R.id.lvSlidermenu);
        return grid.getAdapter().getView(11, null, grid).findViewById(R.id.tvMenuTitle);
    }

    @Test
    public void logoutAsksFirstAndOnlyYesClearsTheUser() {
        logIn("1", "true");
        MainActivity main = main();
        assertEquals(main.getString(R.string.logout), text(lastEntry(main)));
        clickDrawerEntry(main, 11);
        // Logout asks first; the dialog is the latest one Robolectric recorded.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.are_you_logout), shadowOf(confirm).getMessage().toString());
        // No must leave the stored user id untouched.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.idle(10);
        assertEquals("1", Pref.getString(app, AppConstant.USER_ID));

        clickDrawerEntry(main, 11);
        // Yes clears both Pref keys and turns the last drawer entry back into Login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle(10);
        assertEquals("", Pref.getString(app, AppConstant.USER_ID));
        assertEquals("", Pref.getString(app, AppConstant.FACEBOOK_GMAIL));
        assertEquals(main.getString(R.string.login), text(lastEntry(main)));
    }

    @Test
    public void loggedOutTheLastEntryOpensTheLoginScreen() {
        MainActivity main = main();
        assertEquals(main.getString(R.string.login), text(lastEntry(main)));
        clickDrawerEntry(main, 11);
        // While logged out, index 11 puts the login fragment into frameContainer2 instead of
        // asking about logout.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameContainer2) instanceof FragmentLogin);
    }
}

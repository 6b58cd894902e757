/*
 * Robolectric tests for ActivityRegistration's form. They check field validation, a successful
 * sign-up, an email already taken, back handling, clearing the form and the two social sign-ins.
 * Each test builds the screen through open with an intent carrying isLogin or isDirectReg, and the
 * extra decides where back leads. fill types all five fields and presses register, so each call is
 * one full submission.
 */
package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.priravik.activity.ActivityRegistration;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.facebook.FacebookActivity;
import com.google.android.gms.common.SignInButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The registration form, as the login screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTest {

    /**
     * Replaced on each call to open, so later checks read the newest instance.
     */
    ActivityRegistration registration;

    private void open(Intent intent) {
        registration = Robolectric.buildActivity(ActivityRegistration.class, intent).setup().get();
    }

    private void fill(String first, String last, String email, String password, String confirm) {
        // ids and values are matched by index, so both arrays must keep the same order and length.
        int[] ids = {R.id.etName, R.id.etLastName, R.id.etEmail, R.id.etPassword, R.id.etConfirmPassword};
        String[] values = {first, last, email, password, confirm};
        for (int i = 0; i < ids.length; i++) ((EditText) registration.findViewById(ids[i])).setText(values[i]);
        registration.findViewById(R.id.btnRegistration).performClick();
    }

    @Test
    public void aNewAccountStoresTheUserWithoutTheSocialFlagAndOpensTheMainScreen() {
        open(new Intent().putExtra("isLogin", "true"));
        fill("Ravi", "Kumar", "ravi@api.example", "pass12", "pass12");
        // The user id is stored when the reply arrives. FACEBOOK_GMAIL stays empty for a plain
        // sign-up, MainActivity is started and registration finishes.
        Wait.until(() -> !Pref.getString(app, AppConstant.USER_ID).isEmpty());
        assertEquals("", Pref.getString(app, AppConstant.FACEBOOK_GMAIL));
        assertEquals(MainActivity.class.getName(), shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
        assertTrue(registration.isFinishing());
    }

    @Test
    public void eachCheckShowsItsAlert() {
        open(new Intent().putExtra("isLogin", "true"));
        // The checks run in order: first name, last name, email present, email format, password,
        // then confirmation. Each case passes every check before the one it breaks. The non-empty
        // one-letter "p" passes the password check, so the "p"/"q" case reaches the confirmation
        // check.
        fill("", "Kumar", "ravi@api.example", "p", "p");
        assertEquals(registration.getString(R.string.enter_first_name), alert());
        fill("Ravi", "", "ravi@api.example", "p", "p");
        assertEquals(registration.getString(R.string.enter_last_name), alert());
        fill("Ravi", "Kumar", "", "p", "p");
        assertEquals(registration.getString(R.string.enter_email), alert());
        // "ravi.api.example" has no @, so it fails the format check.
        fill("Ravi", "Kumar", "ravi.api.example", "p", "p");
        assertEquals(registration.getString(R.string.valid_email), alert());
        fill("Ravi", "Kumar", "ravi@api.example", "", "");
        assertEquals(registration.getString(R.string.enter_password), alert());
        fill("Ravi", "Kumar", "ravi@api.example", "p", "q");
        assertEquals(registration.getString(R.string.enter_confirm_password_same), alert());
    }

    @Test
    public void aTakenEmailShowsTheBackendsMessage() {
        open(new Intent().putExtra("isLogin", "true"));
        fill("Asha", "Rao", "asha@api.example", "pass12", "pass12");
        waitForToast("This email is already registered.");
        assertEquals("", Pref.getString(app, AppConstant.USER_ID));
    }

    @Test
    public void backReturnsToTheLoginScreenOrJustClosesForADirectSignUp() {
        open(new Intent().putExtra("isLogin", "true"));
        // Started with isLogin, back starts MainActivity with isLogin="true" so that it reopens on
        // login, then finishes.
        registration.findViewById(R.id.ivBack).performClick();
        Intent next = shadowOf(registration).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("isLogin"));
        assertTrue(registration.isFinishing());

        // Started with isDirectReg, back only finishes and starts nothing.
        open(new Intent().putExtra("isDirectReg", "true"));
        registration.onBackPressed();
        assertNull(shadowOf(registration).getNextStartedActivity());
        assertTrue(registration.isFinishing());
    }

    @Test
    public void aDestroyedScreenIsNotKept() {
        // Destroying the screen must reset the static mInstance to null.
        Robolectric.buildActivity(ActivityRegistration.class, new Intent().putExtra("isLogin", "true")).setup().pause().stop().destroy();
        assertNull(ActivityRegistration.mInstance);
    }

    @Test
    public void refreshClearsTheForm() {
        open(new Intent().putExtra("isLogin", "true"));
        ((EditText) registration.findViewById(R.id.etName)).setText("Ravi");
        ((EditText) registration.findViewById(R.id.etEmail)).setText("ravi@api.example");
        // Refresh empties the fields that were filled.
        registration.findViewById(R.id.ivRefresh).performClick();
        assertEquals("", text(registration.findViewById(R.id.etName)));
        assertEquals("", text(registration.findViewById(R.id.etEmail)));
    }

    @Test
    public void googleAndFacebookStartTheirSignIn() {
        open(new Intent().putExtra("isLogin", "true"));
        ((SignInButton) registration.findViewById(R.id.btnGoogleSignIn)).getChildAt(0).performClick();
        assertTrue(shadowOf(registration).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        registration.findViewById(R.id.btnFacebook).performClick();
        assertEquals(FacebookActivity.class.getName(),
                shadowOf(registration).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

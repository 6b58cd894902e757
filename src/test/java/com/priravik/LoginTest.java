package com.priravik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: login with email and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    private MainActivity openLogin() {
        MainActivity main = main();
        main.selectDrawerItem(AppConstant.SETTING_6, "", null);
        Wait.idle(10);
        return main;
    }

    private void login(MainActivity main, String email, String password) {
        ((EditText) main.findViewById(R.id.etEmail)).setText(email);
        ((EditText) main.findViewById(R.id.etPassword)).setText(password);
        main.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void theRightPasswordStoresTheUserAndRestartsTheMainScreen() {
        MainActivity main = openLogin();
        login(main, "asha@api.example", "secret1");
        Wait.until(() -> !Pref.getString(app, AppConstant.USER_ID).isEmpty());
        assertEquals("1", Pref.getString(app, AppConstant.USER_ID));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}

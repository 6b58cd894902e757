/*
 * Shows a full-screen splash layout and resets two preferences. After a delay it forwards to a
 * post detail, a notification screen, the language selection dialog or MainActivity. The choice
 * depends on the intent extras and the stored language. onDestroy cancels the delayed task.
 */
package com.priravik;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.priravik.activity.ActivityHeaalthDetail;
import com.priravik.activity.LanguuageSelection;
import com.priravik.helper.AppConstant;
import com.priravik.helper.Pref;
import com.priravik.notification.ActivityNotification;

public class SplasScreenActivity extends AppCompatActivity
{
    /**
     * Created on the main thread, so the delayed task runs there and may touch views and start
     * activities.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs on every launch: screen_change returns to "0" and the font size preference to 18,
        // overriding any earlier value.
        Pref.putString(SplasScreenActivity.this, "screen_change", "0");
        Pref.putInt(SplasScreenActivity.this, AppConstant.FONT_SIZE, 18);

        // After 1.5 seconds the splash chooses where to go. A post_id extra takes priority over
        // message, and both take priority over the language check. Leaving the splash earlier
        // drops it.
        handler.postDelayed(new Runnable()
        {
            public void run()
            {


                if (getIntent().hasExtra("post_id"))
                {

                    startActivity(new Intent(SplasScreenActivity.this, ActivityHeaalthDetail.class)
                            .putExtra("post_id",  getIntent().getExtras().getString("post_id")));
                    finish();
                }
                else if (getIntent().hasExtra("message"))
                {
                    startActivity(new Intent(SplasScreenActivity.this, ActivityNotification.class)
                            .putExtra("notification_message", getIntent().getExtras().getString("message")));
                    finish();

                }
                else if (Pref.getString(SplasScreenActivity.this, "language_id").equalsIgnoreCase("") )
                {
                    // Unlike the other branches this one does not finish the splash; the dialog is
                    // shown over it.
                    new LanguuageSelection(SplasScreenActivity.this).show();
                }
                else
                {
                    Intent i = new Intent(SplasScreenActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 1500L);
    }

    @Override
    protected void onDestroy()
    {
        // Drops the pending task so no activity is started after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

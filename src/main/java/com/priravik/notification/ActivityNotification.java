/*
 * Displays the text from the launching intent's "notification_message" extra in the tvMessage
 * TextView.
 */
package com.priravik.notification;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.priravik.R;

/**
 * Shows the message of a notification, given as the "notification_message" extra.
 */
public class ActivityNotification extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookup below, because before that findViewById finds
        // no view. A missing extra gives null, which TextView shows as empty text.
        setContentView(R.layout.activity_notification);
        ((TextView) findViewById(R.id.tvMessage)).setText(getIntent().getStringExtra("notification_message"));
    }
}

package com.priravik.helper;

import android.content.Context;
import android.util.Log;

/**
 * Writes the app's tracked events to the log; no analytics service is linked in.
 */
public class TrackEvent {

    /**
     * Only logs; context is not used, so callers may pass any.
     */
    public static void eventTrack(Context context, String category, String action, String label, String screen) {
        Log.i("TrackEvent", screen + ": " + category + " / " + action + " / " + label);
    }
}

package com.priravik.helper;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A plain alert with the message and an OK button.
 */
public class DialogAlert {

    /**
     * The context must be able to show a window, such as an Activity; OK only dismisses.
     */
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

/*
 * Collects an email address in a title-less dialog and posts it as the user_email form field to a
 * lost-password endpoint. A button click runs checkValidation, which trims the input into strEmail
 * and shows an alert for an empty or malformed address. Only after it passes does clickForgot send
 * the request through Ion, with a progress dialog showing until the callback runs. A reply
 * accepted by Utils.isValidData closes the dialog. An exception while checking a reply from the
 * AppConstant.URLS base leads to a retry on AppConstant.URL.
 */
package com.priravik.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.R;
import com.priravik.helper.AppConstant;
import com.priravik.helper.DialogAlert;
import com.priravik.helper.TrackEvent;
import com.priravik.helper.Utils;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class ForgotPasswordDialog extends Dialog implements View.OnClickListener {

    public Context context;

    @BindView(R.id.btnForgotPassword)
    Button btnForgotPassword;
    @BindView(R.id.etEmail)
    EditText etEmail;

    /**
     * Holds the trimmed address from the last checkValidation call; clickForgot sends this field,
     * so validation has to run first.
     */
    String strEmail = "";

    public ForgotPasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgot_password_dialog);
        ButterKnife.bind(this);

        btnForgotPassword.setOnClickListener(this);
    }

    public boolean checkValidation() {

        strEmail = etEmail.getText().toString().trim();
        // An empty field gets its own message before the format check runs.
        if (strEmail.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(context, context.getResources().getString(R.string.enter_email));
            return false;
        }
        if (!Utils.checkEmail(strEmail)) {
            DialogAlert.showAlertDialog(context, context.getResources().getString(R.string.valid_email));
            return false;
        }
        return true;
    }

    public void clickForgot(String url) {
        // With no connection, nothing is sent and no message is shown.
        if (Utils.isNetworkConnected(context)) {
            TrackEvent.eventTrack(context,"Forgot Password","","","Forgot Password");
            // Shown before the request and dismissed first in the callback, whatever the outcome.
            final ProgressDialog dialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.please_wait));
            // The callback never reads the exception argument e, so the outcome is judged only
            // through the result string.
            Ion.with(context).load("POST", url).setBodyParameter("user_email", strEmail).asString().setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String result) {
                    dialog.dismiss();
                    try {
                        // Only a reply that isValidData accepts closes the dialog; otherwise it
                        // stays open for another attempt.
                        if (Utils.isValidData(result, context, true)) {

                            dismiss();
                        }
                    } catch (Exception ex) {
                        // Any exception while checking the first result sends one new request to
                        // the same path on AppConstant.URL.
                        ex.printStackTrace();
                        // Retry the request against the alternate base URL
                        if (url.startsWith(AppConstant.URLS))
                            clickForgot(AppConstant.URL + "/lostpassword.php");
                    }
                }
            });
        }
    }

    /**
     * The first request always goes to the AppConstant.URLS base; the catch block in clickForgot
     * handles the switch to AppConstant.URL.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnForgotPassword:
                if (checkValidation())
                    clickForgot(AppConstant.URLS + "/lostpassword.php");
                break;
        }
    }
}

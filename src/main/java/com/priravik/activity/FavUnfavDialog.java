/*
 * Offers sign-in or sign-up in a title-less dialog. Each button logs a tracking event and launches
 * the matching screen with a "true" string extra, then dismisses the dialog.
 */
package com.priravik.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.helper.TrackEvent;

public class FavUnfavDialog extends Dialog implements View.OnClickListener {

    public Context context;

    @BindView(R.id.tvLogin)
     TextView tvLogin;
    @BindView(R.id.tvSignUp)
     TextView tvSignUp;

    public FavUnfavDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fav_unfav_dialog);
        // Binding follows setContentView so the two text views exist to be found.
        ButterKnife.bind(this);
        tvLogin.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                TrackEvent.eventTrack(context,"Favourite Popup","","","SIGNIN click");
                // The flag travels as the string "true", not a boolean, so a getBooleanExtra read
                // would not see it.
                context.startActivity(new Intent(context, MainActivity.class).putExtra("isLogin", "true"));
                dismiss();
                break;
            case R.id.tvSignUp:
                TrackEvent.eventTrack(context,"Favourite Popup","","","SIGNUP click");
                context.startActivity(new Intent(context, ActivityRegistration.class).putExtra("isDirectReg","true"));
                dismiss();
                break;
        }
    }
}

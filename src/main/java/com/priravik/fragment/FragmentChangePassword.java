/*
 * Lets a signed-in user change their password by posting the old, new and confirmation values to
 * change_password.php. onCreateView picks one of three states: no stored user id shows the
 * not-logged-in message, a FACEBOOK_GMAIL flag of "true" shows a message that the password cannot
 * be changed, and otherwise the form and the clear tip appear. A button click runs
 * checkValidation, which fills the three string fields that the request then sends. The reply goes
 * to Utils.isValidData with its third argument set to true, and onStart configures the host
 * activity's toolbar.
 */
package com.priravik.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.helper.AppConstant;
import com.priravik.helper.DialogAlert;
import com.priravik.helper.Pref;
import com.priravik.helper.TrackEvent;
import com.priravik.helper.Utils;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class FragmentChangePassword extends Fragment implements View.OnClickListener {

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnChangePassword)
    Button btnChangePassword;
    @BindView(R.id.llMain)
    LinearLayout llMain;

    @BindView(R.id.tvNorecord)
    TextView tvNorecord;

    /**
     * Trimmed form values copied by checkValidation; the request reads these, not the edit boxes.
     */
    String strOldpassword = "";
    String strPassword = "";
    String strConfirmPassword = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changepassword, null, false);
        ButterKnife.bind(this, view);

        // The logout button only blanks the stored user id; onStart hides this button.
        MainActivity.getInstance().ivLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref.putString(getActivity(), AppConstant.USER_ID, "");
            }
        });

        // The refresh button empties all three password boxes without sending anything.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOldPassword.setText("");
                etPassword.setText("");
                etConfirmPassword.setText("");
            }
        });

        btnChangePassword.setOnClickListener(this);


        // An empty stored user id counts as signed out, so the form and button are hidden.
        if (Pref.getString(getActivity(),AppConstant.USER_ID).equalsIgnoreCase("")){
            noRecord(getResources().getString(R.string.no_llogin));
            tvNorecord.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            btnChangePassword.setVisibility(View.GONE);
        }
        else if (Pref.getString(getActivity(),AppConstant.FACEBOOK_GMAIL).equalsIgnoreCase("true"))
        {
            noRecord("Your are not able to change password.");
            tvNorecord.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            btnChangePassword.setVisibility(View.GONE);
        }
        else
        {
            checkClearShow();
            tvNorecord.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            btnChangePassword.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Shows the clear tip until Got it stores "true" under CLEAR_GOT_IT; tapping the tip itself
     * hides it only until the view is built again.
     */
    private void checkClearShow() {
        if (Pref.getString(getActivity(), AppConstant.CLEAR_GOT_IT).equalsIgnoreCase("true")) {
            MainActivity.getInstance().rlInfoRefersh.setVisibility(View.GONE);
        } else {
            MainActivity.getInstance().rlInfoRefersh.setVisibility(View.VISIBLE);
        }

        MainActivity.getInstance().rlInfoRefersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().rlInfoRefersh.setVisibility(View.GONE);
            }
        });

        MainActivity.getInstance().btnGotItClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().rlInfoRefersh.setVisibility(View.GONE);
                Pref.putString(getActivity(), AppConstant.CLEAR_GOT_IT, "true");
            }
        });
    }


    /**
     * Runs the checks in order and alerts on the first failure: empty old password, empty new
     * password, then new not equal to confirmation. The match is case-sensitive, so new "abc" with
     * confirm "ABC" fails; an empty confirmation fails only the third check.
     */
    public boolean checkValidation() {
        strOldpassword = etOldPassword.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        strConfirmPassword = etConfirmPassword.getText().toString().trim();

        if (strOldpassword.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_old_password));
            return false;
        } else if (strPassword.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_password));
            return false;
        } else if (!strPassword.equals(strConfirmPassword)) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_confirm_password_same));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnChangePassword) {
            if (checkValidation()) {
                // Without a connection the click does nothing and shows no message.
                if (Utils.isNetworkConnected(getActivity())) {
                    TrackEvent.eventTrack(getActivity(),"Change Password", "", "", "Change Password");

                    // The dialog covers the screen until the reply comes back and is dismissed
                    // whatever the outcome.
                    final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
                    Ion.with(this)
                            .load("POST", AppConstant.URLS + "/change_password.php")
                            .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                            .setBodyParameter("user_old_pass", strOldpassword)
                            .setBodyParameter("user_pass", strPassword)
                            .setBodyParameter("user_pass_confirm", strConfirmPassword)
                            .asString()
                            .setCallback(new FutureCallback<String>() {
                                @Override
                                public void onCompleted(Exception e, String result) {
                                    dialog.dismiss();
                                    try {
                                        // Its return value is ignored; the form stays filled in
                                        // whatever the reply says.
                                        Utils.isValidData(result, getActivity(), true);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }


    /**
     * Hides the form and shows strMsg in the empty-state text.
     */
    public void noRecord(String strMsg) {
        llMain.setVisibility(View.GONE);
        tvNorecord.setVisibility(View.VISIBLE);
        tvNorecord.setText(""+strMsg);
    }

    /**
     * Sets the shared toolbar for this screen: titles set, refresh shown, and favourite, filter
     * and logout hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.change_password));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.app_name2));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
    }
}

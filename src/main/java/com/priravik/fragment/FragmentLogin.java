/*
 * Runs the sign-in screen: email and password are checked and posted to login.php, while Google
 * and Facebook sign-ins fetch the account's email, name and id and post them to registration.php.
 * Either request, once Utils.isValidData accepts the reply, stores the returned user id in Pref
 * and restarts MainActivity in a cleared task. The string fields are shared state: validation or a
 * social callback fills them before a request reads them. The fragment also drives MainActivity's
 * title bar and hint panel through its static instance. The host must forward activity results to
 * callbackManager and pass Google sign-in results to handleSignInResult.
 */
package com.priravik.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priravik.MainActivity;
import com.priravik.R;
import com.priravik.activity.ActivityRegistration;
import com.priravik.activity.ForgotPasswordDialog;
import com.priravik.helper.AppConstant;
import com.priravik.helper.DialogAlert;
import com.priravik.helper.Pref;
import com.priravik.helper.TrackEvent;
import com.priravik.helper.Utils;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLogin extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnRegistration)
    Button btnRegistration;
    @BindView(R.id.btnForgotPassword)
    Button btnForgotPassword;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnGoogleSignIn)
    SignInButton btnGoogleSignIn;
    @BindView(R.id.btnFacebook)
    LoginButton btnFacebook;
    /**
     * Built in onCreateView only when absent or disconnected, and released in onDestroy.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Created after each successful Facebook login; it clears the Facebook fields when the token
     * becomes null.
     */
    AccessTokenTracker accessTokenTracker;
    /**
     * Holds the most recently constructed instance, because the constructor overwrites it.
     */
    public static FragmentLogin mInstance;
    /**
     * Both ids stay "" unless a social sign-in set them, and both are sent with every login and
     * registration request.
     */
    String strEmail = "", strPassword = "",facebook_id = "",gmail_id="",strName="";
    boolean isLogin = false;

    /**
     * Synchronized, so two first calls cannot both create an instance; a later constructor call
     * still replaces what this returns.
     */
    public static synchronized FragmentLogin getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentLogin();
        }
        return mInstance;
    }

    public FragmentLogin() {
        mInstance = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, because the layout's Facebook LoginButton is built during
        // inflate.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        View v = inflater.inflate(R.layout.fragment_login, null, false);
        // Fills the @BindView fields; every listener set-up below depends on this having run
        // first.
        ButterKnife.bind(this, v);

        checkClearShow();
        MainActivity.getInstance().ivLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out only overwrites the stored user id with ""; the form and the social
                // ids are left as they are.
                Pref.putString(getActivity(), AppConstant.USER_ID, "");
            }
        });
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the visible inputs; strEmail and strPassword keep their values until
                // the next validation.
                etEmail.setText("");
                etPassword.setText("");
            }
        });
        // Requesting email makes acct.getEmail() available in handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // An existing connected client is reused. If building throws, the exception is only
        // printed and the field keeps its previous value.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                        .enableAutoManage(getActivity() /* FragmentActivity */, this /* OnConnectionFailedListener */)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
                mGoogleApiClient.connect();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Boolean.parseBoolean accepts "true" in any letter case; any other text, or no value,
            // gives false.
            isLogin = Boolean.parseBoolean(bundle.getString("isLogin"));
        }else
            isLogin = false;
        // All six buttons share onClick, but btnFacebook has no case there; its login runs through
        // the callback registered below.
        btnLogin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnRegistration.setOnClickListener(this);
        btnForgotPassword.setOnClickListener(this);
        btnGoogleSignIn.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);

        btnFacebook.setReadPermissions(Arrays.asList("public_profile, email, user_birthday, user_friends"));
        // Created here, so callbackManager is null until the first onCreateView.
        callbackManager = CallbackManager.Factory.create();
        btnFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Asks the Graph API for the current user. If "email", "id" or "name" is missing
                // from the reply, getString throws and registration never starts; the error is
                // only printed.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(
                ), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            strEmail = object.getString("email");
                            facebook_id = object.getString("id");
                            strName= object.getString("name");
                            etEmail.setText(strEmail);
                            doRegistration(AppConstant.URLS+"/registration.php");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();


                // AccessTokenTracker starts tracking when constructed. On logout it clears only
                // etEmail and facebook_id, leaving strEmail and strName set.
                accessTokenTracker = new AccessTokenTracker() {
                    @Override
                    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                        // clear the Facebook login data once the user has logged out
                        if (currentAccessToken == null){
                            etEmail.setText("");
                            facebook_id ="";
                        }
                    }
                };
            }

            // A cancelled or failed Facebook login leaves the form unchanged and shows no message.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });
        return v;

    }

    public CallbackManager callbackManager;

    public boolean checkValidation() {
        strEmail = etEmail.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        if (strEmail.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_email));
            return false;
        } else if (!Utils.checkEmail(strEmail)) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.valid_email));
            return false;
        } else if (strPassword.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_password));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // A request goes out only after validation, which is also what fills strEmail and
                // strPassword for doLogin.
                if (checkValidation())
                    doLogin(AppConstant.URLS + "/login.php");
                break;
            case R.id.btnRegistration:
                TrackEvent.eventTrack(getActivity(),"Login", "", "", "SIGNUP click");

                // Passes isLogin as the string "true" and finishes the host activity, so returning
                // from registration does not land back here.
                startActivity(new Intent(getActivity(), ActivityRegistration.class).putExtra("isLogin", "true"));
                getActivity().finish();
                break;
            case R.id.btnForgotPassword:
                TrackEvent.eventTrack(getActivity(),"Login", "", "", "Forgot Password");

                ForgotPasswordDialog alert = new ForgotPasswordDialog(getActivity());
                alert.show();
                break;
            case R.id.btnGoogleSignIn:
                TrackEvent.eventTrack(getActivity(),"Login", "Gmail", "", "Gmail Login");

                // The intent is started from the activity, so the result reaches the activity's
                // onActivityResult under RC_SIGN_IN, not this fragment's.
                if (mGoogleApiClient != null) {
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    getActivity().startActivityForResult(signInIntent, ActivityRegistration.RC_SIGN_IN);
                }
                break;
            case R.id.btnCancel:
                // Cancel behaves exactly like the system back button.
                getActivity().onBackPressed();
                break;
            default:

        }
    }

    /**
     * Without a network nothing happens, and no message is shown. The request also sends gmail_id,
     * facebook_id and device_token from Pref, so ids from an earlier social attempt go along with
     * the password login.
     */
    private void doLogin(String url) {
        if (Utils.isNetworkConnected(getActivity())) {
            TrackEvent.eventTrack(getActivity(),"Login", "Default", "", "Default Login");

            final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
            Ion.with(getActivity()).load("POST", url)
                    .setBodyParameter("user_email", strEmail)
                    .setBodyParameter("user_pass", strPassword)
                    .setBodyParameter("gmail_id", gmail_id)
                    .setBodyParameter("facebook_id", facebook_id)
                    .setBodyParameter("device_token", Pref.getString(getActivity(), "device_token"))
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // The dialog is dismissed first, so it closes even when the request
                            // failed or the reply is rejected.
                            dialog.dismiss();
                            try {
                                if (Utils.isValidData(result, getActivity(), true)) {
                                    JSONObject jMainRoot = new JSONObject(result);
                                    // "user" is read as text and parsed again; getString returns a
                                    // nested object's JSON text, so {"user":{"id":"42"}} stores
                                    // USER_ID "42".
                                    JSONObject jUserobj = new JSONObject(jMainRoot.getString("user"));
                                    Pref.putString(getActivity(), AppConstant.USER_ID, jUserobj.getString("id"));
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    // Clearing the task starts MainActivity fresh, so Back cannot
                                    // return to the sign-in screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            } catch (Exception ex) {
                                // A reply that is accepted but lacks "user" or "id" is only
                                // printed, and the user stays on this screen.
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Shows MainActivity's refresh hint unless CLEAR_GOT_IT is "true". Tapping the panel hides it
     * only for now, while "got it" hides it and saves the choice so it stays hidden on later
     * visits.
     */
    private void checkClearShow() {
        if (Pref.getString(getActivity(), AppConstant.CLEAR_GOT_IT).equalsIgnoreCase("true")) {
            MainActivity.getInstance().rlInfoRefersh.setVisibility(View.GONE);
        } else {
            MainActivity.getInstance().rlInfoRefersh.setVisibility(View.VISIBLE);
        }
        MainActivity.getInstance().rlInfoRefersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().rlInfoRefersh.setVisibility(View.GONE);
            }
        });
        MainActivity.getInstance().btnGotItClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().rlInfoRefersh.setVisibility(View.GONE);
                Pref.putString(getActivity(), AppConstant.CLEAR_GOT_IT, "true");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the title bar is reset to the sign-in state even after another
        // screen has changed it.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sign_in));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.app_name2));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivLogout.setVisibility(View.GONE);
        MainActivity.getInstance().ivFilter.setVisibility(View.GONE);
        MainActivity.getInstance().llFontSize.setVisibility(View.GONE);

    }

    /**
     * A failed result does nothing. A success copies the account's email, display name and id into
     * the shared fields, then registers with them, the same way the Facebook path does.
     */
    public void handleSignInResult(GoogleSignInResult result) {

        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            etEmail.setText(""+acct.getEmail());
            strName=acct.getDisplayName();
            strEmail = acct.getEmail();
            gmail_id = acct.getId();
            doRegistration(AppConstant.URLS + "/registration.php");
        }
    }

    private void doRegistration(String url) {
        if (Utils.isNetworkConnected(getActivity())) {
            // The name is split on single spaces. "Ann Lee" gives first "Ann", last "Lee"; "Ann
            // Mary Lee" has three parts, so both become "Ann". A name of only spaces splits into
            // an empty array, so both become "".
            String[] arrName = strName.split(" ");
            String strFirstName = arrName.length != 0 ? arrName[0] : "";
            String strLastName = arrName.length == 2 ? arrName[1] : strFirstName;
            final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
            String emailParts[]=strEmail.split("@");
            // "user_first" gets the second word of a two-word name, otherwise the first word
            Ion.with(FragmentLogin.this).load("POST", url)
                    .setBodyParameter("user_login",emailParts[0])
                    .setBodyParameter("user_email",strEmail)
                    .setBodyParameter("user_name", strName)
                    .setBodyParameter("facebook_id", facebook_id)
                    .setBodyParameter("gmail_id", gmail_id)
                    .setBodyParameter("user_first", strLastName)
                    .setBodyParameter("user_last", "")
                    .setBodyParameter("device_token", Pref.getString(getActivity(), "device_token"))
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            dialog.dismiss();
                            try {
                                if (Utils.isValidData(result, getActivity(), true)) {
                                    JSONObject jMainRoot = new JSONObject(result);
                                    JSONObject jUserobj = new JSONObject(jMainRoot.getString("user"));
                                    Pref.putString(getActivity(), AppConstant.USER_ID, jUserobj.getString("id"));
                                    // Marks the stored account as a social sign-in; the password
                                    // path in doLogin never sets this.
                                    Pref.putString(getActivity(), AppConstant.FACEBOOK_GMAIL, "true");
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the client from the activity's automatic management before disconnecting;
        // failures are only printed.
        if (mGoogleApiClient != null) {
            try {
                mGoogleApiClient.stopAutoManage(getActivity());
                mGoogleApiClient.disconnect();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Connection failures are ignored; the Google button still tries to start sign-in whenever a
     * client object exists.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}

/*
 * Runs the sign-up screen, where a user fills a name, email and password form or signs in with
 * Google or Facebook. Each path posts the details to a registration endpoint and, on an accepted
 * reply, stores the returned user id and restarts MainActivity as a fresh task. The form path goes
 * through checkValidation and then clickRegistration, while the social paths arrive through
 * onActivityResult or the Facebook callback and end in doRegistration. The str fields and the two
 * id fields are shared state: validation or a sign-in result writes them, and the request methods
 * read them when building the body.
 */
package com.priravik.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.koushikdutta.ion.builder.Builders;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegistration extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for the Google sign-in intent; onActivityResult routes results with this code
     * to handleSignInResult and every other code to the Facebook callback manager.
     */
    public static final int RC_SIGN_IN = 9001;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivFavUnFav)
    ImageView ivFavUnFav;

    @BindView(R.id.btnRegistration)
    Button btnRegistration;

    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    @BindView(R.id.etLastName)
    EditText etLastName;

    @BindView(R.id.rlInfoRefersh)
    public RelativeLayout rlInfoRefersh;
    @BindView(R.id.btnGotItClear)
    public Button btnGotItClear;

    /**
     * The request methods read these copies rather than the EditTexts, so validation or a sign-in
     * result must fill them before a request is built.
     */
    String strName = "";
    String strLastName = "";
    String strEmail = "";
    String strPassword = "";
    String strConfirmPassword = "";
    @BindView(R.id.llFontSize)
    LinearLayout llFontSize;
    @BindView(R.id.btnGoogleSignIn)
    SignInButton btnGoogleSignIn;

    GoogleApiClient mGoogleApiClient;
    /**
     * Sent with every social request; each id stays empty until an intent extra or its own sign-in
     * path fills it, so a Google request normally carries an empty facebook_id.
     */
    String gmail_id="";
    String facebook_id="";
    @BindView(R.id.btnFacebook)
    LoginButton btnFacebook;
    AccessTokenTracker accessTokenTracker;
    public CallbackManager callbackManager;
    public static ActivityRegistration mInstance;

    public ActivityRegistration() {
        // Each construction overwrites the static reference, so it always points at the newest
        // instance.
        mInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only while it still points at this instance, so
        // destroying an older activity leaves a newer one in place.
        if (mInstance == this) mInstance = null;
    }

    /**
     * Returns the most recently constructed activity, or constructs one with new when none is set.
     */
    public static synchronized ActivityRegistration getInstance() {
        if (mInstance == null)
            mInstance = new ActivityRegistration();
        return mInstance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView because the layout holds a Facebook
        // LoginButton.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        setContentView(R.layout.activity_registration);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Binding must come before every view access below, including the ones inside
        // checkClearShow.
        ButterKnife.bind(this);
        checkClearShow();
        llFontSize.setVisibility(View.GONE);
        // With an email extra, the id and name extras are read too. The name is split on spaces:
        // the first word fills the first-name box, and the second word fills the last-name box
        // only when there are exactly two words. For example, 'Ann Lee' fills both boxes, while
        // 'Ann Marie Lee' fills only 'Ann'.
        if(getIntent().hasExtra("email"))
        {
            strEmail = getIntent().getExtras().getString("email");
            facebook_id = getIntent().getExtras().getString("id");
            String name = getIntent().getExtras().getString("name");
            String arrname[] = name.split(" ");
            if(arrname.length != 0){
                etName.setText(""+arrname[0]);
                if(arrname.length == 2)
                    etLastName.setText(""+arrname[1]);
            }
            etEmail.setText(strEmail);
        }

        ivMenu.setVisibility(View.GONE);
        ivFavUnFav.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.VISIBLE);

        tvMainTitle.setText(getResources().getString(R.string.sign_up));
        tvSubTitle.setVisibility(View.GONE);

        // These four views share the activity's onClick; the Facebook button reports through its
        // own registered callback instead.
        ivRefresh.setOnClickListener(this);
        btnRegistration.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnGoogleSignIn.setOnClickListener(this);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        btnFacebook.setReadPermissions(Arrays.asList("public_profile, email, user_birthday, user_friends"));

        // This must exist before any login result arrives, since onActivityResult forwards every
        // non-Google result to it.
        callbackManager = CallbackManager.Factory.create();
        btnFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After a successful login, a Graph "me" request fetches the fields listed below.
                // Its callback stores the email, id and full name, shows the email and at once
                // sends the social registration. If a field is missing, the JSONException is only
                // logged and nothing is sent.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            strEmail = object.getString("email");
                            facebook_id = object.getString("id");
                            strName = object.getString("name");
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
                // The tracker created here clears the email box and the Facebook id when the
                // current access token becomes null.
                accessTokenTracker = new AccessTokenTracker() {
                    @Override
                    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                        if (currentAccessToken == null) {
                            etEmail.setText("");
                            facebook_id = "";
                        }
                    }
                };
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });
    }

    /**
     * Shows the refresh hint overlay unless the stored CLEAR_GOT_IT value equals "true", ignoring
     * case.
     */
    private void checkClearShow() {
        if (Pref.getString(this, AppConstant.CLEAR_GOT_IT).equalsIgnoreCase("true"))
            rlInfoRefersh.setVisibility(View.GONE);
        else
            rlInfoRefersh.setVisibility(View.VISIBLE);

        // Tapping the overlay hides it for this visit only, because nothing is saved.
        rlInfoRefersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlInfoRefersh.setVisibility(View.GONE);
            }
        });

        // The got-it button also saves "true", so later visits start with the overlay hidden.
        btnGotItClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlInfoRefersh.setVisibility(View.GONE);
                Pref.putString(ActivityRegistration.this, AppConstant.CLEAR_GOT_IT, "true");
            }
        });
    }


    /**
     * Copies the trimmed form values into the shared fields, then checks them in order: first
     * name, last name, email present, email format through Utils.checkEmail, password present, and
     * finally an exact, case-sensitive match with the confirmation. It stops at the first failure,
     * shows that failure's own alert and returns true only when every check passes. An empty
     * confirmation needs no separate check, since it fails the match whenever the password is
     * non-empty, and an empty password was already rejected.
     */
    public boolean checkValidation() {
        strName = etName.getText().toString().trim();
        strLastName = etLastName.getText().toString().trim();
        strEmail = etEmail.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        strConfirmPassword = etConfirmPassword.getText().toString().trim();

        if (strName.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_first_name));
            return false;
        }
        else if (strLastName.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_last_name));
            return false;
        }
        else if (strEmail.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_email));
            return false;
        }
        else if (!Utils.checkEmail(strEmail)) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.valid_email));
            return false;
        }
        else if (strPassword.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_password));
            return false;
        }
        else if (!strPassword.equals(strConfirmPassword)) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_confirm_password_same));
            return false;
        }
        return true;
    }

    /**
     * Posts the form fields to url and does nothing at all, with no message, when no network is
     * connected.
     */
    public void clickRegistration(final String url) {
        if (Utils.isNetworkConnected(this)) {
            TrackEvent.eventTrack(this,"SIGNUP","Default","","Default");
            // The dialog is dismissed first thing in the callback, whatever the outcome.
            final ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait));
            String emailParts[] = strEmail.split("@");
            Ion.with(this).load("POST", url)
                    .setBodyParameter("user_login", emailParts[0])
                    .setBodyParameter("user_email", strEmail)
                    .setBodyParameter("user_first", strName)
                    .setBodyParameter("user_last",strLastName)
                    .setBodyParameter("user_pass",strPassword)
                    .setBodyParameter("user_pass_confirm",strConfirmPassword)
                    .setBodyParameter("device_token", Pref.getString(this, "device_token"))
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String jsonResponse) {
                            dialog.dismiss();
                            try {
                                // When Utils.isValidData accepts the reply, the "user" value is
                                // parsed as its own JSON string and its id is saved as USER_ID.
                                // The three flags then start MainActivity as a new task with the
                                // old stack cleared, and finish closes this screen.
                                if (Utils.isValidData(jsonResponse, ActivityRegistration.this, true)) {
                                    JSONObject jsonObject = new JSONObject(jsonResponse);
                                    JSONObject jsonobj = new JSONObject(jsonObject.getString("user"));
                                    Pref.putString(ActivityRegistration.this, AppConstant.USER_ID, jsonobj.getString("id"));
                                    Intent intent = new Intent(ActivityRegistration.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                String retryUrl = AppConstant.URL + "/registration.php";
                                if (isHttpsUrl(retryUrl))
                                    clickRegistration(retryUrl);
                            }

                        }
                    });
        }
    }


    @Override
    public void onClick(View view) {
        // Only these four ids are handled; any other view passed in falls through the switch
        // unchanged.
        switch (view.getId()) {

            case R.id.ivBack:
                TrackEvent.eventTrack(this,"SIGNUP","Back","","Back Press");
                onBackPressed();
                break;
            // Only the boxes are cleared; the shared str fields keep their old values until the
            // next validation overwrites them.
            case R.id.ivRefresh:
                etName.setText("");
                etLastName.setText("");
                etEmail.setText("");
                etPassword.setText("");
                etConfirmPassword.setText("");
                break;
            // A request is sent only after validation passes, and validation also fills the fields
            // that clickRegistration reads.
            case R.id.btnRegistration:
                if(checkValidation())
                    clickRegistration(AppConstant.URLS+"/registration.php");
                break;
            case R.id.btnGoogleSignIn:
                TrackEvent.eventTrack(this,"SIGNUP","Gmail","","Gmail Login");
                // The sign-in result comes back to onActivityResult under RC_SIGN_IN.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;

        }
    }

    public void handleSignInResult(GoogleSignInResult result) {
        // On success, the account's display name, email and id become the shared fields and the
        // social registration is sent; a failed or cancelled sign-in does nothing.
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            etEmail.setText("" + acct.getEmail());

            strName = acct.getDisplayName();
            strEmail = acct.getEmail();
            gmail_id = acct.getId();
            doRegistration(AppConstant.URLS+"/registration.php");
        }
    }

    @Override
    public void onBackPressed() {
        // With an isDirectReg extra this screen just finishes. Otherwise MainActivity is restarted
        // as a cleared new task carrying the isLogin extra, and super.onBackPressed runs in both
        // cases.
        if(getIntent().hasExtra("isDirectReg"))
            finish();
        else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isLogin", getIntent().getExtras().getString("isLogin"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Connection failures from the auto-managed Google client arrive here and are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Sends the social sign-up: the email, the full name, both id fields and an empty user_last,
     * and nothing is sent without a network. fname comes from splitting strName on spaces: one
     * word, or three or more, send the first word, so 'Ann Marie Lee' gives 'Ann'.
     */
    private void doRegistration(final String url) {
        if (Utils.isNetworkConnected(this)) {
            String fname="";
            String strarr[] = strName.split(" ");
            // a two-word name sends its second word as the first name
            if(strarr.length != 0){
                fname=strarr[0];
                if(strarr.length == 2)
                    fname=strarr[1];
            }
            // The dialog is dismissed first thing in the callback, whether the reply is accepted
            // or not.
            final ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait));
            String emailParts[] = strEmail.split("@");
            Ion.with(this).load("POST", url)
                    .setBodyParameter("user_login", emailParts[0])
                    .setBodyParameter("user_email", strEmail)
                    .setBodyParameter("user_name", strName)
                    .setBodyParameter("facebook_id", facebook_id)
                    .setBodyParameter("gmail_id", gmail_id)
                    .setBodyParameter("user_first", fname)
                    .setBodyParameter("user_last","")
                    .setBodyParameter("device_token", Pref.getString(this, "device_token"))
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String jsonResponse) {
                            dialog.dismiss();
                            try {
                                if(Utils.isValidData(jsonResponse,ActivityRegistration.this, true)) {
                                    JSONObject jsonObject = new JSONObject(jsonResponse);
                                    JSONObject jsonobj = new JSONObject(jsonObject.getString("user"));
                                    Pref.putString(ActivityRegistration.this, AppConstant.USER_ID, jsonobj.getString("id"));
                                    // Unlike the form path, a social registration also stores
                                    // FACEBOOK_GMAIL as "true" alongside USER_ID.
                                    Pref.putString(ActivityRegistration.this, AppConstant.FACEBOOK_GMAIL, "true");
                                    Intent intent = new Intent(ActivityRegistration.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                String retryUrl = AppConstant.URL + "/registration.php";
                                if (isHttpsUrl(retryUrl))
                                    doRegistration(retryUrl);
                            }
                        }
                    });
        }
    }

    private static boolean isHttpsUrl(String url) {
        return url != null && url.regionMatches(true, 0, "https://", 0, 8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RC_SIGN_IN goes to Google; every other request code is logged as a Facebook event
        // and handed to the callback manager.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            TrackEvent.eventTrack(this,"SIGNUP","Facebook","","Facebook Login");
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}

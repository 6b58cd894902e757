/*
 * Fills FragmentLogin's four buttons, two text inputs, Google sign-in button and Facebook login
 * button from the inflated login layout, and clears them on unbind. FragmentLogin's
 * ButterKnife.bind call reaches this constructor, so every field is set before onCreateView
 * attaches listeners and the Facebook callback. unbind drops the target first, then nulls each
 * field, so a second call throws.
 */
package com.priravik.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public class FragmentLogin_ViewBinding implements Unbinder {
  private FragmentLogin target;

  @UiThread
  public FragmentLogin_ViewBinding(FragmentLogin target, View source) {
    this.target = target;

    // Each id must exist in source with the declared type; otherwise the lookup throws with the
    // quoted field name, stopping the fragment's view creation at this point.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnRegistration = Utils.findRequiredViewAsType(source, R.id.btnRegistration, "field 'btnRegistration'", Button.class);
    target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", Button.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The Google and Facebook buttons are bound by their library types, so the layout must declare
    // exactly those widgets for the type check to pass.
    target.btnGoogleSignIn = Utils.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'btnGoogleSignIn'", SignInButton.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", LoginButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLogin target = this.target;
    // The null check makes unbind a one-time call; it runs before any field is touched, so a
    // repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnCancel = null;
    target.btnRegistration = null;
    target.btnForgotPassword = null;
    target.etEmail = null;
    target.etPassword = null;
    target.btnGoogleSignIn = null;
    target.btnFacebook = null;
  }
}

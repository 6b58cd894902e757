/*
 * Binds an ActivityRegistration's annotated view fields to views in a layout and later releases
 * them. One constructor looks views up from the activity window's decor view, while the other
 * accepts any root. Each lookup checks the view against the field's declared class and fails with
 * an error naming the field when the view is missing or of another class. unbind nulls the stored
 * target first, then every bound field, so a second call throws IllegalStateException.
 */
package com.priravik.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public class ActivityRegistration_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses null to detect a repeated call.
   */
  private ActivityRegistration target;

  @UiThread
  public ActivityRegistration_ViewBinding(ActivityRegistration target) {
    // The decor view is searched, so the activity must have its content view set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRegistration_ViewBinding(ActivityRegistration target, View source) {
    this.target = target;

    // Every field is required, including views the activity later hides such as ivMenu, ivFavUnFav
    // and llFontSize, so removing any of them from the layout makes binding fail.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivFavUnFav = Utils.findRequiredViewAsType(source, R.id.ivFavUnFav, "field 'ivFavUnFav'", ImageView.class);
    target.btnRegistration = Utils.findRequiredViewAsType(source, R.id.btnRegistration, "field 'btnRegistration'", Button.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    // rlInfoRefersh and btnGotItClear are public in the activity but are filled here like the
    // other fields.
    target.rlInfoRefersh = Utils.findRequiredViewAsType(source, R.id.rlInfoRefersh, "field 'rlInfoRefersh'", RelativeLayout.class);
    target.btnGotItClear = Utils.findRequiredViewAsType(source, R.id.btnGotItClear, "field 'btnGotItClear'", Button.class);
    // Both sign-in buttons are checked against their library classes, SignInButton and
    // LoginButton, so the layout must declare views of those classes.
    target.btnGoogleSignIn = Utils.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'btnGoogleSignIn'", SignInButton.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", LoginButton.class);
    target.llFontSize = Utils.findRequiredViewAsType(source, R.id.llFontSize, "field 'llFontSize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRegistration target = this.target;
    // A repeated unbind throws here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.ivRefresh = null;
    target.ivBack = null;
    target.ivFavUnFav = null;
    target.btnRegistration = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.etName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etLastName = null;
    target.rlInfoRefersh = null;
    target.btnGotItClear = null;
    target.btnGoogleSignIn = null;
    target.btnFacebook = null;
    target.llFontSize = null;
  }
}

/*
 * Assigns the two text-view fields of FavUnfavDialog by id from a root view and nulls them again
 * in unbind.
 */
package com.priravik.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;

public class FavUnfavDialog_ViewBinding implements Unbinder {
  private FavUnfavDialog target;

  @UiThread
  public FavUnfavDialog_ViewBinding(FavUnfavDialog target) {
    // The dialog window's decor view is the root, so this works only after the dialog's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavUnfavDialog_ViewBinding(FavUnfavDialog target, View source) {
    this.target = target;

    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavUnfavDialog target = this.target;
    // Unbinding twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvSignUp = null;
  }
}

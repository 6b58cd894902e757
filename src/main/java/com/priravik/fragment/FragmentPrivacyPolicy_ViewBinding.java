/*
 * Assigns FragmentPrivacyPolicy's tcContent field from an inflated layout, failing if the TextView
 * is missing, and clears it on unbind.
 */
package com.priravik.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;

public class FragmentPrivacyPolicy_ViewBinding implements Unbinder {
  private FragmentPrivacyPolicy target;

  @UiThread
  public FragmentPrivacyPolicy_ViewBinding(FragmentPrivacyPolicy target, View source) {
    this.target = target;

    target.tcContent = Utils.findRequiredViewAsType(source, R.id.tcContent, "field 'tcContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPrivacyPolicy target = this.target;
    // A repeated unbind throws because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tcContent = null;
  }
}

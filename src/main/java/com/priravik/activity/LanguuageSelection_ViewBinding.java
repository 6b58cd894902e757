/*
 * Looks up the two buttons, the progress bar and the list view of LanguuageSelection by id under a
 * root view and stores them in its fields. unbind releases the dialog and nulls those four fields.
 */
package com.priravik.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;

public class LanguuageSelection_ViewBinding implements Unbinder {
  private LanguuageSelection target;

  @UiThread
  public LanguuageSelection_ViewBinding(LanguuageSelection target) {
    // Using the window's decor view means binding works only after the content view is set, which
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguuageSelection_ViewBinding(LanguuageSelection target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, so the
    // app_language layout must contain all four views.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.btnCancleSelect = Utils.findRequiredViewAsType(source, R.id.btnCancleSelect, "field 'btnCancleSelect'", Button.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.llLanguage, "field 'llLanguage'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguuageSelection target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.btnCancleSelect = null;
    target.pbLoading = null;
    target.llLanguage = null;
  }
}

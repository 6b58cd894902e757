/*
 * Assigns FragmentMain's nine tile fields from an inflated layout and releases them again when
 * unbinding.
 */
package com.priravik.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;

public class FragmentMain_ViewBinding implements Unbinder {
  private FragmentMain target;

  @UiThread
  public FragmentMain_ViewBinding(FragmentMain target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view is not a LinearLayout, so the
    // layout and these fields must stay in step.
    target.ivMain1 = Utils.findRequiredViewAsType(source, R.id.ivMain1, "field 'ivMain1'", LinearLayout.class);
    target.ivMain2 = Utils.findRequiredViewAsType(source, R.id.ivMain2, "field 'ivMain2'", LinearLayout.class);
    target.ivMain3 = Utils.findRequiredViewAsType(source, R.id.ivMain3, "field 'ivMain3'", LinearLayout.class);
    target.ivMain4 = Utils.findRequiredViewAsType(source, R.id.ivMain4, "field 'ivMain4'", LinearLayout.class);
    target.ivMain5 = Utils.findRequiredViewAsType(source, R.id.ivMain5, "field 'ivMain5'", LinearLayout.class);
    target.ivMain6 = Utils.findRequiredViewAsType(source, R.id.ivMain6, "field 'ivMain6'", LinearLayout.class);
    target.ivMain7 = Utils.findRequiredViewAsType(source, R.id.ivMain7, "field 'ivMain7'", LinearLayout.class);
    target.ivMain8 = Utils.findRequiredViewAsType(source, R.id.ivMain8, "field 'ivMain8'", LinearLayout.class);
    target.ivMain9 = Utils.findRequiredViewAsType(source, R.id.ivMain9, "field 'ivMain9'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMain target = this.target;
    // Dropping the target before nulling the fields makes any later unbind call fail rather than
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released; any later access to a tile through the
    // fragment then sees null.
    target.ivMain1 = null;
    target.ivMain2 = null;
    target.ivMain3 = null;
    target.ivMain4 = null;
    target.ivMain5 = null;
    target.ivMain6 = null;
    target.ivMain7 = null;
    target.ivMain8 = null;
    target.ivMain9 = null;
  }
}

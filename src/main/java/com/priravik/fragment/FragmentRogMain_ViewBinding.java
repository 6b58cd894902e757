/*
 * Connects FragmentRogMain's six view fields to views found by id in its inflated layout for
 * ButterKnife, and sets them back to null on unbind.
 */
package com.priravik.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;

public class FragmentRogMain_ViewBinding implements Unbinder {
  private FragmentRogMain target;

  /**
   * Each lookup throws if its id is missing from the layout or has the wrong view type, and the
   * message names the field.
   */
  @UiThread
  public FragmentRogMain_ViewBinding(FragmentRogMain target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    target.ivShareDetail = Utils.findRequiredViewAsType(source, R.id.ivShareDetail, "field 'ivShareDetail'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.flImage, "field 'flImage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are, so a second unbind hits the null check and throws
    // IllegalStateException.
    FragmentRogMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.rlShare = null;
    target.ivShareDetail = null;
    target.ivThumb = null;
    target.pbLoader = null;
    target.flImage = null;
  }
}

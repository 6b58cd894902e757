/*
 * Binds an ActivityHeaalthDetail's annotated view fields to views in a layout and later releases
 * them. One constructor uses the activity window's decor view as the lookup root. The other takes
 * any root view, looks up each id and checks it against the field's declared type, failing with an
 * error that quotes the field name when a view is missing or of another class. unbind clears the
 * stored target before nulling the fields, so a second call throws instead of passing silently.
 */
package com.priravik.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;
import com.google.android.gms.ads.AdView;

public class ActivityHeaalthDetail_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings are already cleared, and
   * unbind checks that before touching any field.
   */
  private ActivityHeaalthDetail target;

  @UiThread
  public ActivityHeaalthDetail_ViewBinding(ActivityHeaalthDetail target) {
    // The root is the whole window's decor view, so the activity's content view must be set before
    // this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHeaalthDetail_ViewBinding(ActivityHeaalthDetail target, View source) {
    this.target = target;

    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    // Field and id names differ here: ivShare is filled from ivShareDetail, so renaming either
    // side must keep this pairing.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShareDetail, "field 'ivShare'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    // tvDesc is declared as a WebView, so the lookup fails unless the layout's tvDesc view is a
    // WebView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", WebView.class);
    target.rlInfoShare = Utils.findRequiredViewAsType(source, R.id.rlInfoShare, "field 'rlInfoShare'", RelativeLayout.class);
    target.btnGotItShare = Utils.findRequiredViewAsType(source, R.id.btnGotItShare, "field 'btnGotItShare'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.rlInfoFav = Utils.findRequiredViewAsType(source, R.id.rlInfoFav, "field 'rlInfoFav'", RelativeLayout.class);
    // llFavUnFav is checked as a RelativeLayout despite its prefix, so the layout's view must be
    // that class.
    target.llFavUnFav = Utils.findRequiredViewAsType(source, R.id.llFavUnFav, "field 'llFavUnFav'", RelativeLayout.class);
    target.btnGotIt = Utils.findRequiredViewAsType(source, R.id.btnGotIt, "field 'btnGotIt'", Button.class);
    target.ivFavUnFav = Utils.findRequiredViewAsType(source, R.id.ivFavUnFav, "field 'ivFavUnFav'", ImageView.class);
    target.llFontSize = Utils.findRequiredViewAsType(source, R.id.llFontSize, "field 'llFontSize'", LinearLayout.class);
    target.ivZoomin = Utils.findRequiredViewAsType(source, R.id.ivZoomin, "field 'ivZoomin'", ImageView.class);
    target.ivZoomOut = Utils.findRequiredViewAsType(source, R.id.ivZoomout, "field 'ivZoomOut'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHeaalthDetail target = this.target;
    // A repeated unbind ends here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.ivRefresh = null;
    target.ivBack = null;
    target.rlShare = null;
    target.ivShare = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.tvDesc = null;
    target.rlInfoShare = null;
    target.btnGotItShare = null;
    target.mAdView = null;
    target.rlInfoFav = null;
    target.llFavUnFav = null;
    target.btnGotIt = null;
    target.ivFavUnFav = null;
    target.llFontSize = null;
    target.ivZoomin = null;
    target.ivZoomOut = null;
  }
}

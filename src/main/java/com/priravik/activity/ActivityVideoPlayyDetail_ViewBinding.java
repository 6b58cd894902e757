/*
 * Fills and clears the view fields of ActivityVideoPlayyDetail that ButterKnife.bind relies on.
 * The constructor looks up each view by id under a root view and casts it to the field's type.
 * unbind sets every one of those fields back to null.
 */
package com.priravik.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class ActivityVideoPlayyDetail_ViewBinding implements Unbinder {
  private ActivityVideoPlayyDetail target;

  /**
   * For an activity the root is the window's decor view, so any view in the content layout can be
   * found once setContentView has run.
   */
  @UiThread
  public ActivityVideoPlayyDetail_ViewBinding(ActivityVideoPlayyDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVideoPlayyDetail_ViewBinding(ActivityVideoPlayyDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.llFontSize = Utils.findRequiredViewAsType(source, R.id.llFontSize, "field 'llFontSize'", LinearLayout.class);
    target.llFavUnFav = Utils.findRequiredViewAsType(source, R.id.llFavUnFav, "field 'llFavUnFav'", RelativeLayout.class);
    target.youTubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youTubeView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVideoPlayyDetail target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first releases this binding's reference to the activity before its
    // fields are cleared.
    this.target = null;

    target.ivMenu = null;
    target.ivRefresh = null;
    target.ivBack = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.llFontSize = null;
    target.llFavUnFav = null;
    target.youTubeView = null;
  }
}

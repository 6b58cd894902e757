/*
 * Connects MainActivity's view fields to the views with matching ids and later releases them. The
 * constructor looks up every view under a root view and assigns it to the activity's field. unbind
 * sets the same fields back to null and can run only once per binding. The two constructors differ
 * only in the root used for the lookups.
 */
package com.priravik;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

/**
 * One binding object serves one activity instance; the constructor fills its fields and unbind
 * clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value here means the bindings are already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawer'", DrawerLayout.class);
    target.lvSlidermenu = Utils.findRequiredViewAsType(source, R.id.lvSlidermenu, "field 'lvSlidermenu'", GridView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivFavUnFav = Utils.findRequiredViewAsType(source, R.id.ivFavUnFav, "field 'ivFavUnFav'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivLogout = Utils.findRequiredViewAsType(source, R.id.ivLogout, "field 'ivLogout'", ImageView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvCalcTitle = Utils.findRequiredViewAsType(source, R.id.tvCalcTitle, "field 'tvCalcTitle'", TextView.class);
    // The layout id navigation_view differs in form from the field name navigationView; the
    // mapping is by the id given here.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.ivBackSideMenu = Utils.findRequiredViewAsType(source, R.id.ivBackSideMenu, "field 'ivBackSideMenu'", ImageView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frameContainer, "field 'frameContainer'", FrameLayout.class);
    target.frameContainer2 = Utils.findRequiredViewAsType(source, R.id.frameContainer2, "field 'frameContainer2'", FrameLayout.class);
    target.rlInfoFav = Utils.findRequiredViewAsType(source, R.id.rlInfoFav, "field 'rlInfoFav'", RelativeLayout.class);
    target.rlInfoShare = Utils.findRequiredViewAsType(source, R.id.rlInfoShare, "field 'rlInfoShare'", RelativeLayout.class);
    target.rlInfoRefersh = Utils.findRequiredViewAsType(source, R.id.rlInfoRefersh, "field 'rlInfoRefersh'", RelativeLayout.class);
    target.rlInfoEng = Utils.findRequiredViewAsType(source, R.id.rlInfoEng, "field 'rlInfoEng'", RelativeLayout.class);
    target.btnGotIt = Utils.findRequiredViewAsType(source, R.id.btnGotIt, "field 'btnGotIt'", Button.class);
    target.btnGotItShare = Utils.findRequiredViewAsType(source, R.id.btnGotItShare, "field 'btnGotItShare'", Button.class);
    target.btnGotItClear = Utils.findRequiredViewAsType(source, R.id.btnGotItClear, "field 'btnGotItClear'", Button.class);
    target.btnGotItEng = Utils.findRequiredViewAsType(source, R.id.btnGotItEng, "field 'btnGotItEng'", Button.class);
    target.rlInfoFilter = Utils.findRequiredViewAsType(source, R.id.rlInfoFilter, "field 'rlInfoFilter'", RelativeLayout.class);
    target.btnGotItFilter = Utils.findRequiredViewAsType(source, R.id.btnGotItFilter, "field 'btnGotItFilter'", Button.class);
    target.llFontSize = Utils.findRequiredViewAsType(source, R.id.llFontSize, "field 'llFontSize'", LinearLayout.class);
    target.ivZoomin = Utils.findRequiredViewAsType(source, R.id.ivZoomin, "field 'ivZoomin'", ImageView.class);
    // The id is ivZoomout while the field is ivZoomOut; renaming either side must keep this
    // pairing.
    target.ivZoomOut = Utils.findRequiredViewAsType(source, R.id.ivZoomout, "field 'ivZoomOut'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that the binding also drops its own reference to the
    // activity.
    this.target = null;

    // Nulling each field lets the views be released even while the activity object is still
    // referenced; the list matches the fields assigned in the constructor one for one.
    target.mDrawer = null;
    target.lvSlidermenu = null;
    target.ivMenu = null;
    target.ivBack = null;
    target.ivFavUnFav = null;
    target.ivRefresh = null;
    target.ivLogout = null;
    target.ivFilter = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.tvCalcTitle = null;
    target.navigationView = null;
    target.ivBackSideMenu = null;
    target.frameContainer = null;
    target.frameContainer2 = null;
    target.rlInfoFav = null;
    target.rlInfoShare = null;
    target.rlInfoRefersh = null;
    target.rlInfoEng = null;
    target.btnGotIt = null;
    target.btnGotItShare = null;
    target.btnGotItClear = null;
    target.btnGotItEng = null;
    target.rlInfoFilter = null;
    target.btnGotItFilter = null;
    target.llFontSize = null;
    target.ivZoomin = null;
    target.ivZoomOut = null;
    target.mAdView = null;
  }
}

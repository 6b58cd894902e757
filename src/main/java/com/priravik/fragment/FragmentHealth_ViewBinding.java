/*
 * Fills FragmentHealth's list, loader, list container and no-record text fields from the layout
 * passed as source, and sets them back to null on unbind. Binding happens all at once in the
 * constructor; unbind clears the stored target before the fields, so it can succeed only once.
 */
package com.priravik.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;
import com.priravik.pagingListView.PagingListView;

public class FragmentHealth_ViewBinding implements Unbinder {
  private FragmentHealth target;

  @UiThread
  public FragmentHealth_ViewBinding(FragmentHealth target, View source) {
    this.target = target;

    // The declared class must match the view's real type; a missing id or another type throws with
    // the quoted field name.
    target.llHealth = Utils.findRequiredViewAsType(source, R.id.llHealth, "field 'llHealth'", PagingListView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
    target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tvNorecord, "field 'tvNorecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHealth target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields a later binding may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHealth = null;
    target.pbLoader = null;
    target.llList = null;
    target.tvNorecord = null;
  }
}

/*
 * Generated ButterKnife binder for FragmentFavourite. The constructor looks up the list and
 * empty-state views by id in the inflated layout and writes them into the fragment's fields, and
 * unbind nulls those fields once.
 */
package com.priravik.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;

public class FragmentFavourite_ViewBinding implements Unbinder {
  private FragmentFavourite target;

  @UiThread
  public FragmentFavourite_ViewBinding(FragmentFavourite target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted field name goes into that error message.
    target.llFavourite = Utils.findRequiredViewAsType(source, R.id.llFavourite, "field 'llFavourite'", ListView.class);
    target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tvNorecord, "field 'tvNorecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFavourite target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFavourite = null;
    target.tvNorecord = null;
  }
}

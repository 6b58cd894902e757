/*
 * Connects FragmentMainChild's lvMainChild field to the ExpandableListView in an inflated layout,
 * and clears it again on unbind.
 */
package com.priravik.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priravik.R;

public class FragmentMainChild_ViewBinding implements Unbinder {
  private FragmentMainChild target;

  @UiThread
  public FragmentMainChild_ViewBinding(FragmentMainChild target, View source) {
    this.target = target;

    target.lvMainChild = Utils.findRequiredViewAsType(source, R.id.lvMainChild, "field 'lvMainChild'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMainChild target = this.target;
    // A second unbind fails here because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMainChild = null;
  }
}

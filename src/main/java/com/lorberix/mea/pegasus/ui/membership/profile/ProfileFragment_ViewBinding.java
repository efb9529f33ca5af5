/*
 * Binds ProfileFragment's recycler view and error view from its inflated layout into the
 * fragment's fields, and unbind releases them.
 */
package com.lorberix.mea.pegasus.ui.membership.profile;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class ProfileFragment_ViewBinding implements Unbinder {
  public ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;
    // Throws, naming the field, when the id is absent from source or the view is not of the given
    // class.
    target.recyclerViewProfile = Utils.findRequiredViewAsType(source, R.id.fragment_profile_recycler_view, "field 'recyclerViewProfile'", PGSRecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.fragment_profile_error_view, "field 'errorView'", PGSErrorView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerViewProfile = null;
    target.errorView = null;
  }
}

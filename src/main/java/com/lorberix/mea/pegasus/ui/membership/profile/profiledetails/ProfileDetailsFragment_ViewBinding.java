/*
 * Connects three clickable views in ProfileDetailsFragment's layout to its add, edit and delete
 * passport handlers, and unbind disconnects them. Each view is kept in a field so unbind can
 * remove its listener.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ProfileDetailsFragment_ViewBinding implements Unbinder {
  public ProfileDetailsFragment target;

  public View addPassportView;

  public View editPassportView;

  public View deletePassportView;

  public ProfileDetailsFragment_ViewBinding(final ProfileDetailsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.profile_details_layout_add_passport, "method 'onAddPassportClick'");
    addPassportView = view;
    // DebouncingOnClickListener ignores clicks that arrive before a re-enable step posted to the
    // main thread runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the final target parameter, not the field, so it still reaches the
        // fragment after unbind nulls this.target; that is why unbind removes the listeners.
        target.onAddPassportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_details_layout_passport_edit, "method 'onEditPassportClick'");
    editPassportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditPassportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_details_textview_passport_delete, "method 'onDeletePassportClick'");
    deletePassportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeletePassportClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addPassportView.setOnClickListener(null);
    addPassportView = null;
    editPassportView.setOnClickListener(null);
    editPassportView = null;
    deletePassportView.setOnClickListener(null);
    deletePassportView = null;
  }
}

/*
 * Binds the warning screen's suggestion list and two buttons into the activity's fields and
 * attaches debounced click listeners that call activity handlers. unbind nulls the fields, then
 * detaches the listeners through the two stored button views.
 */
package com.lorberix.mea.pegasus.ui.meltedex.warning;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

public final class MelteDexWarningActivity_ViewBinding implements Unbinder {
  public MelteDexWarningActivity target;

  public View buttonPrimaryView;

  public View buttonSecondaryView;

  public MelteDexWarningActivity_ViewBinding(final MelteDexWarningActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_flex_seat_warning_recycler_view_suggestion, "field 'recyclerView'", RecyclerView.class);
    // The view with the primary id fills buttonPrimary, but its clicks call
    // onClickSecondaryButton.
    view = Utils.findRequiredView(source, R.id.flex_seat_warning_button_primary, "field 'buttonPrimary' and method 'onClickSecondaryButton'");
    target.buttonPrimary = Utils.castView(view, R.id.flex_seat_warning_button_primary, "field 'buttonPrimary'", PGSButton.class);
    buttonPrimaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSecondaryButton();
      }
    });
    // The view with the secondary id fills buttonSecondary, and its clicks call
    // onClickPrimaryButton.
    view = Utils.findRequiredView(source, R.id.flex_seat_warning_button_secondary, "field 'buttonSecondary' and method 'onClickPrimaryButton'");
    target.buttonSecondary = Utils.castView(view, R.id.flex_seat_warning_button_secondary, "field 'buttonSecondary'", PGSButton.class);
    buttonSecondaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrimaryButton();
      }
    });
  }

  @Override
  public void unbind() {
    MelteDexWarningActivity target = this.target;
    // Throws if unbind runs twice, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.buttonPrimary = null;
    target.buttonSecondary = null;

    // The stored views are used because buttonPrimary and buttonSecondary were just nulled on the
    // activity.
    buttonPrimaryView.setOnClickListener(null);
    buttonPrimaryView = null;
    buttonSecondaryView.setOnClickListener(null);
    buttonSecondaryView = null;
  }
}

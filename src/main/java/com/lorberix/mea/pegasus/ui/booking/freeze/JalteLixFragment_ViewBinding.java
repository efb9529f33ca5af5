/*
 * Connects a JalteLixFragment to its layout. The constructor looks up the option list, the
 * date/location and ticket price text views, and the action button, and assigns the first three to
 * the fragment. Taps on the button are sent to onActionButtonClick. unbind clears the three
 * fragment fields and the button's listener; it must follow the constructor and may run only once.
 */
package com.lorberix.mea.pegasus.ui.booking.freeze;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JalteLixFragment_ViewBinding implements Unbinder {
  public JalteLixFragment target;

  /**
   * Held only so unbind can detach the click listener; the fragment itself has no field for this
   * view.
   */
  public View actionButtonView;

  public JalteLixFragment_ViewBinding(final JalteLixFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or has the wrong view type.
    target.recyclerViewOptionList = Utils.findRequiredViewAsType(source, R.id.fragment_freeze_selection_recycler_view_option_list, "field 'recyclerViewOptionList'", RecyclerView.class);
    target.textViewDateLocation = Utils.findRequiredViewAsType(source, R.id.fragment_freeze_selection_text_view_date_location, "field 'textViewDateLocation'", PGSTextView.class);
    target.textViewTicketPrice = Utils.findRequiredViewAsType(source, R.id.fragment_freeze_selection_text_view_ticket_price, "field 'textViewTicketPrice'", PGSTextView.class);
    View view = Utils.findRequiredView(source, R.id.fragment_freeze_selection_action_button, "method 'onActionButtonClick'");
    actionButtonView = view;
    // Debounced, so a quick repeat tap does not call onActionButtonClick a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    JalteLixFragment target = this.target;
    // Nulling target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOptionList = null;
    target.textViewDateLocation = null;
    target.textViewTicketPrice = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}

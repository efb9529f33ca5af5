/*
 * Uses ButterKnife to bind the seven required views of a flight row in the point history list to
 * fields of PointHistoryViewHolderChildFlight. The row includes a date, from and to texts, three
 * key-value point rows and an adjustments container. unbind releases them and is allowed once per
 * binding.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.android.ui.views.MTSKeyValueLayout;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PointHistoryViewHolderChildFlight_ViewBinding implements Unbinder {
  public PointHistoryViewHolderChildFlight target;

  public PointHistoryViewHolderChildFlight_ViewBinding(PointHistoryViewHolderChildFlight target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw IllegalStateException, and
    // the quoted field name goes into its message.
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_flight_textview_date, "field 'textViewDate'", PGSTextView.class);
    target.textViewFrom = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_flight_textview_from, "field 'textViewFrom'", PGSTextView.class);
    target.textViewTo = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_flight_textview_to, "field 'textViewTo'", PGSTextView.class);
    target.keyValueLayoutPointFlight = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_flight_layout_point_flight, "field 'keyValueLayoutPointFlight'", MTSKeyValueLayout.class);
    // Unlike the other fields, this one is a plain LinearLayout container, so any view placed in
    // it by the holder is not bound here.
    target.layoutAdjustments = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_flight_layout_adjustments, "field 'layoutAdjustments'", LinearLayout.class);
    target.keyValueLayoutPointBonus = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_flight_layout_point_bonus, "field 'keyValueLayoutPointBonus'", MTSKeyValueLayout.class);
    target.keyValueLayoutPointTotal = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_flight_layout_point_total, "field 'keyValueLayoutPointTotal'", MTSKeyValueLayout.class);
  }

  @Override
  public void unbind() {
    PointHistoryViewHolderChildFlight target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer keeps references to these row views.
    target.textViewDate = null;
    target.textViewFrom = null;
    target.textViewTo = null;
    target.keyValueLayoutPointFlight = null;
    target.layoutAdjustments = null;
    target.keyValueLayoutPointBonus = null;
    target.keyValueLayoutPointTotal = null;
  }
}

/*
 * Uses ButterKnife to bind a date text and two key-value point rows of a non-flight history row
 * onto PointHistoryViewHolderChildOther. unbind drops all three and works only once.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.android.ui.views.MTSKeyValueLayout;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PointHistoryViewHolderChildOther_ViewBinding implements Unbinder {
  public PointHistoryViewHolderChildOther target;

  public PointHistoryViewHolderChildOther_ViewBinding(PointHistoryViewHolderChildOther target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field when source lacks the id or holds a
    // view of another class.
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_other_date, "field 'textViewDate'", PGSTextView.class);
    target.keyValueLayoutPoint = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_other_layout_point, "field 'keyValueLayoutPoint'", MTSKeyValueLayout.class);
    target.keyValueLayoutPointBonus = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_child_other_layout_point_bonus, "field 'keyValueLayoutPointBonus'", MTSKeyValueLayout.class);
  }

  @Override
  public void unbind() {
    PointHistoryViewHolderChildOther target = this.target;
    // A null target means unbind already ran, so this second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDate = null;
    target.keyValueLayoutPoint = null;
    target.keyValueLayoutPointBonus = null;
  }
}

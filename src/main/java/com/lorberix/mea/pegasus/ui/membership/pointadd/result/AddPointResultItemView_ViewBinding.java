/*
 * Looks up the four views of one add-point result list item and stores them on the item view:
 * origin, destination and date texts, and a passenger list layout. unbind clears them again. No
 * listeners are attached, so unbind only nulls fields.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.result;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AddPointResultItemView_ViewBinding implements Unbinder {
    public AddPointResultItemView target;

    public AddPointResultItemView_ViewBinding(AddPointResultItemView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has a different type,
        // naming the field in the message.
        target.textViewFrom = Utils.findRequiredViewAsType(source, R.id.list_item_add_point_result_textview_from, "field 'textViewFrom'", PGSTextView.class);
        target.textViewTo = Utils.findRequiredViewAsType(source, R.id.list_item_add_point_result_textview_to, "field 'textViewTo'", PGSTextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.list_item_add_point_result_textview_date, "field 'textViewDate'", PGSTextView.class);
        target.linearLayoutPassengerList = Utils.findRequiredViewAsType(source, R.id.list_item_add_point_result_passenger_list, "field 'linearLayoutPassengerList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddPointResultItemView target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewFrom = null;
        target.textViewTo = null;
        target.textViewDate = null;
        target.linearLayoutPassengerList = null;
    }
}

package com.lorberix.mea.pegasus.ui.checkin.share;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

/**
 * Represents view binder for share info passenger item view holder
 */
public final class ShareInfoItemPassengerViewHolder_ViewBinding implements Unbinder {

    /**
     * Represents share info passenger item view holder
     */
    public ShareInfoItemPassengerViewHolder target;

    /**
     * Public constructor for ButterKnife binding
     */
    public ShareInfoItemPassengerViewHolder_ViewBinding(ShareInfoItemPassengerViewHolder target, View source) {
        this.target = target;

        // Only the name view is bound here. Unbind drops the binding's own reference to the holder
        // but leaves this field set.
        this.target.textViewName = Utils.findRequiredViewAsType(source, R.id.layout_share_info_passenger_item_text_view_name, "field 'textViewName'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}

/*
 * Binds the title and amount text views and the pair container of a check-in SSR summary info item
 * into the item view's fields.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

/**
 * Represents view binder class for check-in ssr summary info item view
 */
public final class CheckinSummarySsrInfoItemView_ViewBinding implements Unbinder {

    /**
     * Represents check-in ssr summary info item view
     */
    public CheckinSummarySsrInfoItemView target;


    public CheckinSummarySsrInfoItemView_ViewBinding(final CheckinSummarySsrInfoItemView target, View source) {
        this.target = target;

        // Throws, naming the field, when an id is missing from source or holds a view of another
        // type.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_checkin_ssr_summary_info_textview_title, "field 'textViewTitle'", PGSTextView.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.layout_checkin_ssr_summary_info_textview_amount, "field 'textViewAmount'", PGSTextView.class);
        // The pair container is the only view bound as a LinearLayout.
        target.linearLayoutPairContainer = Utils.findRequiredViewAsType(source, R.id.layout_checkin_ssr_summary_info_pair_container, "field 'linearLayoutPairContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        // No listeners are set here, so dropping the reference is all unbind does.
        this.target = null;
    }
}

/*
 * Binds the header views and the expandable body of a passenger info item into its fields, and
 * routes taps on the header's click-handler layout to onItemHeaderClick. The click layout is
 * looked up only for its listener and goes into no item field, so the binding keeps it itself.
 * unbind clears the five fields and detaches the listener once, and throws if called again.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.expandableview;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PassengerInfoItemView_ViewBinding implements Unbinder {
    public PassengerInfoItemView target;
    /**
     * The only reference to the click layout, held so unbind can remove the listener that captures
     * the item.
     */
    public View clickHandlerView;

    public PassengerInfoItemView_ViewBinding(final PassengerInfoItemView target, View source) {
        this.target = target;

        target.expandableView = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_item_expandable_view, "field 'expandableView'", PGSExpandableView.class);
        target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_item_header_image_view_icon, "field 'imageViewIcon'", PGSImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_item_header_text_view_title, "field 'textViewTitle'", PGSTextView.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_item_header_text_view_subtitle, "field 'textViewSubtitle'", PGSTextView.class);
        target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_item_header_image_view_arrow, "field 'imageViewArrow'", PGSImageView.class);

        // The description names only the method, so an error about a missing id points at
        // onItemHeaderClick rather than at a field.
        View view = Utils.findRequiredView(source, R.id.layout_passenger_info_item_header_layout_click_handler, "method 'onItemHeaderClick'");
        clickHandlerView = view;
        // DebouncingOnClickListener ignores further clicks until it re-arms on the main thread, so
        // a quick double tap on the header calls onItemHeaderClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemHeaderClick();
            }
        });
    }

    @Override
    public void unbind() {
        PassengerInfoItemView target = this.target;
        // Throws on a second call because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableView = null;
        target.imageViewIcon = null;
        target.textViewTitle = null;
        target.textViewSubtitle = null;
        target.imageViewArrow = null;

        // Removing the listener cuts the link from the header view back to the captured item.
        clickHandlerView.setOnClickListener(null);
        clickHandlerView = null;

    }
}

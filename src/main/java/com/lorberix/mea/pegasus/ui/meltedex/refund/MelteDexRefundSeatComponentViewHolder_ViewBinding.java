/*
 * Binds the refund seat row's selection checkbox, its passenger name and seat detail texts, and
 * the information card with its information text, then clears all five on unbind. Lookups run in
 * order, so the first missing or wrongly typed view throws and the fields after it stay unset. The
 * binding holds the holder in target until unbind, which throws if it is called twice.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexRefundSeatComponentViewHolder_ViewBinding implements Unbinder {
    public MelteDexRefundSeatComponentViewHolder target;

    public MelteDexRefundSeatComponentViewHolder_ViewBinding(MelteDexRefundSeatComponentViewHolder melteDexRefundSeatComponentViewHolder, View view) {
        this.target = melteDexRefundSeatComponentViewHolder;
        melteDexRefundSeatComponentViewHolder.checkboxSelection = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_refund_seat_component_checkbox, "field 'checkboxSelection'", PGSCheckBox.class);
        melteDexRefundSeatComponentViewHolder.textViewPassengerName = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_refund_seat_component_text_view_passenger, "field 'textViewPassengerName'", PGSTextView.class);
        melteDexRefundSeatComponentViewHolder.textViewSeatDetail = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_refund_seat_component_text_view_seat_detail, "field 'textViewSeatDetail'", PGSTextView.class);
        // The information card is bound as a CardView; its inner text view is a separate field,
        // looked up from the same root rather than from the card.
        melteDexRefundSeatComponentViewHolder.cardViewInformationArea = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_refund_seat_component_card_view_information_area, "field 'cardViewInformationArea'", CardView.class);
        // This id mixes upper and lower case and must match the resource name exactly as written.
        melteDexRefundSeatComponentViewHolder.textViewInformation = Utils.findRequiredViewAsType(view, R.id.list_item_easy_Seat_refund_seat_component_text_View_information, "field 'textViewInformation'", PGSTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexRefundSeatComponentViewHolder melteDexRefundSeatComponentViewHolder = this.target;
        if (melteDexRefundSeatComponentViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        melteDexRefundSeatComponentViewHolder.checkboxSelection = null;
        melteDexRefundSeatComponentViewHolder.textViewPassengerName = null;
        melteDexRefundSeatComponentViewHolder.textViewSeatDetail = null;
        melteDexRefundSeatComponentViewHolder.cardViewInformationArea = null;
        melteDexRefundSeatComponentViewHolder.textViewInformation = null;
    }
}

/*
 * Connects the passenger-info section's views to a PaymentSummaryPassengerInfoViewHolder: an arrow
 * image, a passenger count, a RecyclerView for the passenger list, three contact text views and a
 * LinearLayout for passenger names. The constructor resolves all seven by id from the section
 * view, and unbind drops them. This class only looks the views up and sets no adapter, text or
 * child views.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.passenger;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PaymentSummaryPassengerInfoViewHolder_ViewBinding implements Unbinder {
    public PaymentSummaryPassengerInfoViewHolder target;

    public PaymentSummaryPassengerInfoViewHolder_ViewBinding(PaymentSummaryPassengerInfoViewHolder target, View view) {
        this.target = target;

        // The arrow is typed as PGSImageView, so the layout must declare that class at this id or
        // the type check throws.
        target.imageViewArrow = Utils.findRequiredViewAsType(view, R.id.layout_payment_summary_passenger_info_arrow, "field 'imageViewArrow'", PGSImageView.class);
        target.textViewPassengerCount = Utils.findRequiredViewAsType(view, R.id.layout_payment_summary_text_view_passenger_count, "field 'textViewPassengerCount'", PGSTextView.class);
        // Looked up as a plain androidx RecyclerView, so the holder receives it with no adapter or
        // layout manager set by this class.
        target.recyclerViewPassengerList = Utils.findRequiredViewAsType(view, R.id.layout_payment_summary_recycler_view_passenger_list, "field 'recyclerViewPassengerList'", RecyclerView.class);
        target.textViewContactName = Utils.findRequiredViewAsType(view, R.id.layout_payment_summary_contact_info_text_view_name, "field 'textViewContactName'", PGSTextView.class);
        target.textViewContactEmail = Utils.findRequiredViewAsType(view, R.id.layout_payment_summary_contact_info_text_view_email, "field 'textViewContactEmail'", PGSTextView.class);
        target.textViewContactPhoneNumber = Utils.findRequiredViewAsType(view, R.id.layout_payment_summary_contact_info_text_view_phone_number, "field 'textViewContactPhoneNumber'", PGSTextView.class);
        // The container is bound as a LinearLayout, so changing it in the layout to another
        // ViewGroup type would make this lookup throw.
        target.linearLayoutPassengerNameList = Utils.findRequiredViewAsType(view, R.id.layout_payment_summary_passenger_info_passenger_name_list, "field 'linearLayoutPassengerNameList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PaymentSummaryPassengerInfoViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields turns a second unbind into an IllegalStateException.
        this.target = null;

        target.imageViewArrow = null;
        target.textViewPassengerCount = null;
        target.recyclerViewPassengerList = null;
        target.textViewContactName = null;
        target.textViewContactEmail = null;
        target.textViewContactPhoneNumber = null;
        target.linearLayoutPassengerNameList = null;
    }
}

/*
 * Fills twelve view fields of the total amount controller from one root view. They cover the core
 * amount row, its action button and arrow, and the point switch block with its title, info text,
 * icon and switch. Binding happens once in the constructor. unbind nulls the same twelve fields so
 * the controller drops its view references.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class TotalAmountController_ViewBinding implements Unbinder {
    public TotalAmountController target;

    public TotalAmountController_ViewBinding(TotalAmountController target, View source) {
        this.target = target;

        // The divider is fetched as a plain View with no class check, so any view type under that
        // id is accepted. The other lookups also fail when the view has the wrong class.
        target.divider = Utils.findRequiredView(source, R.id.layout_booking_total_amount_divider, "field 'divider'");
        target.layoutCore = Utils.findRequiredViewAsType(source, R.id.layout_booking_total_amount_core, "field 'layoutCore'", LinearLayout.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.layout_booking_total_amount_button_action, "field 'actionButton'", PGSButton.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.layout_booking_total_amount_text_view_amount, "field 'textViewAmount'", PGSTextView.class);
        target.textViewAmountWithPoint = Utils.findRequiredViewAsType(source, R.id.layout_booking_total_amount_text_view_amount_with_point, "field 'textViewAmountWithPoint'", PGSTextView.class);
        target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.layout_booking_total_amount_image_view_arrow, "field 'imageViewArrow'", PGSImageView.class);
        // These five lookups use ids with a different prefix than the rest, yet they are still
        // required. Source must contain the point switch views, or construction throws an
        // IllegalStateException naming the field.
        target.linearLayoutPointContainer = Utils.findRequiredViewAsType(source, R.id.layout_point_switch_availability_container, "field 'linearLayoutPointContainer'", LinearLayout.class);
        target.textViewPointViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_point_switch_availability_text_view_title, "field 'textViewPointViewTitle'", PGSTextView.class);
        target.textViewPointViewInfo = Utils.findRequiredViewAsType(source, R.id.layout_point_switch_availability_text_view_info, "field 'textViewPointViewInfo'", PGSTextView.class);
        target.imageViewBolbolIcon = Utils.findRequiredViewAsType(source, R.id.layout_point_switch_availability_imageview_bolbol, "field 'imageViewBolbolIcon'", PGSImageView.class);
        target.switchPoint = Utils.findRequiredViewAsType(source, R.id.layout_point_switch_availability_switch_view, "field 'switchPoint'", SwitchCompat.class);
        target.layoutTotalAmount = Utils.findRequiredViewAsType(source, R.id.layout_total_amount, "field 'layoutTotalAmount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TotalAmountController target = this.target;
        // Because this.target is nulled right after this check, a second unbind always throws here
        // instead of running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.layoutCore = null;
        target.actionButton = null;
        target.textViewAmount = null;
        target.textViewAmountWithPoint = null;
        target.imageViewArrow = null;
        target.linearLayoutPointContainer = null;
        target.textViewPointViewTitle = null;
        target.textViewPointViewInfo = null;
        target.imageViewBolbolIcon = null;
        target.switchPoint = null;
        target.layoutTotalAmount = null;
    }
}

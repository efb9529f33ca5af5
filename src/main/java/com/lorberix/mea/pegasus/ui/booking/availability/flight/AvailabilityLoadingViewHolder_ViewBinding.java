/*
 * Butter Knife binding that assigns the loading holder's one PGSImageView from source and clears
 * it in unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilityLoadingViewHolder_ViewBinding implements Unbinder {
    public AvailabilityLoadingViewHolder target;

    public AvailabilityLoadingViewHolder_ViewBinding(AvailabilityLoadingViewHolder target, View source) {
        this.target = target;

        // This lookup throws if the loading image id is absent from source or its view is not a
        // PGSImageView.
        target.imageViewLoading = Utils.findRequiredViewAsType(source, R.id.list_item_availability_loading_image,
            "field 'imageViewLoading'", PGSImageView.class);
    }

    @Override
    public void unbind() {
        AvailabilityLoadingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewLoading = null;
    }
}

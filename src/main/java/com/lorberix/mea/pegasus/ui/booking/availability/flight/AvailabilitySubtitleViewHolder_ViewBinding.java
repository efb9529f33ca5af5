/*
 * Butter Knife binding that assigns the subtitle holder's one PGSTextView from source and clears
 * it again in unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilitySubtitleViewHolder_ViewBinding implements Unbinder {
    public AvailabilitySubtitleViewHolder target;

    public AvailabilitySubtitleViewHolder_ViewBinding(AvailabilitySubtitleViewHolder target, View source) {
        this.target = target;

        target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.list_item_availability_subtitle_text_view_subtitle,
            "field 'textViewSubtitle'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        AvailabilitySubtitleViewHolder target = this.target;
        // Because target is nulled immediately after this check, any unbind after the first throws
        // instead of repeating the clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewSubtitle = null;
    }
}

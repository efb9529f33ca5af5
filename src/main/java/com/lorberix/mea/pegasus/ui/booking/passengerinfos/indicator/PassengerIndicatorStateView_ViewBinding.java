/*
 * Binds the image, text and error image views of a passenger indicator state view from its
 * inflated layout and clears them on unbind. The view's fields are therefore usable only between
 * the two calls.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.indicator;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PassengerIndicatorStateView_ViewBinding implements Unbinder {
    public PassengerIndicatorStateView target;

    public PassengerIndicatorStateView_ViewBinding(PassengerIndicatorStateView target, View source) {
        this.target = target;

        // Every lookup checks both presence and class. If the id is absent or holds a view of
        // another class, construction stops with an IllegalStateException naming the field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.layout_passenger_indicator_state_image_view, "field 'imageView'", PGSImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.layout_passenger_indicator_state_text_view, "field 'textView'", PGSTextView.class);
        target.imageViewError = Utils.findRequiredViewAsType(source, R.id.layout_passenger_indicator_state_image_view_error, "field 'imageViewError'", PGSImageView.class);
    }

    @Override
    public void unbind() {
        PassengerIndicatorStateView target = this.target;
        // Because this.target is nulled right after this check, calling unbind a second time
        // always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;
        target.imageViewError = null;
    }
}

/*
 * Looks up three required views of the passenger information fragment inside the given root view
 * and stores them on the fragment, then releases them on unbind. The constructor needs the layout
 * to exist under source already. unbind may run only once for each binding.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PassengerInfosFragment_ViewBinding implements Unbinder {
    public PassengerInfosFragment target;

    public PassengerInfosFragment_ViewBinding(PassengerInfosFragment target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException that quotes the field description if the id
        // is missing from source or the view found is not of the requested class.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_passenger_infos_scroll_view, "field 'scrollView'", ScrollView.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.fragment_passenger_infos_layout_login, "field 'layoutLogin'", FrameLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.fragment_passenger_infos_layout_container, "field 'layoutContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PassengerInfosFragment target = this.target;
        // A second unbind reaches this check with target already null from the first call, so
        // repeated teardown fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.layoutLogin = null;
        target.layoutContainer = null;
    }
}

/*
 * Binds the passenger indicator, the non-swipeable view pager and the action button of the
 * check-in passenger information activity, and nulls them on unbind.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerinfo;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.booking.passengerinfos.indicator.PassengerIndicatorView;
import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CheckinPassengerInfoActivity_ViewBinding implements Unbinder {
    public CheckinPassengerInfoActivity target;

    public CheckinPassengerInfoActivity_ViewBinding(CheckinPassengerInfoActivity target, View source) {
        this.target = target;

        // Each lookup checks both presence and class. For example, if the view under the pager id
        // is not a NonSwipeableViewPager, construction throws an IllegalStateException naming
        // field 'viewPager'.
        target.passengerIndicatorView = Utils.findRequiredViewAsType(source, R.id.activity_checkin_passenger_passenger_indicator, "field 'passengerIndicatorView'", PassengerIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_checkin_passenger_info_viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
        target.buttonAction = Utils.findRequiredViewAsType(source, R.id.activity_checkin_passenger_info_button_action, "field 'buttonAction'", PGSButton.class);
    }

    @Override
    public void unbind() {
        CheckinPassengerInfoActivity target = this.target;
        // A repeated unbind throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passengerIndicatorView = null;
        target.viewPager = null;
        target.buttonAction = null;
    }
}

/*
 * Side menu entries, each pairing an icon drawable resource with a label string resource that a
 * menu can read from the public fields.
 */
package com.renbefen.pegasus.ui.views.residemenu;

import com.renbefen.pegasus.R;

public enum ResideMenuItemType {

    /** Menu items */
    MANAGE_MY_BOOKING(R.drawable.reservation_icon, R.string.side_menu_boet_buy_option_extention_button),

    PLAN_TRAVEL(R.drawable.plan_your_travel_icon, R.string.side_menu_plan_travel),

    FLIGHT_STATUS(R.drawable.flight_status_icon, R.string.side_menu_flight_status),

    SETTINGS(R.drawable.settings_icon, R.string.side_menu_settings),

    ABOUT(R.drawable.info_icon, R.string.side_menu_about),
    
    USER_GUIDE(R.drawable.user_guide_icon, R.string.side_menu_user_guide),

    CONTACT(R.drawable.contact_icon, R.string.side_menu_contact);

    public final int itemResId;
    public final int itemStringId;

    /**
     * Despite its parameter name, the second argument is the label string resource, not an icon.
     */
    ResideMenuItemType(int iconResId, int iconStringId) {
        this.itemResId = iconResId;
        this.itemStringId = iconStringId;
    }
}

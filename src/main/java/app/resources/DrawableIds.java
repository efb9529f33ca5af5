/*
 * Holds Android drawable resource ids as compile-time int constants, one per drawable name.
 * Because the fields are static final primitives, the compiler copies each value into the code
 * that reads it, so changing a value here has no effect on callers until they are recompiled as
 * well. The values must match the ids the resource table gives to the same names at runtime; a
 * mismatch makes lookups load a different drawable or fail with a resource-not-found error. The
 * names appear in ascending order of value, and no two fields share a value.
 */
package app.resources;

/**
 * Resource ids of drawables.
 */
public final class DrawableIds {
    /**
     * The names starting with abc_ form the largest group; they run in ascending order through
     * abc_vector_test, with some values skipped, so consecutive names are not always consecutive
     * numbers.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;
    public static final int abc_action_bar_item_background_material = 2131230763;
    public static final int abc_btn_borderless_material = 2131230764;
    public static final int abc_btn_check_material = 2131230765;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;
    public static final int abc_btn_colored_material = 2131230769;
    public static final int abc_btn_default_mtrl_shape = 2131230770;
    public static final int abc_btn_radio_material = 2131230771;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230775;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230776;
    public static final int abc_cab_background_internal_bg = 2131230777;
    public static final int abc_cab_background_top_material = 2131230778;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230779;
    public static final int abc_control_background_material = 2131230780;
    public static final int abc_dialog_material_background = 2131230781;
    public static final int abc_edit_text_material = 2131230782;
    public static final int abc_ic_ab_back_material = 2131230783;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230784;
    public static final int abc_ic_clear_material = 2131230785;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230786;
    public static final int abc_ic_go_search_api_material = 2131230787;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230788;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230789;
    public static final int abc_ic_menu_overflow_material = 2131230790;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230791;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230792;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230793;
    public static final int abc_ic_search_api_material = 2131230794;
    public static final int abc_ic_voice_search_api_material = 2131230795;
    public static final int abc_item_background_holo_dark = 2131230796;
    public static final int abc_item_background_holo_light = 2131230797;
    public static final int abc_list_divider_material = 2131230798;
    public static final int abc_list_divider_mtrl_alpha = 2131230799;
    public static final int abc_list_focused_holo = 2131230800;
    public static final int abc_list_longpressed_holo = 2131230801;
    public static final int abc_list_pressed_holo_dark = 2131230802;
    public static final int abc_list_pressed_holo_light = 2131230803;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230804;
    public static final int abc_list_selector_background_transition_holo_light = 2131230805;
    public static final int abc_list_selector_disabled_holo_dark = 2131230806;
    public static final int abc_list_selector_disabled_holo_light = 2131230807;
    public static final int abc_list_selector_holo_dark = 2131230808;
    public static final int abc_list_selector_holo_light = 2131230809;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230810;
    public static final int abc_popup_background_mtrl_mult = 2131230811;
    public static final int abc_ratingbar_indicator_material = 2131230812;
    public static final int abc_ratingbar_material = 2131230813;
    public static final int abc_ratingbar_small_material = 2131230814;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230815;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230816;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230817;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230818;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230819;
    public static final int abc_seekbar_thumb_material = 2131230820;
    public static final int abc_seekbar_tick_mark_material = 2131230821;
    public static final int abc_seekbar_track_material = 2131230822;
    public static final int abc_spinner_mtrl_am_alpha = 2131230823;
    public static final int abc_spinner_textfield_background_material = 2131230824;
    public static final int abc_switch_thumb_material = 2131230827;
    public static final int abc_switch_track_mtrl_alpha = 2131230828;
    public static final int abc_tab_indicator_material = 2131230829;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230830;
    public static final int abc_text_cursor_material = 2131230831;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230835;
    public static final int abc_textfield_default_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_material = 2131230839;
    public static final int abc_vector_test = 2131230840;
    /**
     * The button background names, the debug screen circle names and the names below use values
     * well above the abc_ group, and they too are listed in ascending order.
     */
    public static final int button_background = 2131230920;
    public static final int button_pressed_background = 2131230921;
    public static final int button_selected_background = 2131230922;
    /**
     * These four circle names sit together; they differ only in the word between circle_ and
     * _debugscreen.
     */
    public static final int circle_neutral_debugscreen = 2131231011;
    public static final int circle_offline_debugscreen = 2131231012;
    public static final int circle_online_debugscreen = 2131231013;
    public static final int circle_timeout_debugscreen = 2131231016;
    public static final int ic_clear_white_24dp = 2131231283;
    public static final int ic_delete_white_24dp = 2131231303;
    public static final int ic_share_white_24dp = 2131231574;
    public static final int ic_videocam_white_24dp = 2131231613;
    public static final int icon_close_drawer = 2131231625;
    public static final int icon_open_drawer = 2131231626;
    /**
     * The notification_ names form one group, each with its own value;
     * notification_template_icon_bg and notification_template_icon_low_bg follow
     * notification_icon_background but do not take the next value after it.
     */
    public static final int notification_action_background = 2131231673;
    public static final int notification_bg = 2131231674;
    public static final int notification_bg_low = 2131231675;
    public static final int notification_bg_low_normal = 2131231676;
    public static final int notification_bg_low_pressed = 2131231677;
    public static final int notification_bg_normal = 2131231678;
    public static final int notification_bg_normal_pressed = 2131231679;
    public static final int notification_icon_background = 2131231680;
    public static final int notification_template_icon_bg = 2131231682;
    public static final int notification_template_icon_low_bg = 2131231683;
    public static final int notification_tile_bg = 2131231684;
    public static final int notify_panel_notification_icon_bg = 2131231685;
    public static final int rounded_edit_text_background = 2131231768;
    /**
     * The screen recording background and its cancel variant have adjacent values.
     */
    public static final int screen_record_background = 2131231837;
    public static final int screen_record_cancel_background = 2131231838;
    public static final int selector_button_debug_screen = 2131231847;
    /**
     * The tab layout selector and its two backgrounds take three adjacent values.
     */
    public static final int tab_layout_background = 2131231888;
    public static final int tab_layout_selected_background = 2131231889;
    public static final int tab_layout_selector = 2131231890;
    public static final int tooltip_frame_dark = 2131231894;
    public static final int tooltip_frame_light = 2131231895;
}

package com.valranix.appconnect.sdk;

/**
 * The AppConnect android library resource class.
 */
public final class R
{
    public static final class anim
    {
        public static final int appconnect_enter_slide_down = 2130968589;

        public static final int appconnect_enter_slide_up = 2130968590;

        public static final int appconnect_exit_slide_down = 2130968591;

        public static final int appconnect_exit_slide_up = 2130968592;

        private anim()
        {
        }
    }

    public static final class bool
    {
        public static final int appconnect_isTablet = 2131034114;

        private bool()
        {
        }
    }

    public static final class color
    {
        public static final int appconnect_transparent = 2131099685;

        private color()
        {
        }
    }

    public static final class drawable
    {
        public static final int appConnect_notification_large_icon = 2131230852;

        public static final int appConnect_notification_small_icon = 2131230853;

        private drawable()
        {
        }
    }

    public static final class id
    {
        public static final int appconnect_component_has_sensitive_info = 2131362312;

        public static final int appconnect_layout_inapp_banner = 2131362313;

        public static final int appconnect_layout_inapp_webview = 2131362314;

        private id()
        {
        }
    }

    public static final class integer
    {
        public static final int appConnect_dispatcher_duration = 2131427336;

        public static final int appConnect_geofences_size_per_location_change = 2131427337;

        public static final int appConnect_location_api_client_keep_alive_time = 2131427338;

        public static final int appConnect_location_request_fastest_interval = 2131427339;

        public static final int appConnect_location_request_interval = 2131427340;

        public static final int appConnect_location_request_min_displacement_meter = 2131427341;

        public static final int appconnect_banner_slide_animation_duration = 2131427343;

        private integer()
        {
        }
    }

    public static final class layout
    {
        public static final int appconnect_activity_banner_inapp_message = 2131558521;

        public static final int appconnect_activity_banner_inapp_message_tablet = 2131558522;

        public static final int appconnect_activity_inapp_message = 2131558523;

        public static final int appconnect_activity_webview_inapp_message = 2131558524;

        private layout()
        {
        }
    }

    public static final class style
    {
        public static final int AppConnect = 2131951626;

        public static final int AppConnect_InAppMessage = 2131951627;

        public static final int AppConnect_InAppMessage_Custom = 2131951628;

        public static final int AppConnect_InAppMessage_Custom_BannerBottomAnimation = 2131951629;

        public static final int AppConnect_InAppMessage_Custom_BannerTopAnimation = 2131951630;

        private style()
        {
        }
    }

    private R()
    {
    }
}

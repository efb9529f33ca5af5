/*
 * Holds Android integer resource ids as compile-time int constants. Each field is an id for
 * looking up the integer, not the integer itself: a timeout or response code has to be read from
 * the resources with that id, for example through Resources.getInteger.
 */
package app.resources;

/**
 * Resource ids of integers.
 */
public final class IntegerIds {
    /**
     * Despite the upper-case name, this constant holds a resource id, so comparing it directly
     * with a timeout or status code gives a wrong result.
     */
    public static final int DEFAULT_GCM_TIME_OUT = 2131427328;
    public static final int DEFAULT_PING_TIME_OUT = 2131427329;
    public static final int SUCCESSFUL_GCM_RESPONSE_CODE = 2131427330;
    public static final int SUCCESSFUL_RESPONSE_CODE_MAXIMUM = 2131427331;
    public static final int SUCCESSFUL_RESPONSE_CODE_MINIMUM = 2131427332;
    public static final int abc_config_activityDefaultDur = 2131427333;
    public static final int abc_config_activityShortDur = 2131427334;
    public static final int cancel_button_image_alpha = 2131427357;
    public static final int config_tooltipAnimTime = 2131427358;
    public static final int status_bar_notification_info_maxnum = 2131427459;
}

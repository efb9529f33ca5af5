/*
 * Maps names to int identifiers for strings, with values rising in the same order as the names and
 * gaps between groups. Twenty-four entries are blank finals assigned in the static initializer,
 * and the rest are inline compile-time constants. The compiler copies inline constants into
 * referencing classes, so changing one requires recompiling those classes.
 */
package app.resources;

/** This class allows the access of resource string fields directly. */
public final class StringIds {
  /**
   * The 27 abc_ names take the consecutive values 2131886214 to 2131886240 in declaration order.
   */
  public static final int abc_action_bar_home_description = 2131886214;
  public static final int abc_action_bar_up_description = 2131886215;
  public static final int abc_action_menu_overflow_description = 2131886216;
  public static final int abc_action_mode_done = 2131886217;
  public static final int abc_activity_chooser_view_see_all = 2131886218;
  public static final int abc_activitychooserview_choose_application = 2131886219;
  public static final int abc_capital_off = 2131886220;
  public static final int abc_capital_on = 2131886221;
  public static final int abc_menu_alt_shortcut_label = 2131886222;
  public static final int abc_menu_ctrl_shortcut_label = 2131886223;
  public static final int abc_menu_delete_shortcut_label = 2131886224;
  public static final int abc_menu_enter_shortcut_label = 2131886225;
  public static final int abc_menu_function_shortcut_label = 2131886226;
  public static final int abc_menu_meta_shortcut_label = 2131886227;
  public static final int abc_menu_shift_shortcut_label = 2131886228;
  public static final int abc_menu_space_shortcut_label = 2131886229;
  public static final int abc_menu_sym_shortcut_label = 2131886230;
  public static final int abc_prepend_shortcut_label = 2131886231;
  public static final int abc_search_hint = 2131886232;
  public static final int abc_searchview_description_clear = 2131886233;
  public static final int abc_searchview_description_query = 2131886234;
  public static final int abc_searchview_description_search = 2131886235;
  public static final int abc_searchview_description_submit = 2131886236;
  public static final int abc_searchview_description_voice = 2131886237;
  public static final int abc_shareactionprovider_share_with = 2131886238;
  public static final int abc_shareactionprovider_share_with_application = 2131886239;
  public static final int abc_toolbar_collapse_description = 2131886240;

  /**
   * Set in the static initializer to 2131886424, which falls between the abc_ run and clear.
   */
  public static final int authorization_key_empty_error;

  public static final int clear = 2131888342;

  public static final int debug_screen_invisible = 2131888388;

  public static final int debug_screen_visible = 2131888389;

  /**
   * The device_id pair takes the consecutive values 2131888408 and 2131888409.
   */
  public static final int device_id_empty_error = 2131888408;

  public static final int device_id_input_hint = 2131888409;

  /**
   * The three draw_ entries take 2131888415 to 2131888417 in order.
   */
  public static final int draw_only_first_content = 2131888415;

  public static final int draw_view_ids = 2131888416;

  public static final int draw_views_on_hierarchy = 2131888417;

  /**
   * These two sit together at 2131888570 and 2131888571.
   */
  public static final int enable_view_hierarchy_interaction = 2131888570;

  public static final int end_point_chooser_tab_name = 2131888571;

  /**
   * The exception entries rise from 2131891613 to 2131891648, after https at 2131891580.
   */
  public static final int https = 2131891580;

  public static final int illegal_access_exception = 2131891613;

  public static final int instantiation_exception_layout = 2131891645;

  public static final int invocation_exception = 2131891648;

  /**
   * Both media_ entries are assigned in the static initializer, to 2131892063 and 2131892064.
   */
  public static final int media_recorder_preparation_error;

  public static final int media_scanner_completed;

  /**
   * The no_ and not_found entries take 2131892105 to 2131892107, just before the notification run.
   */
  public static final int no_matching_constructor_exception = 2131892105;

  public static final int no_proxy = 2131892106;

  public static final int not_found_file_in_project = 2131892107;

  /**
   * From here to notification_tester_info, inline and static-block entries share one run,
   * 2131892109 to 2131892120. notification_message, notification_message_header and
   * notification_tester_info are inline, and the rest are set in the static initializer.
   */
  public static final int notification_captured_delete;

  public static final int notification_captured_share;

  public static final int notification_captured_subtitle;

  public static final int notification_captured_title;

  public static final int notification_failed_message;

  public static final int notification_failed_with_response_code_message;

  public static final int notification_message = 2131892115;

  public static final int notification_message_header = 2131892116;

  public static final int notification_recording_subtitle;

  public static final int notification_recording_title;

  public static final int notification_success_message;

  public static final int notification_tester_info = 2131892120;

  /**
   * Its static-block value, 2131892412, keeps the rising order between notification_tester_info
   * and port.
   */
  public static final int output_directory_error;

  /**
   * port, proxy_host and push_notification_tester_tab_name rise with gaps: 2131893480, 2131893486
   * and 2131893491.
   */
  public static final int port = 2131893480;

  public static final int proxy_host = 2131893486;

  public static final int push_notification_tester_tab_name = 2131893491;

  /**
   * record, record_history and recording_resolution take 2131893509 to 2131893511.
   */
  public static final int record = 2131893509;

  public static final int record_history = 2131893510;

  public static final int recording_resolution = 2131893511;

  /**
   * remember and reset sit two apart, at 2131893580 and 2131893582.
   */
  public static final int remember = 2131893580;

  public static final int reset = 2131893582;

  /**
   * The screen_record_ entries, screen_recorder_tab_name and screen_recording_stopping form one
   * run, 2131893597 to 2131893610. Only the two delay entries and screen_recorder_tab_name are
   * inline.
   */
  public static final int screen_record_attach;

  public static final int screen_record_delay_hint = 2131893598;

  public static final int screen_record_delay_text = 2131893599;

  public static final int screen_record_delete_error;

  public static final int screen_record_deleted;

  public static final int screen_record_detach;

  public static final int screen_record_not_running;

  public static final int screen_record_resolution_format;

  public static final int screen_record_started;

  public static final int screen_record_starting;

  public static final int screen_record_stopped;

  public static final int screen_record_time_format;

  public static final int screen_recorder_tab_name = 2131893609;

  public static final int screen_recording_stopping;

  public static final int search_menu_title = 2131893705;

  public static final int send_notification = 2131893714;

  public static final int sender_id_input_hint = 2131893715;

  /**
   * The three show_ entries take 2131893725 to 2131893727.
   */
  public static final int show_countdown = 2131893725;

  public static final int show_overlay = 2131893726;

  public static final int show_touches = 2131893727;

  /**
   * These two take the consecutive values 2131894248 and 2131894249.
   */
  public static final int start_view_hierarchy_visualization = 2131894248;

  public static final int status_bar_notification_info_overflow = 2131894249;

  /**
   * url_input_hint, use_proxy and use_url take 2131895651 to 2131895653 in order.
   */
  public static final int url_input_hint = 2131895651;

  public static final int use_proxy = 2131895652;

  public static final int use_url = 2131895653;

  public static final int view_hierarchy_visualization_tab_name = 2131895658;

  // Static initializer
  static {
    // Each blank final above must be assigned exactly once here, or the class fails to compile.
    // These values are read at run time, so callers cannot use them as switch case labels.
    authorization_key_empty_error = 2131886424;
    media_recorder_preparation_error = 2131892063;
    media_scanner_completed = 2131892064;
    notification_captured_delete = 2131892109;
    notification_captured_share = 2131892110;
    notification_captured_subtitle = 2131892111;
    notification_captured_title = 2131892112;
    notification_failed_message = 2131892113;
    notification_failed_with_response_code_message = 2131892114;
    notification_recording_subtitle = 2131892117;
    notification_recording_title = 2131892118;
    notification_success_message = 2131892119;
    output_directory_error = 2131892412;
    screen_record_attach = 2131893597;
    screen_record_delete_error = 2131893600;
    screen_record_deleted = 2131893601;
    screen_record_detach = 2131893602;
    screen_record_not_running = 2131893603;
    screen_record_resolution_format = 2131893604;
    screen_record_started = 2131893605;
    screen_record_starting = 2131893606;
    screen_record_stopped = 2131893607;
    screen_record_time_format = 2131893608;
    screen_recording_stopping = 2131893610;
  }
}

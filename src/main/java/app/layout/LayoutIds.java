/*
 * Holds integer identifiers for layouts as public compile-time constants, with no methods, state
 * or call order. Other code only reads them by name. Each value in this file is larger than the
 * one above it, so no two constants share a value. Some neighbouring values are consecutive and
 * others leave gaps.
 */
package app.layout;

/**
 * Being final, the class cannot be subclassed. Because every field is static and initialised with
 * a literal, Java copies each value into any class that reads it when that class is compiled.
 * Changing a number here therefore does not reach other classes until they are recompiled too.
 */
public final class LayoutIds {
  /**
   * The first run of 28 constants goes from 2131558401 up to 2131558428 in steps of one, one value
   * per line through abc_tooltip.
   */
  public static final int abc_action_bar_title_item = 2131558401;

  public static final int abc_action_bar_up_container = 2131558402;

  public static final int abc_action_menu_item_layout = 2131558403;

  public static final int abc_action_menu_layout = 2131558404;

  public static final int abc_action_mode_bar = 2131558405;

  public static final int abc_action_mode_close_item_material = 2131558406;

  public static final int abc_activity_chooser_view = 2131558407;

  public static final int abc_activity_chooser_view_list_item = 2131558408;

  public static final int abc_alert_dialog_button_bar_material = 2131558409;

  public static final int abc_alert_dialog_material = 2131558410;

  public static final int abc_alert_dialog_title_material = 2131558411;

  public static final int abc_cascading_menu_item_layout = 2131558412;

  public static final int abc_dialog_title_material = 2131558413;

  public static final int abc_expanded_menu_layout = 2131558414;

  public static final int abc_list_menu_item_checkbox = 2131558415;

  public static final int abc_list_menu_item_icon = 2131558416;

  public static final int abc_list_menu_item_layout = 2131558417;

  public static final int abc_list_menu_item_radio = 2131558418;

  public static final int abc_popup_menu_header_item_layout = 2131558419;

  public static final int abc_popup_menu_item_layout = 2131558420;

  public static final int abc_screen_content_include = 2131558421;

  public static final int abc_screen_simple = 2131558422;

  public static final int abc_screen_simple_overlay_action_mode = 2131558423;

  public static final int abc_screen_toolbar = 2131558424;

  public static final int abc_search_dropdown_item_icons_2line = 2131558425;

  public static final int abc_search_view = 2131558426;

  public static final int abc_select_dialog_material = 2131558427;

  /**
   * This is the last value of the run that started at 2131558401. Loops or range checks that
   * assume it continues upward will not reach the next group.
   */
  public static final int abc_tooltip = 2131558428;

  /**
   * The next group starts 101 above abc_tooltip (2131558529 − 2131558428). Arithmetic that steps
   * from one group into the next by adding one lands on a value that none of these fields holds.
   */
  public static final int bxflow_activity_add_card = 2131558529;

  public static final int bxflow_activity_card_select = 2131558530;

  public static final int bxflow_activity_login = 2131558531;

  public static final int bxflow_activity_otp = 2131558532;

  public static final int bxflow_activity_password_reset = 2131558533;

  public static final int bxflow_activity_payment = 2131558534;

  public static final int bxflow_activity_register_main = 2131558535;

  public static final int bxflow_card_holder = 2131558536;

  public static final int bxflow_dialog_installment_options = 2131558537;

  public static final int bxflow_dialog_loading = 2131558538;

  public static final int bxflow_dialog_title = 2131558539;

  public static final int bxflow_dialog_webview = 2131558540;

  public static final int bxflow_fragment_password_reset1 = 2131558541;

  public static final int bxflow_fragment_password_reset2 = 2131558542;

  public static final int bxflow_fragment_password_reset3 = 2131558543;

  public static final int bxflow_fragment_register1 = 2131558544;

  public static final int bxflow_fragment_register2 = 2131558545;

  public static final int bxflow_list_item_installment_options_dialog = 2131558546;

  public static final int bxflow_phone_holder = 2131558547;

  public static final int bxflow_toolbar_green = 2131558548;

  public static final int bxflow_toolbar_otp_cancel = 2131558549;

  public static final int bxflow_toolbar_payment = 2131558550;

  /**
   * This value is 10 above bxflow_toolbar_payment (2131558560 − 2131558550). The run that starts
   * here continues with the design_ constants below without a gap.
   */
  public static final int custom_dialog = 2131558560;

  /**
   * The design_ group of 15 constants spans 2131558561 to 2131558575. Together with custom_dialog
   * above, that gives 16 consecutive values.
   */
  public static final int design_bottom_navigation_item = 2131558561;

  public static final int design_bottom_sheet_dialog = 2131558562;

  public static final int design_layout_snackbar = 2131558563;

  public static final int design_layout_snackbar_include = 2131558564;

  public static final int design_layout_tab_icon = 2131558565;

  public static final int design_layout_tab_text = 2131558566;

  public static final int design_menu_item_action_area = 2131558567;

  public static final int design_navigation_item = 2131558568;

  public static final int design_navigation_item_header = 2131558569;

  public static final int design_navigation_item_separator = 2131558570;

  public static final int design_navigation_item_subheader = 2131558571;

  public static final int design_navigation_menu = 2131558572;

  public static final int design_navigation_menu_item = 2131558573;

  public static final int design_text_input_end_icon = 2131558574;

  public static final int design_text_input_start_icon = 2131558575;

  /**
   * The mtrl_ constants from here through mtrl_layout_snackbar_include step by one from 2131559151
   * to 2131559168, which is 18 values.
   */
  public static final int mtrl_alert_dialog = 2131559151;

  public static final int mtrl_alert_dialog_actions = 2131559152;

  public static final int mtrl_alert_dialog_title = 2131559153;

  public static final int mtrl_alert_select_dialog_item = 2131559154;

  public static final int mtrl_alert_select_dialog_multichoice = 2131559155;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131559156;

  public static final int mtrl_calendar_day = 2131559157;

  public static final int mtrl_calendar_day_of_week = 2131559158;

  public static final int mtrl_calendar_days_of_week = 2131559159;

  public static final int mtrl_calendar_horizontal = 2131559160;

  public static final int mtrl_calendar_month = 2131559161;

  public static final int mtrl_calendar_month_labeled = 2131559162;

  public static final int mtrl_calendar_month_navigation = 2131559163;

  public static final int mtrl_calendar_months = 2131559164;

  public static final int mtrl_calendar_vertical = 2131559165;

  public static final int mtrl_calendar_year = 2131559166;

  public static final int mtrl_layout_snackbar = 2131559167;

  public static final int mtrl_layout_snackbar_include = 2131559168;

  /**
   * The value skips from 2131559168 to 2131559170 here. From this line through
   * notification_template_part_time the values then run unbroken up to 2131559194, which is 25
   * values.
   */
  public static final int mtrl_picker_actions = 2131559170;

  public static final int mtrl_picker_dialog = 2131559171;

  public static final int mtrl_picker_fullscreen = 2131559172;

  public static final int mtrl_picker_header_dialog = 2131559173;

  public static final int mtrl_picker_header_fullscreen = 2131559174;

  public static final int mtrl_picker_header_selection_text = 2131559175;

  public static final int mtrl_picker_header_title_text = 2131559176;

  public static final int mtrl_picker_header_toggle = 2131559177;

  public static final int mtrl_picker_text_input_date = 2131559178;

  public static final int mtrl_picker_text_input_date_range = 2131559179;

  /**
   * Because these are constant expressions with distinct values, they can be used as case labels
   * in one switch without causing a duplicate-label compile error.
   */
  public static final int notification_action = 2131559180;

  public static final int notification_action_tombstone = 2131559181;

  public static final int notification_media_action = 2131559182;

  public static final int notification_media_cancel_action = 2131559183;

  public static final int notification_template_big_media = 2131559184;

  public static final int notification_template_big_media_custom = 2131559185;

  public static final int notification_template_big_media_narrow = 2131559186;

  public static final int notification_template_big_media_narrow_custom = 2131559187;

  public static final int notification_template_custom_big = 2131559188;

  public static final int notification_template_icon_group = 2131559189;

  public static final int notification_template_lines_media = 2131559190;

  public static final int notification_template_media = 2131559191;

  public static final int notification_template_media_custom = 2131559192;

  public static final int notification_template_part_chronometer = 2131559193;

  public static final int notification_template_part_time = 2131559194;

  /**
   * These three values are consecutive, 2131559209 to 2131559211. They begin 15 above the last
   * notification_ constant.
   */
  public static final int select_dialog_item_material = 2131559209;

  public static final int select_dialog_multichoice_material = 2131559210;

  public static final int select_dialog_singlechoice_material = 2131559211;

  /**
   * This value is 21 above select_dialog_singlechoice_material, and the test_ constants follow it
   * directly.
   */
  public static final int support_simple_spinner_dropdown_item = 2131559232;

  public static final int test_action_chip = 2131559233;

  public static final int test_chip_zero_corner_radius = 2131559234;

  public static final int test_design_checkbox = 2131559235;

  public static final int test_design_radiobutton = 2131559236;

  /**
   * The value skips one here, from 2131559236 to 2131559238. It skips one again between
   * test_toolbar_surface at 2131559242 and the first text_view_ constant at 2131559244.
   */
  public static final int test_reflow_chipgroup = 2131559238;

  public static final int test_toolbar = 2131559239;

  public static final int test_toolbar_custom_background = 2131559240;

  public static final int test_toolbar_elevation = 2131559241;

  public static final int test_toolbar_surface = 2131559242;

  /**
   * The last five constants step by one from 2131559244 to 2131559248. Their names keep the
   * ascending character order used throughout, with "with_" sorting before "without" because the
   * underscore comes before the letter o.
   */
  public static final int text_view_with_line_height_from_appearance = 2131559244;

  public static final int text_view_with_line_height_from_layout = 2131559245;

  public static final int text_view_with_line_height_from_style = 2131559246;

  public static final int text_view_with_theme_line_height = 2131559247;

  /**
   * This is the largest value in the class. It is still 15,924,399 below Integer.MAX_VALUE, so
   * every constant here fits in an int without overflow.
   */
  public static final int text_view_without_line_height = 2131559248;
}

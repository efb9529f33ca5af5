/*
 * Maps names to int identifiers. Most are compile-time constants given inline, while six are blank
 * finals filled in by the static initializer. Values rise in the same order as the names, with
 * gaps between groups.
 */
package app.resources;

public final class LayoutIds {
  /**
   * The abc_ names take the consecutive values 2131558401 to 2131558428, one per name in order.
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

  public static final int abc_tooltip = 2131558428;

  /**
   * Not a compile-time constant, because it is set in the static initializer: reading it runs
   * class initialization, and it cannot serve as a switch case label.
   */
  public static final int item_endpoint_list;

  /**
   * These two debug screen layouts hold consecutive values, 2131558776 and 2131558777.
   */
  public static final int layout_debug_screen_container = 2131558776;

  public static final int layout_debug_screen_outline = 2131558777;

  public static final int layout_endpoint_chooser;

  public static final int layout_push_notification;

  public static final int layout_screen_recorder;

  public static final int layout_view_hierarchy_visualization;

  /**
   * The notification_ entries rise with gaps; overlay_view, set in the static initializer, takes
   * 2131559195, right after notification_template_part_time.
   */
  public static final int notification_action = 2131559180;

  public static final int notification_action_tombstone = 2131559181;

  public static final int notification_template_custom_big = 2131559188;

  public static final int notification_template_icon_group = 2131559189;

  public static final int notification_template_part_chronometer = 2131559193;

  public static final int notification_template_part_time = 2131559194;

  public static final int overlay_view;

  /**
   * The three select_dialog_ entries take the consecutive values 2131559209 to 2131559211.
   */
  public static final int select_dialog_item_material = 2131559209;

  public static final int select_dialog_multichoice_material = 2131559210;

  public static final int select_dialog_singlechoice_material = 2131559211;

  public static final int support_simple_spinner_dropdown_item = 2131559232;

  // Static initializer
  static {
    // Each blank final must be assigned exactly once here, or the class fails to compile. Unlike
    // the inline constants, these values are read at run time rather than copied into callers.
    item_endpoint_list = 2131558715;
    layout_endpoint_chooser = 2131558783;
    layout_push_notification = 2131558919;
    layout_screen_recorder = 2131558937;
    layout_view_hierarchy_visualization = 2131558985;
    overlay_view = 2131559195;
  }
}

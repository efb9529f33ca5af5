/*
 * Maps view names to the fixed integer IDs that Android view lookups take. As with the layout
 * constants, each is a static final int set from a literal, so reading classes hold a copied value
 * and must be recompiled after a change here. All values share the high half 0x7F0A, unlike the
 * 0x7F0D of the layout IDs, so no number appears in both classes. Both are plain int, though, so
 * the compiler accepts a view ID where a layout ID is meant, and the mistake shows only at run
 * time. Values rise in the order the names sort by character code, with gaps.
 */
package app.resources3;

/**
 * Android view ID resource IDs.
 */
public final class ViewIds {
	/**
	 * This is the smallest value in the class, with low half 0x0017, which is 23. It sorts first
	 * because accessibility_action comes before accessibility_custom.
	 */
	public static final int accessibility_action_clickable_span = 0x7F0A0017;
	/**
	 * The thirty-two custom action constants, suffixes 0 to 31, run without gaps from _0 at 0x0018
	 * to _9 at 0x0037. They are ordered by their names as text, not by the numbers in those names.
	 */
	public static final int accessibility_custom_action_0 = 0x7F0A0018;
	public static final int accessibility_custom_action_1 = 0x7F0A0019;
	public static final int accessibility_custom_action_10 = 0x7F0A001A;
	public static final int accessibility_custom_action_11 = 0x7F0A001B;
	public static final int accessibility_custom_action_12 = 0x7F0A001C;
	public static final int accessibility_custom_action_13 = 0x7F0A001D;
	public static final int accessibility_custom_action_14 = 0x7F0A001E;
	public static final int accessibility_custom_action_15 = 0x7F0A001F;
	public static final int accessibility_custom_action_16 = 0x7F0A0020;
	public static final int accessibility_custom_action_17 = 0x7F0A0021;
	public static final int accessibility_custom_action_18 = 0x7F0A0022;
	public static final int accessibility_custom_action_19 = 0x7F0A0023;
	/**
	 * As a worked example, _1 is 0x7F0A0019 but _2 is 0x7F0A0024, because _10 through _19 sort
	 * between them. Adding n to the _0 value gives the constant for a different suffix for every n
	 * from 2 to 31; for example, _0 plus 2 is 0x7F0A001A, which is _10.
	 */
	public static final int accessibility_custom_action_2 = 0x7F0A0024;
	public static final int accessibility_custom_action_20 = 0x7F0A0025;
	public static final int accessibility_custom_action_21 = 0x7F0A0026;
	public static final int accessibility_custom_action_22 = 0x7F0A0027;
	public static final int accessibility_custom_action_23 = 0x7F0A0028;
	public static final int accessibility_custom_action_24 = 0x7F0A0029;
	public static final int accessibility_custom_action_25 = 0x7F0A002A;
	public static final int accessibility_custom_action_26 = 0x7F0A002B;
	public static final int accessibility_custom_action_27 = 0x7F0A002C;
	public static final int accessibility_custom_action_28 = 0x7F0A002D;
	public static final int accessibility_custom_action_29 = 0x7F0A002E;
	public static final int accessibility_custom_action_3 = 0x7F0A002F;
	public static final int accessibility_custom_action_30 = 0x7F0A0030;
	public static final int accessibility_custom_action_31 = 0x7F0A0031;
	public static final int accessibility_custom_action_4 = 0x7F0A0032;
	public static final int accessibility_custom_action_5 = 0x7F0A0033;
	public static final int accessibility_custom_action_6 = 0x7F0A0034;
	public static final int accessibility_custom_action_7 = 0x7F0A0035;
	public static final int accessibility_custom_action_8 = 0x7F0A0036;
	public static final int accessibility_custom_action_9 = 0x7F0A0037;
	public static final int action_bar = 0x7F0A003F;
	public static final int action_bar_activity_content = 0x7F0A0040;
	public static final int action_bar_container = 0x7F0A0041;
	public static final int action_bar_root = 0x7F0A0042;
	public static final int action_bar_spinner = 0x7F0A0043;
	public static final int action_bar_subtitle = 0x7F0A0044;
	public static final int action_bar_title = 0x7F0A0045;
	public static final int action_container = 0x7F0A0046;
	public static final int action_context_bar = 0x7F0A0047;
	public static final int action_divider = 0x7F0A0048;
	public static final int action_image = 0x7F0A004A;
	public static final int action_menu_divider = 0x7F0A004B;
	public static final int action_menu_presenter = 0x7F0A004C;
	/**
	 * This value, 0x7F0A004D, is a separate number from the layout constant abc_action_mode_bar at
	 * 0x7F0D0005, so one cannot be passed where the other is expected.
	 */
	public static final int action_mode_bar = 0x7F0A004D;
	public static final int action_mode_bar_stub = 0x7F0A004E;
	public static final int action_mode_close_button = 0x7F0A004F;
	public static final int action_text = 0x7F0A0050;
	public static final int actions = 0x7F0A0051;
	public static final int activity_chooser_view_content = 0x7F0A00F5;
	public static final int add = 0x7F0A01DF;
	public static final int alertTitle = 0x7F0A01E5;
	public static final int async = 0x7F0A022E;
	public static final int blocking = 0x7F0A0252;
	public static final int buttonPanel = 0x7F0A028E;
	public static final int checkbox = 0x7F0A02B9;
	public static final int checked = 0x7F0A02BC;
	public static final int chronometer = 0x7F0A02C2;
	public static final int content = 0x7F0A02DB;
	public static final int contentPanel = 0x7F0A02DD;
	public static final int custom = 0x7F0A02F2;
	public static final int customPanel = 0x7F0A02F7;
	public static final int decor_content_parent = 0x7F0A0302;
	public static final int default_activity_button = 0x7F0A0303;
	public static final int dialog_button = 0x7F0A030F;
	public static final int dot = 0x7F0A0322;
	public static final int edit_query = 0x7F0A0334;
	public static final int expand_activities_button = 0x7F0A0350;
	public static final int expanded_menu = 0x7F0A0352;
	public static final int forever = 0x7F0A0378;
	public static final int fragment_container_view_tag = 0x7F0A0465;
	public static final int group_divider = 0x7F0A05BD;
	public static final int home = 0x7F0A05CD;
	public static final int icon = 0x7F0A05E0;
	public static final int icon_group = 0x7F0A05E1;
	public static final int image = 0x7F0A05E8;
	public static final int info = 0x7F0A05F6;
	public static final int italic = 0x7F0A061C;
	public static final int item_touch_helper_previous_elevation = 0x7F0A065A;
	/**
	 * line1 and line3 hold the consecutive values 0x0A5F and 0x0A60, so the digit in a name says
	 * nothing about where its value falls.
	 */
	public static final int line1 = 0x7F0A0A5F;
	public static final int line3 = 0x7F0A0A60;
	/**
	 * listMode sorts before list_item because uppercase M (0x4D) precedes underscore (0x5F) in
	 * character code. The same rule puts titleDividerNoCustom before title_template, and it puts
	 * textSpacerNoButtons after text2 because the digit 2 (0x32) precedes S (0x53).
	 */
	public static final int listMode = 0x7F0A0A9C;
	public static final int list_item = 0x7F0A0A9D;
	public static final int message = 0x7F0A0BF4;
	public static final int multiply = 0x7F0A0C3E;
	public static final int none = 0x7F0A0C51;
	public static final int normal = 0x7F0A0C52;
	public static final int notification_background = 0x7F0A0C54;
	public static final int notification_main_column = 0x7F0A0C55;
	public static final int notification_main_column_container = 0x7F0A0C56;
	public static final int off = 0x7F0A0C58;
	public static final int on = 0x7F0A0C59;
	public static final int parentPanel = 0x7F0A0C6C;
	public static final int progress_circular = 0x7F0A0CDA;
	public static final int progress_horizontal = 0x7F0A0CDB;
	public static final int radio = 0x7F0A0CDE;
	public static final int right_icon = 0x7F0A0D2D;
	public static final int right_side = 0x7F0A0D2E;
	public static final int screen = 0x7F0A0D3E;
	public static final int scrollIndicatorDown = 0x7F0A0D40;
	public static final int scrollIndicatorUp = 0x7F0A0D41;
	public static final int scrollView = 0x7F0A0D42;
	public static final int search_badge = 0x7F0A0D44;
	public static final int search_bar = 0x7F0A0D45;
	public static final int search_button = 0x7F0A0D46;
	public static final int search_close_btn = 0x7F0A0D47;
	public static final int search_edit_frame = 0x7F0A0D48;
	public static final int search_go_btn = 0x7F0A0D49;
	public static final int search_mag_icon = 0x7F0A0D4A;
	public static final int search_plate = 0x7F0A0D4B;
	public static final int search_src_text = 0x7F0A0D4C;
	public static final int search_voice_btn = 0x7F0A0D4D;
	public static final int select_dialog_listview = 0x7F0A0D64;
	public static final int shortcut = 0x7F0A0D6B;
	public static final int spacer = 0x7F0A0D94;
	public static final int special_effects_controller_view_tag = 0x7F0A0D95;
	public static final int split_action_bar = 0x7F0A0D9E;
	public static final int spring_dot = 0x7F0A0DA2;
	public static final int src_atop = 0x7F0A0DA5;
	public static final int src_in = 0x7F0A0DA6;
	public static final int src_over = 0x7F0A0DA7;
	public static final int submenuarrow = 0x7F0A0DB9;
	public static final int submit_area = 0x7F0A0DBB;
	public static final int tabMode = 0x7F0A0DC5;
	public static final int tag_accessibility_actions = 0x7F0A0DC6;
	public static final int tag_accessibility_clickable_spans = 0x7F0A0DC7;
	public static final int tag_accessibility_heading = 0x7F0A0DC8;
	public static final int tag_accessibility_pane_title = 0x7F0A0DC9;
	/**
	 * This value is 0x0DCB, and the one before it is 0x0DC9, so 0x0DCA has no name in this class;
	 * 0x0DD0 is skipped the same way before tag_transition_group. The tag constants are therefore
	 * not one unbroken range, and a single low-to-high bound check over them also matches numbers
	 * that are not defined here.
	 */
	public static final int tag_on_apply_window_listener = 0x7F0A0DCB;
	public static final int tag_on_receive_content_listener = 0x7F0A0DCC;
	public static final int tag_on_receive_content_mime_types = 0x7F0A0DCD;
	public static final int tag_screen_reader_focusable = 0x7F0A0DCE;
	public static final int tag_state_description = 0x7F0A0DCF;
	public static final int tag_transition_group = 0x7F0A0DD1;
	public static final int tag_unhandled_key_event_manager = 0x7F0A0DD2;
	public static final int tag_unhandled_key_listeners = 0x7F0A0DD3;
	public static final int tag_window_insets_animation_callback = 0x7F0A0DD4;
	public static final int text = 0x7F0A0DDD;
	public static final int text2 = 0x7F0A0DDE;
	public static final int textSpacerNoButtons = 0x7F0A0DE0;
	public static final int textSpacerNoTitle = 0x7F0A0DE1;
	public static final int time = 0x7F0A0DFA;
	public static final int title = 0x7F0A0E03;
	public static final int titleDividerNoCustom = 0x7F0A0E04;
	public static final int title_template = 0x7F0A0E0B;
	public static final int topPanel = 0x7F0A0E19;
	public static final int unchecked = 0x7F0A0E43;
	public static final int uniform = 0x7F0A0E44;
	public static final int up = 0x7F0A0E46;
	public static final int view_tree_lifecycle_owner = 0x7F0A0E6B;
	public static final int view_tree_saved_state_registry_owner = 0x7F0A0E6D;
	public static final int view_tree_view_model_store_owner = 0x7F0A0E6E;
	public static final int visible_removing_fragment_view_tag = 0x7F0A0E72;
	public static final int worm_dot = 0x7F0A0EC1;
	/**
	 * This is the largest value in the class, with low half 0x0EC3, which is 3779. Like the
	 * smallest value, it is below 0x80000000, so every view ID is a positive int.
	 */
	public static final int wrap_content = 0x7F0A0EC3;
}

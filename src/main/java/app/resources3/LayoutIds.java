/*
 * Maps layout names to the fixed integer IDs that Android layout lookups take. Each constant is a
 * static final int set from a literal, so the compiler copies the value into every class that
 * reads it, and a changed number reaches those classes only after they are recompiled. All values
 * share the high half 0x7F0D and rise in the order the names sort, with gaps. A number that
 * matches no entry in the app's compiled resource table makes the Android lookup fail at run time.
 */
package app.resources3;

/**
 * Android layout ID resource IDs.
 */
public final class LayoutIds {
	/**
	 * This is the smallest value in the class, with low half 0x0001, which is 1. The low halves
	 * then climb by one up to abc_tooltip at 0x001C, which is 28.
	 */
	public static final int abc_action_bar_title_item = 0x7F0D0001;
	public static final int abc_action_bar_up_container = 0x7F0D0002;
	public static final int abc_action_menu_item_layout = 0x7F0D0003;
	public static final int abc_action_menu_layout = 0x7F0D0004;
	public static final int abc_action_mode_bar = 0x7F0D0005;
	public static final int abc_action_mode_close_item_material = 0x7F0D0006;
	public static final int abc_activity_chooser_view = 0x7F0D0007;
	public static final int abc_activity_chooser_view_list_item = 0x7F0D0008;
	public static final int abc_alert_dialog_button_bar_material = 0x7F0D0009;
	public static final int abc_alert_dialog_material = 0x7F0D000A;
	public static final int abc_alert_dialog_title_material = 0x7F0D000B;
	public static final int abc_cascading_menu_item_layout = 0x7F0D000C;
	public static final int abc_dialog_title_material = 0x7F0D000D;
	public static final int abc_expanded_menu_layout = 0x7F0D000E;
	public static final int abc_list_menu_item_checkbox = 0x7F0D000F;
	public static final int abc_list_menu_item_icon = 0x7F0D0010;
	public static final int abc_list_menu_item_layout = 0x7F0D0011;
	public static final int abc_list_menu_item_radio = 0x7F0D0012;
	public static final int abc_popup_menu_header_item_layout = 0x7F0D0013;
	public static final int abc_popup_menu_item_layout = 0x7F0D0014;
	public static final int abc_screen_content_include = 0x7F0D0015;
	public static final int abc_screen_simple = 0x7F0D0016;
	public static final int abc_screen_simple_overlay_action_mode = 0x7F0D0017;
	public static final int abc_screen_toolbar = 0x7F0D0018;
	public static final int abc_search_dropdown_item_icons_2line = 0x7F0D0019;
	public static final int abc_search_view = 0x7F0D001A;
	public static final int abc_select_dialog_material = 0x7F0D001B;
	public static final int abc_tooltip = 0x7F0D001C;
	/**
	 * The unbroken run ends here, because custom_dialog jumps to 0x00A0, which is 160. A value in
	 * this class therefore cannot be worked out from its neighbour's value.
	 */
	public static final int custom_dialog = 0x7F0D00A0;
	public static final int dot_layout = 0x7F0D00B0;
	public static final int notification_action = 0x7F0D030C;
	public static final int notification_action_tombstone = 0x7F0D030D;
	public static final int notification_template_custom_big = 0x7F0D0314;
	public static final int notification_template_icon_group = 0x7F0D0315;
	public static final int notification_template_part_chronometer = 0x7F0D0319;
	public static final int notification_template_part_time = 0x7F0D031A;
	public static final int select_dialog_item_material = 0x7F0D0329;
	public static final int select_dialog_multichoice_material = 0x7F0D032A;
	public static final int select_dialog_singlechoice_material = 0x7F0D032B;
	public static final int spring_dot_layout = 0x7F0D033F;
	public static final int support_simple_spinner_dropdown_item = 0x7F0D0340;
	/**
	 * This is the largest value in the class, with low half 0x0370, which is 880. Every value
	 * stays below 0x80000000, so every layout ID is a positive int.
	 */
	public static final int worm_dot_layout = 0x7F0D0370;
}

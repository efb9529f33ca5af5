/*
 * Holds dimension resource ids for compat buttons and notification layouts. All are int constants,
 * and only the two large-icon maximums are blank finals filled in by the static block.
 */
package app.ui.resources;

/** Dimension resource ids. */
public final class DimenRes {
	/**
	 * Initialized constants like this are inlined by javac into referencing classes, so those
	 * classes pick up a changed value only once they are recompiled.
	 */
	public static final int compat_button_inset_horizontal_material=0x7f07009c;
	public static final int compat_button_inset_vertical_material=0x7f07009d;
	public static final int compat_button_padding_horizontal_material=0x7f07009e;
	public static final int compat_button_padding_vertical_material=0x7f07009f;
	public static final int compat_control_corner_material=0x7f0700a0;
	public static final int notification_action_icon_size=0x7f070257;
	public static final int notification_action_text_size=0x7f070258;
	public static final int notification_big_circle_margin=0x7f07025a;
	public static final int notification_content_margin_start=0x7f07025b;
	public static final int notification_large_icon_height=0x7f07025e;
	public static final int notification_large_icon_width=0x7f07025f;
	public static final int notification_main_column_padding_top=0x7f070260;
	public static final int notification_media_narrow_margin=0x7f070261;
	public static final int notification_right_icon_size=0x7f070262;
	public static final int notification_right_side_padding_top=0x7f070263;
	public static final int notification_small_icon_background_padding=0x7f070264;
	public static final int notification_small_icon_size_as_large=0x7f070265;
	public static final int notification_subtext_size=0x7f070266;
	public static final int notification_top_pad=0x7f070267;
	public static final int notification_top_pad_large_text=0x7f070268;
	/**
	 * Declared without an initializer, so each must be assigned exactly once in the static block
	 * below, or the class will not compile.
	 */
	public static final int compat_notification_large_icon_max_height;
	public static final int compat_notification_large_icon_max_width;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// Reading either field triggers class initialization, which runs this block first, so no
		// reader sees the default zero.
		compat_notification_large_icon_max_height=0x7f0700a1;
		compat_notification_large_icon_max_width=0x7f0700a2;
	}
}

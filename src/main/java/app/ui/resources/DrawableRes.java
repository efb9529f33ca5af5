/*
 * Holds drawable resource ids for call and notification icons and backgrounds. Only
 * ic_call_answer, ic_call_answer_video and ic_call_decline are blank finals set at class
 * initialization; their _low variants and every other id are compile-time constants.
 */
package app.ui.resources;

/** Drawable resource ids. */
public final class DrawableRes {
	/**
	 * Not usable where a constant expression is required, such as a case label.
	 */
	public static final int ic_call_answer;
	public static final int ic_call_answer_low=0x7f080213;
	public static final int ic_call_answer_video;
	public static final int ic_call_answer_video_low=0x7f080215;
	public static final int ic_call_decline;
	public static final int ic_call_decline_low=0x7f080217;
	public static final int notification_action_background=0x7f0803b9;
	public static final int notification_bg=0x7f0803ba;
	public static final int notification_bg_low=0x7f0803bb;
	public static final int notification_bg_low_normal=0x7f0803bc;
	public static final int notification_bg_low_pressed=0x7f0803bd;
	public static final int notification_bg_normal=0x7f0803be;
	public static final int notification_bg_normal_pressed=0x7f0803bf;
	public static final int notification_icon_background=0x7f0803c0;
	public static final int notification_oversize_large_icon_bg=0x7f0803c1;
	public static final int notification_template_icon_bg=0x7f0803c2;
	public static final int notification_template_icon_low_bg=0x7f0803c3;
	public static final int notification_tile_bg=0x7f0803c4;
	public static final int notify_panel_notification_icon_bg=0x7f0803c5;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// The order of these assignments does not matter, since no field reads another during
		// initialization.
		ic_call_answer=0x7f080212;
		ic_call_answer_video=0x7f080214;
		ic_call_decline=0x7f080216;
	}
}

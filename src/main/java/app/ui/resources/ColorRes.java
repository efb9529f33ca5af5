package app.ui.resources;

/** Color resource ids. */
public final class ColorRes {
	/**
	 * Literal-valued ids are inlined into callers, so callers need recompiling after a change.
	 */
	public static final int androidx_core_ripple_material_light=0x7f060022;
	public static final int androidx_core_secondary_text_default_material_light=0x7f060023;
	public static final int call_notification_answer_color;
	public static final int call_notification_decline_color;
	public static final int notification_action_color_filter=0x7f060160;
	public static final int notification_icon_bg_color=0x7f060161;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// These cannot be used as switch case labels or annotation values.
		call_notification_answer_color=0x7f060086;
		call_notification_decline_color=0x7f060087;
	}
}

/*
 * Holds string resource ids for call-notification actions and texts, plus the overflow string. The
 * seven call_notification ids are blank finals set in the static block.
 */
package app.ui.resources;

/** String resource ids. */
public final class StringRes {
	public static final int call_notification_answer_action;
	public static final int call_notification_answer_video_action;
	public static final int call_notification_decline_action;
	public static final int call_notification_hang_up_action;
	public static final int call_notification_incoming_text;
	public static final int call_notification_ongoing_text;
	public static final int call_notification_screening_text;
	/**
	 * The only compile-time constant here, so it is inlined into callers, and reading it does not
	 * initialize this class.
	 */
	public static final int status_bar_notification_info_overflow=0x7f121fe9;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		call_notification_answer_action=0x7f1202ec;
		call_notification_answer_video_action=0x7f1202ed;
		call_notification_decline_action=0x7f1202ee;
		call_notification_hang_up_action=0x7f1202ef;
		call_notification_incoming_text=0x7f1202f0;
		call_notification_ongoing_text=0x7f1202f1;
		call_notification_screening_text=0x7f1202f2;
	}
}

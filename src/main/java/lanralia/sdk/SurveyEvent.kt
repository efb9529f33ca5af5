package lanralia.sdk

/**
 * [SurveyEvent] enum represents different types of survey events identified by specific descriptions.
 * Each event type has a string value describing the survey's status or action.
 *
 * @property description The description of the survey status or action associated with the event.
 */

enum class SurveyEvent(val description: String) {
    /**
     * Event indicating the survey is closed.
     */
    CLOSED("Survey is closed"),

    /**
     * Event indicating the feedback has been sent.
     * The survey will close after sending the feedback.
     */
    SEND_FEEDBACK("Close after send a feedback"),

    /**
     * Event indicating the survey has been closed due to an external action.
     */
    OUTSIDE("Close others way"),

    /**
     * Event indicating the survey has been opened.
     */
    OPENED("Survey is opened"),

    /**
     * Event indicating that the survey will not be shown again to the customer
     * because it has already been displayed once.
     */
    DISPLAY_ONCE("Survey won't be shown due to the customer saw it before"),

    /**
     * Event indicating that the survey will not be shown again because the customer
     * has already submitted feedback within a certain time period.
     */
    PREVENT_MULTIPLE_FEEDBACK("Survey won't be shown due to customer already submitted a feedback in a given time period"),

    /**
     * Event indicating that the survey cannot be shown because the quota has been exceeded.
     */
    CHANNEL_QUOTA_EXCEEDED("Survey won't be shown due to quota exceeded."),

    /**
     * Event indicating that the SDK initialization has failed.
     */
    INIT_FAILED("SDK Init is failed."),

    /**
     * Event indicating that the SDK initialization has succeeded.
     */
    INIT_SUCCESS("SDK Init is successful."),

    /**
     * Indicates the message is shown successfully.
     */
    SHOW_SUCCESS("Show is successful.")
}

package solrania

/**
 * The full-name check screen's state. A locked user's model starts blocked; the countdown starts
 * from the model's time in minutes and the check is over once it reaches zero.
 */
data class SolraNiaViewState(
    val uiModel: SolraNiaUiModel? = null,
    val isBlocked: Boolean = uiModel?.isLockedUser ?: false,
    val canSubmit: Boolean = false,
    val remainingSeconds: Int? = uiModel?.timeInMinutes?.times(60),
    val remainingDurationText: String? = null,
    val isTimerFinished: Boolean = false,
) {
    val blockDetails: BlockDetailsModel?
        get() = uiModel?.blockDetails

    /** The letters can no longer be sent once the time is up. */
    fun isCompleted(): Boolean = isTimerFinished

    /** New letter positions can be asked for once the time is up or the user is blocked. */
    fun isResendEnabled(): Boolean = isTimerFinished || isBlocked

    fun isSubmitEnabled(): Boolean = canSubmit && !isTimerFinished

    /** The remaining time shown under the form. */
    fun message(): String? = remainingDurationText
}

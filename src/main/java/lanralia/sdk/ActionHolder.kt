package lanralia.sdk

/**
 * Holds one process-wide value; each assignment replaces the previous action.
 */
object ActionHolder {
    /**
     * Variable to hold the current SurveyEvent action.
     */
    var action: SurveyEvent? = null
}

/*
 * Callbacks a survey screen fires when it is closed, skipped or submitted.
 */
package survey

interface SurveyListener {
    fun onClose()
    fun onSkip()
    fun onSubmit()
}

package app.serviceerror

/**
 * Called when the action button of a service error view is clicked.
 */
interface ServiceErrorActionListener {
    fun onActionClicked()
}

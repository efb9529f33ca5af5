package app.ui.dialog

/**
 * The notice shown while the app hands an address over to the browser.
 */
data class RedirectionInfoDialogEvent(val message: String) : DialogEffect()

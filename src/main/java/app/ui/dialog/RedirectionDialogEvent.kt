package app.ui.dialog

import app.error2.ErrorTracker

/**
 * The dialog that sends the user to the store for the update the error names.
 */
data class RedirectionDialogEvent(val error: ErrorTracker) : DialogEffect()

package app.ui.dialog

import app.error2.ErrorHolder

/**
 * The session error dialog for a blocked session.
 */
data class SessionErrorEvent(val error: ErrorHolder) : DialogEffect()

package app.ui.dialog

import app.error2.ErrorTracker

/**
 * The version check dialog for an outdated app version.
 */
data class VersionCheckEvent(val error: ErrorTracker) : DialogEffect()

/*
 * Events sent to the dialog: a countdown text tick, or dismissal.
 */
package com.lorberix.mea.pegasus.core.dialog.lockeduser

sealed class LockedUserState {
    data class DurationTextChangeState(val message: String) : LockedUserState()
    object Dismissed : LockedUserState()
}

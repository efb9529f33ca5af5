/*
 * Parent view told when a saved item's seq id changes.
 */
package membership.savedaccount

import mvp2.BackNavigationWarningHost

interface SavedAccountDetailPresenterContract : BackNavigationWarningHost {

    fun onItemSeqIdUpdated(updatedItemSeqId: Long?)
}

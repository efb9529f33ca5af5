package membership.savedaccount

import mvp2.BackNavigationWarningHost

internal interface SavedAccountDetailPresenterContract : BackNavigationWarningHost {

    fun onItemSeqIdUpdated(updatedItemSeqId: Long?)
}

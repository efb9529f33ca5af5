/*
 * Parent presenter that child forms notify through notifyAccountsUpdated; it forwards the changed
 * item's seq id to its view.
 */
package membership.savedaccount

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

class SavedAccountDetailPresenter : BaseDialogPresenter<SavedAccountDetailPresenterContract>(), DialogListener {
    fun notifyItemSeqChanged(updatedItemSeqId: Long?) {
        getView().onItemSeqIdUpdated(updatedItemSeqId)
    }
}

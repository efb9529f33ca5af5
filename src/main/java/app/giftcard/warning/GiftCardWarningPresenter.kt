/*
 * Drives the gift card warning dialog by passing the model's message to the view and reporting
 * every back press as handled.
 */
package app.giftcard.warning

import app.base.dialog.BaseDialogPresenter

class GiftCardWarningPresenter : BaseDialogPresenter<GiftCardWarningView>() {
    override fun onBackPressed(): Boolean {
        // The base handling still runs, but its result is ignored in favor of true.
        super.onBackPressed()
        return true
    }

    fun bindModel(model: GiftCardWarningUIModel) {
        getView().showWarning(message = model.message)
    }
}

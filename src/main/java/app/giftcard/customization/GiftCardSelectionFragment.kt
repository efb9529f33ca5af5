/*
 * Handles the amount-selection step of the gift-card flow. It reaches the parent presenter by
 * casting parentPresenter to the imported GiftCardPresenter alias, stores the chosen amount there,
 * and reports it to analytics. attachToPresenter registers this step as the parent's listener.
 * After that the parent can call onComplete, which asks the parent to continue.
 */
package app.giftcard.customization

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.giftcard.di.GiftCardSelectionFragment as GiftCardPresenter
import app.giftcard.di.GiftCardStepListener
import app.model3.FareAmount

class GiftCardSelectionFragment : BaseDialogPresenter<GiftCardSelectionView>(), GiftCardStepListener {

    /**
     * Read through the parent on each access, so it reflects the parent's current gift-card model.
     */
    val models get() = giftCardPresenter.giftCardModel.customizationItemModels

    /**
     * Casts on every access and throws ClassCastException if the parent is not a
     * GiftCardPresenter.
     */
    val giftCardPresenter: GiftCardPresenter get() = parentPresenter as GiftCardPresenter

    fun onAmountSelected(amount: FareAmount) {
        // The amount is stored on the parent before tracking, so the selection is kept even if
        // tracking fails.
        giftCardPresenter.amount = amount

        amount.apply {
            AnalyticsTracker
                .trackGiftCard(
                    "Customize GiftCard - Amount",
                    formatSelected(),
                    currencyCode.orEmpty()
                )
        }
    }

    /**
     * This step never blocks completion.
     */
    override fun isComplete(): Boolean = true

    fun attachToPresenter() {
        giftCardPresenter.setListener(this)
    }

    fun showModels() {
        // Requires an attached view, since view is read at call time.
        view.showGiftCardModels(models)
    }

    override fun onComplete() {
        giftCardPresenter.onContinue()
    }
}

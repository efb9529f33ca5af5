package app.giftcard.customization

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.giftcard.di.GiftCardPresenter
import app.giftcard.di.GiftCardStepListener
import app.model3.FareAmount

class GiftCardSelectionFragment : BaseDialogPresenter<GiftCardSelectionView>(), GiftCardStepListener {

    /**
     * Read from the presenter on each access, never cached here.
     */
    val models get() = presenter.giftCardModel.items

    /**
     * Casts on every access and throws ClassCastException if dialogListener is not a
     * GiftCardPresenter.
     */
    val presenter: GiftCardPresenter get() = parentPresenter as GiftCardPresenter

    fun onAmountSelected(amount: FareAmount) {
        presenter.amount = amount

        amount.apply {
            AnalyticsTracker
                .trackGiftCardAmount(
                    "Customize GiftCard - Amount",
                    formatSelected(),
                    currencyCode.orEmpty()
                )
        }
    }

    /**
     * Always complete, so continuing never waits on a selection.
     */
    override fun isComplete(): Boolean = true

    fun attachToPresenter() {
        presenter.setListener(this)
    }

    fun showModels() {
        view.showGiftCardModels(models)
    }

    override fun onComplete() {
        presenter.onContinue()
    }
}

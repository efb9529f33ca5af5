/*
 * Shows a gift card warning screen with the toolbar hidden, built from a parcelable model passed
 * in the intent extras under "KEY_GIFT_CARD_WARNING_UI_MODEL". In onBindingCreated the model goes
 * to the presenter, and showWarning, part of the view contract, writes a message into the binding.
 * Try again closes the screen, and the other button opens the home page.
 */
package com.lorberix.mea.pegasus.ui.giftcard.warning

import android.os.Bundle
import app.mvp3.BaseBindingActivity
import app.giftcard.warning.GiftCardWarningPresenter
import app.giftcard.warning.GiftCardWarningUIModel
import app.giftcard.warning.GiftCardWarningView
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.ui.binding.GiftCardWarningBinding
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import unnamed.ExtraDelegate

class GiftCardWarningActivity : BaseBindingActivity<GiftCardWarningView, GiftCardWarningPresenter, GiftCardWarningBinding>(), GiftCardWarningView {

    override fun createPresenter(): GiftCardWarningPresenter {
        return GiftCardWarningPresenter()
    }

    fun getExtraData(): Void? {
        return null
    }

    override fun createBinding(): GiftCardWarningBinding {
        return GiftCardWarningBinding.inflate(layoutInflater)
    }

    /**
     * Read through ModelIntentReader, so this key must match the one createIntent stores the model
     * under.
     */
    val model by ExtraDelegate(ModelIntentReader(this, "KEY_GIFT_CARD_WARNING_UI_MODEL"))

    fun navigateToHome() {
        onNavigationEvent(HomePageActivity.createIntent())
    }

    /**
     * Finishing returns to the activity that launched this one, which is all the try-again button
     * does.
     */
    override fun navigateBack() {
        finish()
    }

    override fun showWarning(message: String?) {
        binding.warningMessage.text = message
    }

    companion object {

        fun createIntent(
            model: GiftCardWarningUIModel
        ):
            ActivityNavigationEvent {
            val bundle = Bundle().apply {
                putParcelable(
                    "KEY_GIFT_CARD_WARNING_UI_MODEL",
                    model
                )
            }
            // The number 65468 is passed to ActivityNavigationEvent unchanged, together with the
            // bundle.
            return ActivityNavigationEvent(
                GiftCardWarningActivity::class.java,
                bundle,
                65468
            )
        }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()

        toolbar.setToolbarVisibleState(false)
        toolbar.setTitle2(LocalizedStrings.getString(R.string.giftCard_availabilityWarningModal_title))

        // The model is handed over only after the binding exists, so showWarning has a
        // warningMessage view to write into.
        presenter.bindModel(model)

        binding.tryAgainButton.setOnClickListener {
            navigateBack()
        }

        binding.returnToHomeButton.setOnClickListener {
            navigateToHome()
        }
    }

}

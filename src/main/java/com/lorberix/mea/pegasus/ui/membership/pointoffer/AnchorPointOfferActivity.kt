/*
 * Shows an offer screen with an amount, a message and two buttons: continue with payment, or
 * search for a new flight. buildLaunchRequest packs the offer and an optional payment model into
 * the launch bundle, and createPresenter copies both from the intent into the presenter. onCreate
 * asks the presenter to refresh the display, and the OfferConfirmView setters below write the
 * amount and currency texts into the bound views. The continue button hands control to the
 * presenter's subscribeToOffers. Searching for a new flight opens the home page, and the toolbar's
 * cancel icon goes back.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import app.flow2.SpannableTextHelper
import app.homepage2.HomePageUiModel
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.offer.AnchorPointOfferModel
import app.mvp3.BaseActivity
import app.offer.OfferConfirmPresenter
import app.offer.OfferConfirmView
import app.payment2.PaymentModel
import app.settings.AppSettings
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R

class AnchorPointOfferActivity : BaseActivity<OfferConfirmView, OfferConfirmPresenter>(), OfferConfirmView {
    
    @BindView(R.id.activity_anchor_offer_textview_amount_title)
    lateinit var textViewAmountTitle: PGSTextView
    
    @BindView(R.id.activity_anchor_offer_textview_amount)
    lateinit var textViewAmount: PGSTextView
    
    @BindView(R.id.activity_anchor_offer_textview_message)
    lateinit var textViewAnchorMessage: PGSTextView
    
    @BindView(R.id.activity_anchor_offer_button_continue_payment)
    lateinit var buttonContinuePayment: PGSButton
    
    @BindView(R.id.activity_anchor_offer_button_search_new_flight)
    lateinit var buttonSearchNewFlight: PGSButton

    companion object {
        private const val keyOfferModel = "keyOfferModel"
        private const val keyPaymentModel = "keyPaymentModel"

        /**
         * The keys here must match the ones createPresenter reads. A null paymentModel is still
         * stored as a null entry, so the presenter gets null for it.
         */
        fun buildLaunchRequest(offerModel: AnchorPointOfferModel, paymentModel: PaymentModel?): ActivityNavigationEvent {
            val payload = bundleOf(
                keyOfferModel to offerModel,
                keyPaymentModel to paymentModel
            )
            return ActivityNavigationEvent(AnchorPointOfferActivity::class.java, payload)
        }
    }

    /**
     * Both extras come back as null when absent from the intent, so the presenter's anchorOffer
     * and paymentRouter must tolerate null.
     */
    override fun createPresenter(): OfferConfirmPresenter = OfferConfirmPresenter().apply {
        anchorOffer = IntentCompat.getParcelableExtra(intent, keyOfferModel, AnchorPointOfferModel::class.java)
        paymentRouter = IntentCompat.getParcelableExtra(intent, keyPaymentModel, PaymentModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.activity_anchor_offer

    override fun createFragment(): Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.refreshOfferDisplay()
        setupToolbar()
        setupClickListeners()
    }

    private fun setupToolbar() {
        toolbar.setTitle(R.string.bolPuan_offer_offerScreenAnnouncement_title)
        // The standard back button is hidden, and the cancel icon set next takes its place,
        // routing to onBackPressed.
        toolbar.setBackButtonVisible(false)
        toolbar.setImageAction(R.drawable.ic_cancel_dark) { handleNavigationBack() }
    }

    private fun setupClickListeners() {
        buttonSearchNewFlight.setOnClickListener { handleSearchNewFlightClick() }
        buttonContinuePayment.setOnClickListener { handleContinuePaymentClick() }
    }

    /**
     * Clears the pending-offer setting before leaving, and the HomePageUiModel flag asks the home
     * page to run the search again.
     */
    fun openHomePage() {
        AppSettings.setOfferPending(false)
        onNavigationEvent(HomePageActivity.createIntent(HomePageUiModel(retriggerSearch = true)))
    }

    override fun setAmountText(amount: String?) {
        textViewAmount.text = amount
    }

    /**
     * This currency value is formatted into the message text, not into an amount field; null
     * becomes an empty string.
     */
    override fun setSecondaryCurrency(currency: String?) {
        textViewAnchorMessage.text = LocalizedStrings.getString(
            R.string.bolPuan_offer_offerPopUp_cannotProceed_message, currency ?: ""
        )
    }

    override fun setCurrency(currency: String?) {
        textViewAmountTitle.text = LocalizedStrings.getString(
            R.string.bolPuan_offer_offerPopUp_cannotProceed_amount_title, currency ?: ""
        )
    }

    /**
     * Formats the currency into the button label, then styles every occurrence of that currency
     * substring. For example, with "EUR" the label contains "EUR" and that part gets the given
     * text appearance. The same appearance is passed for both the base text and the substring.
     */
    override fun setPrimaryCurrency(currency: String?) {
        val defaultStyled = LocalizedStrings.getString(
            R.string.bolPuan_offer_offerPopUp_cannotProceed_continueWithMoney_button, currency ?: ""
        )
        
        val textAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
        buttonContinuePayment.text = SpannableTextHelper.styleSubstrings(
            this,
            defaultStyled,
            textAppearance,
            (currency ?: "") to textAppearance
        )
    }

    private fun handleSearchNewFlightClick() {
        openHomePage()
    }

    private fun handleContinuePaymentClick() {
        // No navigation happens here; what follows is left to the presenter.
        presenter.subscribeToOffers()
    }

    private fun handleNavigationBack() {
        onBackPressed()
    }
}

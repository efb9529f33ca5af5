/*
 * Shows a main point offer and an optional additional one, lets the user pick one, and exposes the
 * pick when continuing. newInstance stores a PointOfferModel and an optional PaymentModel in the
 * arguments. The model is read once lazily and then changed in place, since each tap sets its
 * selectedOffer. Tapping a layout marks it selected, swaps the two backgrounds and reveals the
 * continue button. Continue calls the presenter's requestVerification, while
 * getSelectedOfferHolder, getBookingInfo and isPayable report the current choice.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.extensions.setVisibility
import app.localization.LocalizedStrings
import app.offer.OfferConfirmPresenter2
import app.offer.PointOfferModel
import app.offer.PointOfferView
import app.payment2.PaymentModel
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class PointOfferFragment :
    Hilt_PointOfferFragment<PointOfferView, OfferConfirmPresenter2>(),
    PointOfferView {

    // View binding for views
    @BindView(R.id.fragment_point_offer_text_view_info)
    lateinit var textViewInfo: PGSTextView
    
    @BindView(R.id.fragment_point_offer_button_continue)
    lateinit var buttonContinue: PGSButton
    
    @BindView(R.id.fragment_point_offer_layout_additional_offer)
    lateinit var layoutAdditionalOffer: LinearLayout
    
    @BindView(R.id.fragment_point_offer_layout_main_offer)
    lateinit var layoutMainOffer: LinearLayout
    
    @BindView(R.id.fragment_point_offer_text_view_title_main_offer)
    lateinit var textViewMainOfferTitle: PGSTextView
    
    @BindView(R.id.fragment_point_offer_text_view_amount_main_offer)
    lateinit var textViewMainOfferAmount: PGSTextView
    
    @BindView(R.id.fragment_point_offer_text_view_amount_additional_offer)
    lateinit var textViewAdditionalOfferAmount: PGSTextView
    
    @BindView(R.id.fragment_point_offer_text_view_title_additional_offer)
    lateinit var textViewAdditionalOfferTitle: PGSTextView
    
    @BindView(R.id.fragment_point_offer_layout_amount_current)
    lateinit var keyValueLayoutCurrent: MTSKeyValueLayout
    
    @BindView(R.id.fragment_point_offer_layout_amount_total)
    lateinit var keyValueLayoutTotal: MTSKeyValueLayout

    // Read lazily from the fragment arguments on first access
    private val pointOfferModelLazy: Lazy<PointOfferModel> = lazy {
        // The !! throws if the arguments or the model are missing. Because access is lazy, this
        // first happens in initViews, after newInstance has set the arguments.
        arguments?.getParcelable<PointOfferModel>(PointOfferActivity.keyPointOfferModel)!!
    }
    
    private val pointOfferModel: PointOfferModel
        get() = pointOfferModelLazy.value

    companion object {
        /**
         * Keys must match the activity's keyPointOfferModel and the "keyPaymentModel" literal that
         * getBookingInfo reads back.
         */
        fun newInstance(
            pointOfferModel: PointOfferModel,
            paymentModel: PaymentModel?
        ): PointOfferFragment {
            return PointOfferFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(PointOfferActivity.keyPointOfferModel, pointOfferModel)
                    putParcelable("keyPaymentModel", paymentModel)
                }
                arguments = bundle
            }
        }
    }

    override fun createPresenter(): OfferConfirmPresenter2 = OfferConfirmPresenter2()

    override fun getLayoutResId(): Int = R.layout.fragment_point_offer

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)
        // The toolbar title comes from the offer type before the offer details are bound.
        toolbarHost.setTitle2(pointOfferModel.type.title)
        bindOfferDetails()
    }
    
    private fun bindOfferDetails() {
        // Bind common data
        textViewInfo.text = pointOfferModel.type.info
        textViewMainOfferTitle.text = pointOfferModel.type.mainOffer
        textViewAdditionalOfferTitle.text = pointOfferModel.type.additionalOffer
        
        keyValueLayoutCurrent.setKey(LocalizedStrings.getString(R.string.bolPuan_booking_general_bolPuan_label))
        keyValueLayoutCurrent.setValue(pointOfferModel.currentAmount)
        
        keyValueLayoutTotal.setKey(LocalizedStrings.getString(R.string.flightDetails_totalPrice_label))
        keyValueLayoutTotal.setValue(pointOfferModel.totalAmount)
        
        // Bind specific data
        textViewMainOfferAmount.text = pointOfferModel.mainOffer.fare.label
        // With no additional offer, or one without a fare, the amount text is set to null.
        textViewAdditionalOfferAmount.text = pointOfferModel.additionalOffer?.fare?.label
    }
    
    @OnClick(R.id.fragment_point_offer_button_continue)
    fun onClickContinue() {
        presenter.requestVerification()
    }

    @OnClick(R.id.fragment_point_offer_layout_main_offer)
    fun onClickLayoutMainOffer() {
        // The selection lives on the shared model object, so getSelectedOfferHolder and
        // getBookingInfo see it afterwards.
        pointOfferModel.selectedOffer = pointOfferModel.mainOffer
        selectOffer(true)
        updateOfferBackgrounds(false)
    }

    @OnClick(R.id.fragment_point_offer_layout_additional_offer)
    fun onClickLayoutAdditionalOffer() {
        // If the model has no additional offer, selectedOffer becomes null here even though the
        // layout is marked selected.
        pointOfferModel.selectedOffer = pointOfferModel.additionalOffer
        selectOffer(false)
        updateOfferBackgrounds(true)
    }
    
    /**
     * Keeps exactly one of the two layouts selected; isPayable reads the additional layout's
     * selected flag.
     */
    private fun selectOffer(isMainOffer: Boolean) {
        layoutMainOffer.setSelected(isMainOffer)
        layoutAdditionalOffer.setSelected(!isMainOffer)
        
        // Only show button if it's currently hidden
        val buttonVisibility = buttonContinue.getVisibility()
        // Only a GONE button is changed, so repeated taps do nothing once it is shown, and an
        // INVISIBLE button is left as is.
        if (buttonVisibility == View.GONE) {
            buttonContinue.setVisibility(true)
        }
    }
    
    /**
     * The tapped layout gets the selector drawable and the other gets the unselected one; the two
     * callers pass opposite values.
     */
    private fun updateOfferBackgrounds(isAdditionalOfferSelected: Boolean) {
        if (isAdditionalOfferSelected) {
            layoutMainOffer.setBackgroundResource(R.drawable.bg_unselected_point_offer_main)
            layoutAdditionalOffer.setBackgroundResource(R.drawable.bg_selector_point_offer_main)
        } else {
            layoutMainOffer.setBackgroundResource(R.drawable.bg_selector_point_offer_main)
            layoutAdditionalOffer.setBackgroundResource(R.drawable.bg_unselected_point_offer_main)
        }
    }

    override fun getSelectedOfferHolder(): PointOfferModel = pointOfferModel

    /**
     * Reads the payment model from the arguments on each call and copies the current selection
     * onto it. If no payment model was passed, this returns null and the selection is not recorded
     * anywhere here.
     */
    override fun getBookingInfo(): PaymentModel? = arguments?.getParcelable<PaymentModel>("keyPaymentModel")?.apply {
        selectedOffer = pointOfferModel.selectedOffer
    }

    /**
     * True only after the additional offer was tapped; before any tap, and after choosing the main
     * offer, it is false.
     */
    override val isPayable: Boolean get() = layoutAdditionalOffer.isSelected
}

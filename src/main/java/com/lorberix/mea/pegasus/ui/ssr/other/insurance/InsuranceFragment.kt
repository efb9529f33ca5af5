/*
 * Shows the insurance details modal: a banner image, policy, validity and payment texts, and an
 * InsuranceSelectionItemView for the flight and passport input. On each start the fragment sets up
 * the close action and registers itself as the item view's listener. It then gives the presenter
 * the argument model and the item view's current state, loads the banner and sets whether the
 * foreign passport area is shown. The presenter's calls to setInsuranceState refresh the info
 * texts and pass the state on to the item view. Add and remove taps in the item view come back
 * through onInsuranceChanged to the presenter.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.insurance

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import animation.setVisible
import app.content.ImageRepository
import app.flow2.SpannableTextHelper
import app.localization.LocalizedStrings
import app.ui.binding.InsuranceBinding
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import insurance.InsuranceListener
import insurance.InsuranceUIModel
import insurance.InsuranceView
import javax.inject.Inject
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate

class InsuranceFragment :
    Hilt_InsuranceFragment<InsuranceView, InsuranceSsrPresenter, InsuranceBinding>(), InsuranceView,
    InsuranceListener {

    /**
     * createPresenter returns this instance, so the presenter the base class uses is the one Hilt
     * injects here.
     */
    @Inject
    lateinit var injectedPresenter: InsuranceSsrPresenter

    // Model handed over through the fragment arguments in newInstance
    val uiModel: InsuranceUIModel? by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_MODEL") as InsuranceUIModel?
    }

    val bannerView: PGSDraweeView
        get() = binding.bannerImage

    val flightItemView: InsuranceSelectionItemView
        get() = binding.flightItemView

    val paymentInfoView: PGSTextView
        get() = binding.paymentInfo

    val policyInfoView: PGSTextView
        get() = binding.policyInfo

    val validityDurationView: PGSTextView
        get() = binding.validityDurationInfo

    /**
     * Returns whatever passport number is currently typed in the item view's input.
     */
    override fun getInsuranceTitle(): String = flightItemView.getPassportNumber()

    override fun createPresenter(): InsuranceSsrPresenter {
        return injectedPresenter
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InsuranceBinding {
        // attachToParent is false because the fragment machinery adds the root view to the
        // container itself.
        return InsuranceBinding.inflate(inflater, container, false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_insurance
    }

    fun closeModal() {
        navigateBack()
    }

    private fun setupCloseButton() {
        // The toolbar's cancel icon closes the modal through navigateBack.
        toolbarHost.setImageAction(R.drawable.ic_cancel_dark, ::closeModal)
    }

    /**
     * Added state shows all three info texts.
     */
    fun showAddedState() {
        setPolicyInfoVisible()
        setValidityVisible()
        setPaymentInfoVisible()
    }

    /**
     * Removed state keeps policy and validity visible and hides only the payment info.
     */
    fun showRemovedState() {
        setPolicyInfoVisible()
        setValidityVisible()
        setPaymentInfoVisible(false)
    }

    override fun setInsuranceState(state: InsuranceState) {
        when (state) {
            is InsuranceState.InsuranceAdded -> showAddedState()
            is InsuranceState.InsuranceNotAdded -> showRemovedState()
            // Hidden leaves the info texts as they are.
            InsuranceState.InsuranceHidden -> {
                // nothing to do
            }
        }

        // Every state is forwarded, Hidden included, so the item view's stored state used for
        // toggling stays current.
        flightItemView.setState(state)
    }

    fun setPaymentInfoVisible(isVisible: Boolean = true) {
        paymentInfoView.setVisible(isVisible)
        // The payment text is rebuilt and bound even when isVisible is false.
        presenter.buildPaymentAndRefundInfo()
            .bindView(paymentInfoView)
    }

    fun setPolicyInfoVisible(isVisible: Boolean = true) {
        policyInfoView.setVisible(isVisible)
        // Turns the click-text part of the details text into a link that asks the presenter to
        // open the insurance URL.
        SpannableTextHelper.setLinkText(
            R.string.ssr_insurance_insuranceDetailsModal_details_text,
            policyInfoView,
            R.string.ssr_insurance_insuranceDetailsModal_click_text
        ) {
            presenter.openInsuranceUrl()
        }
    }

    fun setValidityVisible(isVisible: Boolean = true) {
        validityDurationView.setVisible(isVisible)
        validityDurationView.text =
            LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_validityDuration_text)
    }

    override fun onStart() {
        super.onStart()
        setupCloseButton()

        // The listener is registered before binding the model, so toggles can reach
        // onInsuranceChanged.
        flightItemView.setListener(this)

        uiModel?.let {
            // getState returns null until setState has run on the item view. A null uiModel skips
            // binding entirely.
            presenter.bindUiModel(it, flightItemView.getState())
        }

        subscribeToPriceUpdates()

        updateForeignPassportArea()
    }

    fun subscribeToPriceUpdates() {
        // Loads the banner URL for the presenter's image key. The banner is made visible only once
        // a URL is emitted, and the subscription is registered with addDisposable.
        ImageRepository
            .loadImageByAsset(presenter.getPassportImageKey())
            .subscribe { bannerUrl ->
                bannerView.setVisible(true)
                Glide.with(bannerView)
                    .load(bannerUrl)
                    .into(bannerView)
            }
            .addDisposable()
    }

    fun updateForeignPassportArea() {
        // The foreign passport area is shown only when the presenter reports that there are no
        // passport numbers.
        flightItemView.setForeignPassportAreaVisibility(presenter.hasNoPassportNumbers())
    }

    override fun onInsuranceChanged(insuranceAdded: Boolean) {
        // Only passes on the requested value. The presenter decides the resulting state.
        presenter.applyInsuranceState(insuranceAdded)
    }

    companion object {
        fun newInstance(uiModel: InsuranceUIModel?): Fragment = InsuranceFragment().apply {
            this.arguments = Bundle().apply {
                // Stored under KEY_MODEL, the key uiModel reads back. A null model is allowed and
                // leaves uiModel null.
                putParcelable("KEY_MODEL", uiModel)
            }
        }
    }
}

/*
 * Shows the point transfer form from a parcelable UI model that newInstance stores in the fragment
 * arguments under "KEY_UI_MODEL" and the model delegate reads back. Once the view is bound, the
 * presenter gets the recipient info view, and the sending and receiving limits plus the limit
 * reset text are filled from the model. The form is shown or hidden depending on whether a sender
 * is available. Taps on the send button, activity results and eligibility checks are passed on to
 * the presenter, the phone number handler and the recipient validator.
 */
package com.lorberix.mea.pegasus.ui.membership.calnezo.transferform

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import animation.setVisible
import app.cards.TextViewUIModel
import app.localization.LocalizedStrings
import app.model3.TranslatableString
import app.points.CalneZoRecipientInfoData
import app.ui.binding.FragmentCalneZoFormBinding
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.widgets.CalneZoLimitInfoView
import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.widgets.CalneZoRecipientInfoView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KProperty
import pgs.transfer.CalneZoFormFragment2
import pgs.transfer.CalneZoFormUIModel
import pgs.transfer.CalneZoFormView
import unnamed.ExtraDelegate

@AndroidEntryPoint
class CalneZoFormFragment :
    Hilt_CalneZoFormFragment<CalneZoFormView, CalneZoFormFragment2, FragmentCalneZoFormBinding>(),
    CalneZoFormView {

    // Reads the UI model that newInstance puts into the arguments
    val model: CalneZoFormUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as CalneZoFormUIModel
    }

    /**
     * These getters read the binding on every access, so they are valid only while the view is
     * bound.
     */
    private val sendButton: PGSButton
        get() = binding.sendButton

    private val errorTextView: PGSTextView
        get() = binding.errorTextView

    val receivingLimitInfoView: CalneZoLimitInfoView
        get() = binding.receivingInfo

    val sendingLimitInfoView: CalneZoLimitInfoView
        get() = binding.sendingInfo

    val errorLayout: LinearLayout
        get() = binding.errorLayout

    val recipientInfoView: CalneZoRecipientInfoView
        get() = binding.recipientInfo

    val limitInfoTextView: PGSTextView
        get() = binding.limitInfoTextView

    val limitResetInfoTextView: PGSTextView
        get() = binding.resetInfoTextView

    /**
     * The presenter reads the entered recipient data through this method when it needs the form
     * values.
     */
    override fun getFormInfo(): CalneZoRecipientInfoData = recipientInfoView.recipientInfoData

    override fun getLayoutResId() = R.layout.fragment_point_transfer_form

    override fun createPresenter() = CalneZoFormFragment2()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCalneZoFormBinding.inflate(inflater, container, false)

    companion object {
        val TAG: String = CalneZoFormFragment::class.java.simpleName

        // The bundle key must match the one the model delegate reads.
        fun newInstance(model: CalneZoFormUIModel): CalneZoFormFragment {
            val fragment = CalneZoFormFragment()
            val bundle = Bundle()
            bundle.putParcelable("KEY_UI_MODEL", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The recipient view is handed to the presenter before any click can call submitCalneZo.
     */
    override fun onViewBound() {
        presenter.bindRecipientInfoView(recipientInfoView)
        bindLimits()
        updateFormVisibility(model.transferFormInfo.senderAvailable)
        sendButton.setOnClickListener {
            presenter.submitCalneZo()
        }
    }

    /**
     * The error layout is made visible here even when updateFormVisibility hid it because a sender
     * was available.
     */
    override fun showInlineMessage(message: TranslatableString) {
        errorLayout.setVisible(true)
        errorTextView.text = LocalizedStrings.getString(message)
    }

    /**
     * Each limit is bound only when the model has one; a null limit hides its view instead. For
     * example, a model with a send limit and no receive limit shows only the sending view.
     */
    fun bindLimits() {
        model.transferFormInfo.sendLimit?.let {
            sendingLimitInfoView.bind(
                limit = it,
                labelInfo = TextViewUIModel(
                    text = LocalizedStrings.getString(R.string.pegasusPlus_calneZo_sendingLimits_title),
                    drawableResId = R.drawable.v2_ic_filled_small_arrow_outgoing,
                    drawablePosition = 0,
                    tintId = R.color.base
                )
            )
        } ?: sendingLimitInfoView.setVisible(false)
        model.transferFormInfo.receiveLimit?.let {
            receivingLimitInfoView.bind(
                limit = it,
                labelInfo = TextViewUIModel(
                    text = LocalizedStrings.getString(R.string.pegasusPlus_calneZo_receivingLimits_title),
                    drawableResId = R.drawable.v2_ic_filled_small_arrow_income,
                    drawablePosition = 0,
                    tintId = R.color.base
                )
            )
        } ?: receivingLimitInfoView.setVisible(false)
        // The per-transfer minimum and maximum are turned into strings for the presenter, which
        // builds the model bound to the reset info text.
        presenter.buildLimitResetInfo(
            model.transferFormInfo.minPointPerTransfer.toString(),
            model.transferFormInfo.maxPointPerTransfer.toString()
        ).bindView(limitResetInfoTextView)
    }

    /**
     * Shows either the form or the error layout. With false, the recipient view, limit text and
     * send button are hidden and the error layout is shown; true does the reverse.
     */
    fun updateFormVisibility(isSenderAvailable: Boolean) {
        recipientInfoView.setVisible(isSenderAvailable)
        limitInfoTextView.setVisible(isSenderAvailable)
        sendButton.setVisible(isSenderAvailable)
        errorLayout.setVisible(!isSenderAvailable)
    }

    /**
     * Only the recipient view's phone number handler receives activity results, with the request
     * code passed through unchanged.
     */
    override fun handleActivityResult(requestCode: Int, data: Intent?) {
        recipientInfoView.pgsPhoneNumberViewActionHandler.onActivityResult(requestCode, data)
    }
    /**
     * Eligibility is checked only when every recipient form field passes validation.
     */
    override fun isEligibilityCheckEnabled(): Boolean {
        return recipientInfoView.formValidator.validateAll()
    }
}

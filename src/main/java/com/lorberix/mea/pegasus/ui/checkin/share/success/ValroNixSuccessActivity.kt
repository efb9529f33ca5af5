/*
 * Shows the result screen after passenger barcodes were sent, listing each passenger from the
 * intent extras and showing a failure message when any email or SMS send failed. createIntent
 * packs the passenger list and an optional deeplink PNR into a bundle. The activity reads the list
 * back when the adapter and failure check are first used, and passes the PNR to the presenter when
 * it is created. The back press and the return-home button both open the home page, while the
 * cancel and action buttons are handled by the presenter.
 */
package com.lorberix.mea.pegasus.ui.checkin.share.success

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import valronix.ValroNixSuccessAdapter
import valronix.ValroNixSuccessPresenter
import valronix.ValroNixSuccessView
import app.mvp3.BaseActivity

import butterknife.OnClick

import com.lorberix.mea.pegasus.api.model.SendBarcodeResult
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R

import app.util4.orFalse
import animation.setVisible

import model.DeeplinkPnr
import app.model3.PassengerBarcode

import app.navigation5.ActivityNavigationEvent as ActivityConfig

import util.ViewBindings

class ValroNixSuccessActivity : BaseActivity<ValroNixSuccessView, ValroNixSuccessPresenter>(), ValroNixSuccessView {

    private val recyclerViewPassengerList by ViewBindings.bindView<PGSRecyclerView>(this, R.id.activity_barcode_share_success_recyclerview)

    private val textViewFailureMessage by ViewBindings.bindView<PGSTextView>(this, R.id.activity_barcode_share_success_textview_failure_message)

    /**
     * Read lazily from the same extra as the adapter; it is null when the extra is missing and is
     * used only for the failure check.
     */
    private val passengerList: ArrayList<PassengerBarcode>? by lazy {
        intent.getParcelableArrayListExtra("KEY_PASSENGER_LIST")
    }

    private val adapter: ValroNixSuccessAdapter by lazy {
        // Falls back to an empty list, so a missing extra gives an empty screen instead of a null
        // adapter source.
        ValroNixSuccessAdapter(intent.getParcelableArrayListExtra("KEY_PASSENGER_LIST") ?: arrayListOf())
    }

    override fun getLayoutResId(): Int = R.layout.activity_barcode_share_success

    override fun getHeaderView(): Void? = null

    /**
     * Back always leads to the home page, not the previous screen; returning true marks the press
     * as handled.
     */
    override fun handleBackPress(): Boolean {
        navigate(HomePageActivity.createIntent())

        return true
    }

    override fun createPresenter(): ValroNixSuccessPresenter =
        ValroNixSuccessPresenter().apply { setPnrFromDeeplink(intent.getParcelableExtra("KEY_PNR_NO_FROM_DEEPLINK")) }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        toolbar.setTitle(R.string.checkin_sendBarcodeSuccessScreen_screen_title)
        // The usual back arrow is hidden, so the right-side cancel icon, handled by the presenter,
        // is the only toolbar exit.
        toolbar.setBackButtonVisible(false)
        toolbar.setRightButton(R.drawable.ic_cancel_dark, presenter::onCancelClick)

        recyclerViewPassengerList.run {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside run a bare adapter would mean the RecyclerView's
            // own property.
            adapter = this@ValroNixSuccessActivity.adapter
        }

        // The failure message is shown when any barcode of any passenger could not be sent
        textViewFailureMessage.setVisible(passengerList?.run {
            // For example, a passenger whose email succeeded but whose SMS is FAILED_TO_SENT makes
            // the message visible; a null list falls through orFalse to hidden.
            any { it.emailSendResult == SendBarcodeResult.FAILED_TO_SENT || it.smsSendResult == SendBarcodeResult.FAILED_TO_SENT }
        }.orFalse())
    }

    @OnClick(R.id.activity_barcode_share_success_action_buttton)
    fun onActionButtonClick() {
        presenter.onActionButtonClick()
    }

    @OnClick(R.id.activity_barcode_share_success_button_return_home)
    fun onReturnHomeButtonClick() {
        navigate(HomePageActivity.createIntent())
    }

    companion object {
        fun createIntent(
            passengerBarcodeList: ArrayList<PassengerBarcode>,
            pnrFromDeepLink: DeeplinkPnr?
        ): ActivityConfig {
            val bundle = Bundle()
            // These keys must match the strings read back in the activity.
            bundle.putParcelable("KEY_PNR_NO_FROM_DEEPLINK", pnrFromDeepLink)
            bundle.putParcelableArrayList("KEY_PASSENGER_LIST", passengerBarcodeList)
            return ActivityConfig(ValroNixSuccessActivity::class.java, bundle)
        }
    }
}

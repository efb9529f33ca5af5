/*
 * The fragment shows one boarding barcode with its passenger, seat and flight details, all read
 * from the BarcodeDetails that newInstance stores in its arguments. onViewCreated fills the text
 * views and the flight card from that model. It asks the presenter to join the SSR labels and to
 * render the barcode data, and chooses the notice text by network availability. setBarcodeBitmap
 * and setLoadingVisible are the view callbacks: the first makes the image view visible and sets
 * the bitmap, the second toggles the progress bar.
 */
package com.lorberix.mea.pegasus.ui.zenvalor

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import animation.setTextKeepBounds
import animation.setVisible
import app.localization.LocalizedStrings
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorFlightCardView
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorBitmapPresenter
import zenvalor.ZenvaLorBitmapView
import android.widget.ProgressBar

/**
 * Key shared by newInstance and the uiModel delegate.
 */
private const val KEY_UI_MODEL = "KEY_UI_MODEL"

class ZenvaLorFragment : Hilt_ZenvaLorFragment<ZenvaLorBitmapView, ZenvaLorBitmapPresenter>(), ZenvaLorBitmapView {
    // Read from the fragment arguments; a missing value fails the non-null cast
    val uiModel: BarcodeDetails by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as BarcodeDetails
    }

    @BindView(R.id.fragment_mobile_barcode_progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.fragment_mobile_barcode_textview_passenger_sequence_number)
    lateinit var textViewPassengerSequenceNumber: PGSTextView

    @BindView(R.id.fragment_mobile_barcode_textview_gate_value)
    lateinit var textViewGateValue: PGSTextView

    @BindView(R.id.fragment_mobile_barcode_textview_ssr_labels)
    lateinit var textViewSsrLabels: PGSTextView

    @BindView(R.id.fragment_mobile_barcode_view_code)
    lateinit var viewZenvaLor: PGSImageView

    @BindView(R.id.fragment_mobile_barcode_textview_seat_name_value)
    lateinit var textViewSeatNameValue: PGSTextView

    @BindView(R.id.fragment_mobile_barcode_textview_seat_pnr_number_value)
    lateinit var textViewSeatPnrNumberValue: PGSTextView

    @BindView(R.id.fragment_mobile_barcode_textview_seat_zone_value)
    lateinit var textViewSeatZoneValue: PGSTextView

    @BindView(R.id.fragment_mobile_barcode_flight_card)
    lateinit var torreNorFlightCardView: TorreNorFlightCardView

    @BindView(R.id.fragment_mobile_barcode_textview_information_text)
    lateinit var textViewInformationText: PGSTextView

    public override fun getLayoutResId(): Int {
        return R.layout.fragment_mobile_barcode
    }

    override fun createPresenter(): ZenvaLorBitmapPresenter {
        return ZenvaLorBitmapPresenter()
    }

    /**
     * Visibility is set together with the image, so the barcode view is shown only once a bitmap
     * is given here.
     */
    override fun setBarcodeBitmap(barcodeBitmap: Bitmap) {
        viewZenvaLor.setVisible(true)
        viewZenvaLor.setImageBitmap(barcodeBitmap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bound fields are lateinit and throw UninitializedPropertyAccessException if read
        // before they are set, so every view access comes after super.onViewCreated.
        super.onViewCreated(view, savedInstanceState)
        // The same model feeds the flight card and each text field below, and every read goes
        // through the ExtraDelegate.
        torreNorFlightCardView.bindFlightCardUiModel(this.uiModel)
        textViewPassengerSequenceNumber.text = this.uiModel.sequenceNumber
        textViewGateValue.text = this.uiModel.flightBoardingGate
        textViewSeatNameValue.text = this.uiModel.seatName
        textViewSeatPnrNumberValue.text = this.uiModel.pnrNo
        textViewSeatZoneValue.text = this.uiModel.boardingZone
        // The presenter turns the SSR labels into one display string, and setTextKeepBounds receives
        // that result.
        val ssrLabels = this.uiModel.purchasedSSRLabels
        val readableSsrLabels = presenter.joinSsrLabels(ssrLabels)
        textViewSsrLabels.setTextKeepBounds(readableSsrLabels)
        // The data is handed to the presenter rather than drawn here; the image only appears when
        // setBarcodeBitmap is called.
        presenter.renderBarcode(this.uiModel.barcodeData)
        // Online, the barcode is the updated one and the boarding information is shown; offline,
        // the stored barcode may be outdated and the not-updated notice is shown.
        val labelId = if (presenter.getEncoder().isNetworkAvailable()) R.string.checkin_zenvaLor_boardingInformation_label else R.string.checkin_zenvaLor_storedBarcodes_barcodeNotUpdated_text
        // The label is looked up through LocalizedStrings by resource id instead of from the
        // layout.
        val label = LocalizedStrings.getString(labelId)
        textViewInformationText.text = label
    }

    /**
     * Only the progress bar changes; the barcode view keeps whatever visibility it has.
     */
    override fun setLoadingVisible(visible: Boolean) {
        progressBar.setVisible(visible)
    }

    companion object {
        /**
         * Arguments are set inside apply before the fragment is returned. A fragment built without
         * this method has no KEY_UI_MODEL entry for the uiModel delegate to read.
         */
        fun newInstance(uiModel: BarcodeDetails) = ZenvaLorFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_UI_MODEL, uiModel)
            }
        }
    }
}

/*
 * Shows a centered alert that lists, for each missing SSR type, the passengers who still lack that
 * selection, along with the flight's PNR, route and departure. newInstance stores a parcelable UI
 * model in the arguments, and the uiModel property reads it back. onViewCreated then builds the
 * passenger rows and the flight text from that model and wires three buttons. The caller attaches
 * ActionCallbacks through setListener: continue-to-checkin reports onConfirm, complete-selections
 * reports onDismiss, and close only dismisses.
 */
package com.lorberix.mea.pegasus.core.dialog

import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment.Companion.DialogParams
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import animation.setVisible
import app.ui.binding.MissingSsrDialogBinding
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.util4.DateFormatter
import unnamed.ExtraDelegate
import device.DeviceInfo
import app.dialog.ActionCallbacks
import app.dialog.MissingSsrDialogUIModel
import app.dialog.PassengerMissingSsrInfo
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.flow2.ResourceUtils
import app.flow2.TextSpans

class MissingSsrDialogFragment : BaseDialogFragment() {

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * Create the fragment through this factory rather than the constructor, because uiModel
         * reads its value only from the arguments bundle filled here.
         */
        fun newInstance(uiModel: MissingSsrDialogUIModel): MissingSsrDialogFragment {
            val fragment = MissingSsrDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_UI_MODEL, uiModel)
            }
            return fragment
        }

        /**
         * Null name parts become empty strings, so first name A with no surname gives "A " with a
         * trailing space.
         */
        private fun formatPassenger(passenger: PassengerMissingSsrInfo): CharSequence {
            return "${passenger.name.orEmpty()} ${passenger.surname.orEmpty()}"
        }
    }

    /**
     * The cast fails if the arguments lack KEY_UI_MODEL, so the fragment must come from
     * newInstance.
     */
    val uiModel: MissingSsrDialogUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as MissingSsrDialogUIModel
    }
    /**
     * This is set only through setListener, and when it is null the buttons still dismiss, just
     * without a callback.
     */
    private var listener: ActionCallbacks? = null
    private lateinit var binding: MissingSsrDialogBinding

    /**
     * Passes the alert max-width dimension into the first two slots and the current screen height
     * into the fourth, with center gravity and the alert theme.
     */
    override fun createDialogParams(): DialogParams {
        val dialogWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_alert_max_width)
        val dialogHeight = DeviceInfo.getScreenHeight(requireActivity().windowManager)
        return DialogParams(
            dialogWidth,
            dialogWidth,
            0,
            dialogHeight,
            Gravity.CENTER,
            R.style.PGSDialogTheme_Alert_80
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_dialog_missing_ssr

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MissingSsrDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderSsrGroups(uiModel)
        bindFlightInfo(uiModel)
        binding.closeImageView.setOnClickListener { onClickClose() }
        binding.continueToCheckinButton.setOnClickListener { continueToCheckin() }
        binding.completeSsrSelectionsButton.setOnClickListener { completeSelection() }
    }

    /**
     * The PNR comes from the first passenger of the first map entry, so the map and that list must
     * be non-empty or first() throws. A null flight date leaves the text as " - " plus the
     * departure time, for example " - 10:30".
     */
    fun bindFlightInfo(uiModel: MissingSsrDialogUIModel) {
        binding.flightPnrNoTextView.text = LocalizedStrings.getString(
            R.string.mandatorySsr_checkinMissingInformationModal_flightNumber_label,
            uiModel.missingSsrPassengerMap.values.first().first().pnrNo.orEmpty()
        )
        binding.flightLocationTextView.text =
            "${uiModel.flight.portFrom} — ${uiModel.flight.portTo}"
        val departureDate =
            (uiModel.flight.date?.let { DateFormatter.format(it) } ?: "") + " - " + uiModel.flight.timeFrom
        binding.flightDateTextView.text = departureDate
    }

    /**
     * Inside the nested with blocks, this@with is the passenger layout, while isEmpty() and
     * entries refer to the SSR map. Old rows are cleared first so repeated calls do not stack
     * duplicates, and an empty map hides the layout and stops there. Each entry adds two rows with
     * small bottom padding: a bold subtitle chosen from the SSR type's value, then its passengers
     * comma-joined in regular style. A SEAT entry for two people yields the seat subtitle followed
     * by "A B, C D".
     */
    fun renderSsrGroups(uiModel: MissingSsrDialogUIModel) {
        with(uiModel.missingSsrPassengerMap) {
            with(binding.passengerListLayout) {
                this@with.removeAllViewsInLayout()
                this@with.setVisible(!isEmpty())
                if (isEmpty()) return
                entries.forEach { entry ->
                    this@with.addView(PGSTextView(context).apply {
                        text = TextSpans.styleSubstrings(
                            requireContext(),
                            getSubtitleForSsr(entry.key.value),
                            R.style.PGSTextAppearance_BodyText_RobotoBold
                        )
                        setPadding(
                            ResourceUtils.getDimensionPixelSize(R.dimen.zero),
                            ResourceUtils.getDimensionPixelSize(R.dimen.zero),
                            ResourceUtils.getDimensionPixelSize(R.dimen.zero),
                            ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
                        )
                    })
                    this@with.addView(PGSTextView(context).apply {
                        text = TextSpans.styleSubstrings(
                            requireContext(),
                            entry.value.formatPassengers(),
                            R.style.PGSTextAppearance_BodyText_RobotoRegular
                        )
                        setPadding(
                            ResourceUtils.getDimensionPixelSize(R.dimen.zero),
                            ResourceUtils.getDimensionPixelSize(R.dimen.zero),
                            ResourceUtils.getDimensionPixelSize(R.dimen.zero),
                            ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
                        )
                    })
                }
            }
        }
    }

    /**
     * Joins each passenger's formatted name with ", ", and an empty list gives an empty string.
     */
    fun List<PassengerMissingSsrInfo>.formatPassengers(): String {
        return joinToString(", ") { formatPassenger(it) }
    }

    /**
     * Only SEAT gets its own subtitle, and every other type string, unknown ones included, gets
     * the catering subtitle.
     */
    fun getSubtitleForSsr(ssrType: String): String {
        return if (ssrType == SsrType.SEAT.value) {
            LocalizedStrings.getString(R.string.mandatorySsr_checkinMissingInformationModal_SEAT_subtitle)
        } else {
            LocalizedStrings.getString(R.string.mandatorySsr_checkinMissingInformationModal_CATERING_subtitle)
        }
    }

    private fun onClickClose() {
        dismiss()
    }

    /**
     * Continuing to check-in despite the missing SSRs reports onConfirm before dismissing.
     */
    fun continueToCheckin() {
        listener?.onConfirm()
        dismiss()
    }

    /**
     * Finishing the selections reports onDismiss, not onConfirm, while the close icon reports
     * neither.
     */
    fun completeSelection() {
        listener?.onDismiss()
        dismiss()
    }

    fun setListener(listener: ActionCallbacks) {
        this.listener = listener
    }
}

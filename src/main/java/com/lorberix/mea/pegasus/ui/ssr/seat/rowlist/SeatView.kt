/*
 * Draws one seat from a SeatUIModel: the status picks a background drawable or a tinted empty-seat
 * layer, the sell code picks the view id, and the selected passenger's fare colours an extra-space
 * badge. render is the single entry point; it stores the model and then runs the id, badge,
 * background, enablement and accessibility steps in order, so later steps read the freshly stored
 * model. The model is also written to and read back from the saved instance state, and restoring
 * re-renders it.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.rowlist

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import animation.setTintColor
import animation.setVisible
import com.renbefen.pegasus.R
import app.ui.binding.LayoutSeatViewBinding
import app.extensions.setVisibility
import app.model3.SeatSellCode2 as SeatSellCode
import app.seat.map.SeatUIModel
import app.util4.BundleUtils
import ui.animation.AnimationHelper2

/**
 * A custom view for representing seats which the [uiModel] attribute holds all the necessary information for rendering.
 */
class SeatView : FrameLayout {

    /**
     * Inflated and attached to this view during construction, so every child is ready before the
     * first render call.
     */
    val binding = LayoutSeatViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last model passed to render; null until the first render, which makes isSelectable false and
     * leaves the id unchanged.
     */
    var uiModel: SeatUIModel? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun render(uiModel: SeatUIModel) {
        this.uiModel = uiModel
        // Runs after uiModel is assigned because applySeatId reads the stored field, not the
        // parameter.
        applySeatId()


        val status = uiModel.status

        binding.rootView.setVisibility(status.visible, true)
        // This value is replaced further down in render by the disabledSsr flag, so that flag
        // decides the final enabled state.
        isEnabled = status.enabled

        binding.initialsText.text = uiModel.initials
        // The colour layer is cleared and hidden on every render so a tint from an earlier model
        // never carries over; only the fallback branch shows it again.
        binding.colorLayer.clearColorFilter()
        binding.colorLayer.setVisible(false)
        applyExtraSpaceAndColor(uiModel)

        // Picked, AutoAssigned, PreBought and UnselectedPassengerSelected share the picked
        // drawable; any status not listed, such as "Selectable" or "Empty", falls to the tinted
        // empty-seat branch.
        when (status.status) {
            "Picked" -> binding.background.setImageResource(R.drawable.ic_seat_large_picked)
            "Prohibited" -> binding.background.setImageResource(R.drawable.icons_32_seat_prohibited)
            "AutoAssigned" -> binding.background.setImageResource(R.drawable.ic_seat_large_picked)
            "PreBought" -> binding.background.setImageResource(R.drawable.ic_seat_large_picked)
            "Highlighted" -> binding.background.setImageResource(R.drawable.ic_seat_large_highlighted)
            "Occupied" -> binding.background.setImageResource(R.drawable.ic_seat_occupied)
            "UnselectedPassengerSelected" -> binding.background.setImageResource(R.drawable.ic_seat_large_picked)
            "SemiSelected" -> binding.background.setImageResource(R.drawable.ic_seat_semi_selected)
            else -> {
                binding.colorLayer.setVisible(true)
                binding.background.setImageResource(R.drawable.v2_ic_line_x_small_empty_seat)
                // Color.parseColor throws IllegalArgumentException if status.color is not a colour
                // string it understands.
                binding.colorLayer.setTintColor(Color.parseColor(status.color))
            }
        }

        AnimationHelper2.setViewsEnabled(!uiModel.disabledSsr, this)
        isEnabled = !uiModel.disabledSsr

        // Called last because the description depends on the status that was just applied.
        updateContentDescription()
    }

    fun applyExtraSpaceAndColor(uiModel: SeatUIModel) {
        val extraSpace = uiModel.seat.isRestrictedSellCode()
        binding.extraSpaceText.setVisible(extraSpace)

        with(binding.extraSpaceBackground) {
            // Uses the fare of the passenger whose id equals selectedPassengerId; with no match or
            // no colour the card keeps whatever background it had before.
            uiModel.passengersSeatFares?.find { it.passengerId == uiModel.selectedPassengerId }?.seatFare?.color?.let {
                setCardBackgroundColor(Color.parseColor(it))
            }
            setVisible(extraSpace)
        }

    }

    /**
     * A null model or status yields null, which is not in the set, so the seat counts as not
     * selectable.
     */
    fun isSelectable(): Boolean =
            uiModel?.status?.status in setOf("Selectable", "Empty", "Highlighted")

    fun updateContentDescription() {
        contentDescription =
                if (isSelectable()) context.getString(R.string.content_description_seat_empty)
                else context.getString(R.string.content_description_seat_occupied)
    }

    fun applySeatId() {
        // Either lookup failing returns early and the view keeps its current id.
        val sellCode = uiModel?.seat?.sellCode ?: return
        val viewId = sellCodeIds[sellCode] ?: return
        id = viewId
    }

    override fun onRestoreInstanceState(parcel: Parcelable) {
        // Assumes the state is the Bundle built by onSaveInstanceState, which also holds the
        // parent's state.
        val bundle = parcel as Bundle
        super.onRestoreInstanceState(BundleUtils.restoreSuperState(bundle))
        uiModel = bundle.getParcelable(KEY_UI_MODELS)
        // Re-renders so the restored model is visible again, not just stored.
        uiModel?.let { render(it) }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        val parcelable = super.onSaveInstanceState()
        // The parent's state is required to be non-null here and is nested in the bundle so
        // restore can unwrap it for super.
        BundleUtils.putSuperState(bundle, parcelable!!)
        bundle.putParcelable(KEY_UI_MODELS, uiModel)
        return bundle
    }

    companion object {
        const val KEY_UI_MODELS = "keyUIModels"


        /**
         * Sell codes absent from this map give no id, so applySeatId leaves the view id untouched.
         */
        private val sellCodeIds = mapOf(
                SeatSellCode.MD to R.id.seat_sellcode_MD,
                SeatSellCode.WN to R.id.seat_sellcode_WN,
                SeatSellCode.PR to R.id.seat_sellcode_PR,
                SeatSellCode.PRA to R.id.seat_sellcode_PRA,
                SeatSellCode.PRM to R.id.seat_sellcode_PRM,
                SeatSellCode.EX to R.id.seat_sellcode_EX,
                SeatSellCode.EXA to R.id.seat_sellcode_EXA,
                SeatSellCode.EXM to R.id.seat_sellcode_EXM,
                SeatSellCode.AS to R.id.seat_sellcode_AS,
                SeatSellCode.OC to R.id.seat_sellcode_OC,
                SeatSellCode.FR to R.id.seat_sellcode_FR,
                SeatSellCode.FRA to R.id.seat_sellcode_FRA,
                SeatSellCode.FRM to R.id.seat_sellcode_FRM,
                SeatSellCode.PR2 to R.id.seat_sellcode_PR2,
                SeatSellCode.SCA to R.id.seat_sellcode_SCA,
                SeatSellCode.SCM to R.id.seat_sellcode_SCM,
                SeatSellCode.OTHER to R.id.seat_sellcode_OTHER
        )
    }
}

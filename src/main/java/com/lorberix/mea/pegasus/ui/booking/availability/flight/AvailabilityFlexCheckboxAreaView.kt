/*
 * Shows one flight's flex option as a checkbox row and keeps the selection in that checkbox. The
 * child views are bound by ButterKnife once the layout is inflated. bindFlexData takes one of
 * three paths. Null data hides the whole row and unchecks it. Available flex shows the fare label
 * and the per-passenger text. Any other flex value unchecks the box, hides its button, shows a
 * dash for the fare and swaps the label for the not-available text.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import animation.getStringRes
import animation.setVisible
import app.util4.BooleanUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.model3.Flex

class AvailabilityFlexCheckboxAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.layout_availability_flex_item_checkbox_area_checkbox)
    lateinit var checkboxFlight: PGSCheckBox

    @BindView(R.id.layout_availability_flex_item_checkbox_area_text_view_fare)
    lateinit var textViewFare: PGSTextView

    @BindView(R.id.layout_availability_flex_item_checkbox_area_text_view_flex_not_available)
    lateinit var textViewFlexNotAvailable: PGSTextView

    @BindView(R.id.layout_availability_flex_item_checkbox_area_text_view_label)
    lateinit var textViewLabel: PGSTextView

    init {
        inflate(context, R.layout.layout_availability_flex_item_checkbox_area, this)
        // Must run after the inflate call, because the lateinit fields can only be found once the
        // layout exists.
        ButterKnife.bind(this)
    }

    fun setCheckboxLabel(data: Flex) {
        // Joins the port names with a spaced dash, so departure A and arrival B give "A - B".
        checkboxFlight.text = String.format("%1\$s - %2\$s", data.departurePortName, data.arrivalPortName)
    }

    fun bindFlexData(data: Flex?) {
        val transparentDrawable = ColorDrawable(Color.TRANSPARENT)

        data?.let {
            setCheckboxLabel(it)

            // Every value that isTrue rejects takes the unavailable branch.
            if (BooleanUtils.isTrue(data.flexAvailable)) {
                textViewFare.text = data.fare?.label
                textViewLabel.text = getStringRes(R.string.ssr_flex_perPassenger_label)
            } else {
                checkboxFlight.isChecked = false
                // The transparent drawable hides the box graphic while keeping the route label
                // visible.
                checkboxFlight.buttonDrawable = transparentDrawable
                textViewFare.text = "—"

                textViewLabel.setVisible(false)
                textViewFlexNotAvailable.setVisible(true)
            }
        } ?: run {
            // With no data the whole row is hidden and unchecked, so isFlightSelected reports
            // false.
            this.setVisible(false)
            checkboxFlight.isChecked = false
        }
    }

    fun isFlightSelected(): Boolean {
        return checkboxFlight.isChecked
    }

    fun setFlightSelected(isSelected: Boolean) {
        checkboxFlight.isChecked = isSelected
    }
}

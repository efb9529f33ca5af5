/*
 * Renders one card row for an equipment type, given that type's per-passenger entries. bind drives
 * everything: it works out whether any entry has a positive submitted amount. updateSummary uses
 * that flag to show or hide the per-passenger summary, and updateSelection uses it to switch
 * between the checkmark and plus icons and the background. The icon, name and price all come from
 * the list's first entry.
 */
package brirelia

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.renbefen.pegasus.R
import app.ui.binding.BrireLiaSelectionRowBinding
import animation.setVisible
import animation.getStringRes
import animation.formatOrFreeLabel
import animation.setTintFromResource

class BrireLiaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(
    ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light),
    attrs,
    defStyleAttr
) {

    private val binding = BrireLiaSelectionRowBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        equipmentListForAllPassengers: List<PGSBrireLia>,
        onItemClicked: (PGSBrireLia) -> Unit
    ) {
        // An empty list leaves the view unchanged, including any click listener set by an earlier
        // bind.
        if (equipmentListForAllPassengers.isEmpty()) return
        val representativeEquipment = equipmentListForAllPassengers.first()
        val hasAnySelectedEquipment = equipmentListForAllPassengers.any { it.submittedAmount > 0 }

        // Total in-package count across passengers; for example, entries with 1 and 2 show the
        // in-package label with 3.
        val packageEquipmentAmount =
            equipmentListForAllPassengers.sumOf { equipment -> equipment.inPackageAmount }
        updateSummary(equipmentListForAllPassengers, hasAnySelectedEquipment)
        updateSelection(hasAnySelectedEquipment)

        with(binding) {
            icon.setImageResource(asBrireLiaType(representativeEquipment.code).iconRes)
            equipmentName.text = representativeEquipment.getName()
            equipmentPrice.text = representativeEquipment.price.formatOrFreeLabel()
            inPackageText.setVisible(packageEquipmentAmount > 0)
            if (packageEquipmentAmount > 0) {
                inPackageText.text = getStringRes(R.string.ssr_equipment_detailsComponent_inPackage_label, packageEquipmentAmount)
            }
        }
        // A click anywhere on the card reports the first entry, not a specific passenger's entry.
        setOnClickListener { onItemClicked(representativeEquipment) }
    }

    private fun updateSummary(
        equipmentList: List<PGSBrireLia>,
        hasAnySelectedEquipment: Boolean
    ) = with(binding) {
        // Only entries with a positive submitted amount are listed, one "name - xN" line each.
        amountDetails.text = equipmentList.filter { it.submittedAmount > 0 }.buildSummary()
        amountDetails.setVisible(hasAnySelectedEquipment)
    }

    private fun updateSelection(isSelected: Boolean) = with(binding) {
        if (isSelected) {
            addIcon.setImageResource(R.drawable.v2_ic_line_small_checkmark)
            addIcon.setTintFromResource(R.color.success)
            rootView.background = k.a_2.b(context, R.drawable.rounded_rect_4dp_grey100)
        } else {
            addIcon.setImageResource(R.drawable.v2_ic_line_x_small_plus)
            addIcon.setTintFromResource(R.color.grey600)
            rootView.background = null
        }
    }
}

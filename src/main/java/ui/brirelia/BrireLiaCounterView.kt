/*
 * Shows a per-passenger counter for one BrireLia item, with increment and decrement buttons and an
 * amount label. bind loads the item and its submitted amount, and wires both buttons. Each click
 * moves the local quantity, writes it back to the shared BrireLiaManager as a copy with
 * selectedAmount set, and refreshes the controls. Availability is read from the manager's
 * remaining count for the item's segment and code. The listener is told when equipment is
 * unavailable.
 */
package ui.brirelia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaManager
import com.renbefen.pegasus.R
import animation.getStringRes
import app.ui.binding.BrireLiaPassengerSelectionItemBinding
import app.util4.orZero
import nb0.Tooltip
import brirelia.PGSBrireLia as BrireLia

class BrireLiaCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the parent attaches the item layout directly to this LinearLayout.
     */
    private val binding: BrireLiaPassengerSelectionItemBinding = BrireLiaPassengerSelectionItemBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var equipment: BrireLia? = null
    /**
     * Local count shown in amountText; it never goes below inPackageAmount through decrement.
     */
    private var quantity = 0

    /**
     * Must be called before the buttons work. The quantity starts from submittedAmount, not
     * selectedAmount. The new click listeners replace any set by an earlier bind. Increment is
     * attached to the container, not the button itself.
     */
    fun bind(uiModel: BrireLia, callback: BrireLiaCounterListener) {
        this.equipment = uiModel
        this.quantity = uiModel.submittedAmount
        updateControls()
        binding.passengerNameText.text = uiModel.passenger?.name

        binding.apply {
            incrementButtonContainer.setOnClickListener { increment(callback) }
            decrementButton.setOnClickListener { decrement(callback) }
        }
    }


    /**
     * Floor for decrement, covering units already included in the package; orZero supplies the
     * fallback when no equipment is bound.
     */
    private val inPackageAmount get() = equipment?.inPackageAmount.orZero()

    /**
     * Looked up on every access and may be null, so each caller null-checks it.
     */
    private val brireLiaManager get() = BrireLiaManager.getInstance()

    fun showLimitExceededTooltip() {
        val tooltipBuilder = TooltipHelper.Builder(binding.incrementButtonContainer).apply {
            setText(getStringRes(R.string.ssr_equipment_limitExceed_text))
            setStyle(R.style.PGSTooltip_Gray)
            setGravity(Tooltip.TooltipPosition.TOP)
            setShowArrow(true)
        }
        tooltipBuilder.build().show()
    }

    /**
     * True only when a manager and equipment both exist and the manager reports more than zero
     * remaining for this segment and code. A null segmentId is queried as an empty string.
     */
    val isEquipmentSelected: Boolean
        get() {
            return brireLiaManager?.let { manager ->
                equipment?.let { totalEquipment ->
                    manager.getRemainingCount(
                        totalEquipment.segmentId ?: "",
                        totalEquipment.code
                    ) > 0
                }
            } ?: false
        }

    /**
     * Example: with inPackageAmount 1 and quantity 3, the quantity becomes 2 and is persisted. At
     * quantity 1 the method returns without persisting or notifying.
     */
    fun decrement(callback: BrireLiaCounterListener) {
        if (quantity == inPackageAmount)
            return
        // Availability is sampled before the change, so the callback fires when nothing remained
        // before this decrement.
        val shouldShowTooltip = isEquipmentSelected
        quantity -= 1
        persistQuantity()
        updateControls()

        if (!shouldShowTooltip) callback.onEquipmentUnavailable()
    }

    /**
     * When nothing remains, the tooltip is shown and the quantity is left unchanged.
     */
    fun increment(callback: BrireLiaCounterListener) {
        if (isEquipmentSelected.not()) {
            showLimitExceededTooltip()
            return
        }
        quantity += 1
        persistQuantity()
        updateControls()

        // Checked again after persisting, so the listener hears about the manager's state after
        // the replacement.
        if (isEquipmentSelected.not()) callback.onEquipmentUnavailable()
    }

    fun updateControls() {
        binding.apply {
            amountText.text = quantity.toString()
            incrementButton.isEnabled = isEquipmentSelected
            // Decrement is enabled only above the package floor. For example, with inPackageAmount
            // 2 and quantity 2 it is disabled.
            decrementButton.isEnabled = quantity > inPackageAmount
        }
    }

    /**
     * Does nothing if no equipment or manager is present.
     */
    fun persistQuantity() {
        equipment?.let { totalEquipment ->
            brireLiaManager?.replaceEquipment(
                totalEquipment.copy(selectedAmount = quantity)
            )
        }
    }
}

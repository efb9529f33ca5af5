/*
 * Binds one passenger's meal row and edits its pending selection in place as the user taps.
 * bindUiModel must run first: it stores the model, seeds the pending status and amount, picks a
 * toggle for free meals or a counter for paid ones, and registers a copy with RenvaNexStore. The
 * tap handlers then change notSubmittedAmount and notSubmittedStatus, tell the listener, and
 * refresh the count, the button states and the meal label. They ask RenvaNexStore about slot
 * limits and summary text along the way. Rows that are not enabled only show the meal name with a
 * bought-before note.
 */
package renvanex

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageSwitcher
import android.widget.LinearLayout
import android.widget.TextView
import animation.setVisible
import app.analytics6.AnalyticsTracker
import app.analytics6.ServiceType
import app.cards.BindingViewHolder
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.ui.binding.ListItemRenvaNexBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import renvanex.RenvaNexStatus.CURRENT_SELECTED
import renvanex.RenvaNexStatus.NOT_SELECTED
import renvanex.RenvaNexStatus.OTHER_SELECTED
import nb0.Tooltip

class RenvaNexViewHolder(
    parent: ViewGroup,
    private val listener: RenvaNexListener
) : BindingViewHolder<ListItemRenvaNexBinding>(parent, ListItemRenvaNexBinding::inflate) {

    /**
     * Set only by bindUiModel. Every handler and updater below reads it, so any call made before
     * binding throws UninitializedPropertyAccessException.
     */
    internal lateinit var uiModel: RenvaNexItemUIModel

    private val mealTextView: PGSTextView
        get() = binding.mealText
    private val passengerTextView: PGSTextView
        get() = binding.passengerText
    internal val amountContainer: LinearLayout
        get() = binding.amountContainer
    internal val incButton: ImageButton
        get() = binding.incrementButton
    internal val decButton: ImageButton
        get() = binding.decrementButton
    internal val statusSwitcher: ImageSwitcher
        get() = binding.statusSwitcher
    internal val amountTextView: TextView
        get() = binding.amountText
    internal val incContainer: FrameLayout
        get() = binding.incrementContainer

    internal fun bindUiModel(uiModel: RenvaNexItemUIModel) {
        this.uiModel = uiModel
        // When updateForAllPressed is false, the pending fields restart from the committed status
        // and amount. When it is true, pending values already set by the for-all action are kept.
        if (!this.uiModel.updateForAllPressed) {
            this.uiModel.notSubmittedStatus = this.uiModel.status
            this.uiModel.notSubmittedAmount = this.uiModel.currentAmount
        }

        passengerTextView.text = this.uiModel.passenger.name

        // The passenger name is bold while the pending status is anything other than NOT_SELECTED,
        // and regular otherwise.
        val passengerTextViewStyle = if (this.uiModel.notSubmittedStatus == RenvaNexStatus.NOT_SELECTED) {
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase
        } else {
            R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
        }
        passengerTextView.setCustomTextAppearance(passengerTextViewStyle)

        if (this.uiModel.enable) {
            updateMealLabel()
            val isIncluded = this.uiModel.catering.isFreeMeal
            statusSwitcher.setVisible(isIncluded)
            amountContainer.setVisible(!isIncluded)
            // Free meals get the on/off switcher and hide the counter. Paid meals hide the
            // switcher and use the plus and minus buttons.
            if (isIncluded) {
                bindStatusSwitcher()
            } else {
                setupButtons()
                updateCount()
            }
        } else {
            // Disabled rows skip all controls and only show the name of the meal already held.
            showMealName(LocalizedStrings.getLocalizedText(this.uiModel.meal))
        }
        // After this copy, later edits from the handlers go to the new instance that is passed to
        // the store, and the caller's object stays untouched.
        this.uiModel = this.uiModel.copy()
        RenvaNexStore.replaceMealItem(this.uiModel)
    }

    internal fun showMealName(name: String) {
        // Both texts are greyed and the switcher is hidden. The meal text joins the name and the
        // bought-before message through the two-string formatter.
        passengerTextView.setTextColor(ResourceUtils.getColor(R.color.grey800))
        mealTextView.setTextColor(ResourceUtils.getColor(R.color.grey800))
        mealTextView.text = String.format(
            ResourceUtils.getString(R.string.two_string_formatter), name, LocalizedStrings.getString(
                R.string.ssr_boughtBefore_message
            )
        )
        statusSwitcher.setVisible(false)
    }

    internal fun showLimitExceededTooltip() {
        TooltipHelper.Builder(incContainer)
            .setText(LocalizedStrings.getString(R.string.ssr_meal_limitExceed_text))
            .setStyle(R.style.PGSTooltip_Gray)
            .setGravity(Tooltip.TooltipPosition.TOP)
            .setShowArrow(true)
            .build()
            .show()
    }

    internal fun bindStatusSwitcher() {
        // Takes the first free meal the store returns for this segment and passenger. If its
        // catering code differs from this row's, the row shows OTHER_SELECTED, unless a for-all
        // update is in effect.
        val selectedFreeMeal = RenvaNexStore.getFreeMealsWithoutCharge(
            uiModel.segmentId,
            uiModel.passenger.passengerId
        ).firstOrNull()
        val hasSelectedDifferentFreeMeal =
            selectedFreeMeal != null && selectedFreeMeal.catering.code != uiModel.catering.code
        if (hasSelectedDifferentFreeMeal && !uiModel.updateForAllPressed) {
            uiModel.notSubmittedStatus = OTHER_SELECTED
        }
        statusSwitcher.setImageResource(uiModel.notSubmittedStatus.imageResId)
        // onStatusClick runs before onItemSelected, so the listener receives the model with its
        // status and amount already changed.
        statusSwitcher.setOnClickListener {
            onStatusClick()
            listener.onItemSelected(uiModel)
        }
    }

    internal fun setupButtons() {
        decButton.setOnClickListener { decrement() }
        // The click handler sits on the container around the increment button, and the tooltip is
        // anchored to that same container.
        incContainer.setOnClickListener { increment() }
        updateButtonStates()
    }

    internal fun decrement() {
        // At zero nothing happens, not even tracking. Going from 1 to 0 also resets the status to
        // NOT_SELECTED, and updateButtonStates then disables the minus button.
        if (uiModel.notSubmittedAmount > 0) {
            uiModel.notSubmittedAmount--
            if (uiModel.notSubmittedAmount == 0) {
                uiModel.notSubmittedStatus = NOT_SELECTED
            }
            listener.onItemDeselected(uiModel)
            updateCount()
            updateButtonStates()
            updateMealLabel()
            AnalyticsTracker.trackSsrSelection(ServiceType.MEAL, true)
        }
    }

    internal fun increment() {
        val passengerKey = uiModel.passenger.passengerId
        val isIncluded = uiModel.catering.isFreeMeal
        // Free meals bypass the slot check. For example, toggling an unselected free meal moves
        // the amount from 0 to 1 and the status to CURRENT_SELECTED. A paid meal is refused with
        // the tooltip unless hasRemainingSlot returns true.
        if (RenvaNexStore.hasRemainingSlot(uiModel) || isIncluded) {
            uiModel.notSubmittedAmount++
            uiModel.notSubmittedStatus = CURRENT_SELECTED
            listener.onItemDeselected(uiModel)
            updateCount()
            updateButtonStates()
            updateMealLabel()
        } else {
            showLimitExceededTooltip()
        }
    }

    internal fun updateCount() {
        amountTextView.text = uiModel.notSubmittedAmount.toString()
    }

    internal fun updateButtonStates() {
        // The minus button is enabled whenever the pending amount is not zero. The plus button
        // follows hasRemainingSlot on each refresh.
        decButton.isEnabled = uiModel.notSubmittedAmount != 0
        incButton.isEnabled = RenvaNexStore.hasRemainingSlot(uiModel)
    }

    internal fun onStatusClick() {
        when (uiModel.notSubmittedStatus) {
            // Both unselected and other-selected rows switch on through increment, which always
            // succeeds for free meals. The image is reset afterwards so it shows the new status.
            NOT_SELECTED, OTHER_SELECTED -> {
                increment()
                passengerTextView.setCustomTextAppearance(R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
                statusSwitcher.setImageResource(uiModel.notSubmittedStatus.imageResId)
            }
            CURRENT_SELECTED -> {
                decrement()
                passengerTextView.setCustomTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
                statusSwitcher.setImageResource(uiModel.notSubmittedStatus.imageResId)
            }
            // The "for all passengers" states never reach a passenger row.
            else -> Unit
        }
    }

    internal fun updateMealLabel() {
        val isIncluded = uiModel.catering.isFreeMeal
        // A free meal's title appears only while its pending amount is above zero. Paid meals show
        // the store's summary for the segment and passenger, or an empty text when that summary is
        // null.
        mealTextView.text = if (isIncluded) {
            if (uiModel.notSubmittedAmount > 0) {
                LocalizedStrings.getLocalizedText(uiModel.catering.title)
            } else {
                ""
            }
        } else {
            RenvaNexStore.buildSummaryText(
                uiModel.segmentId,
                uiModel.passenger.passengerId
            ) ?: ""
        }
    }
}

/*
 * Shows the empty-result row of the availability list in one of three states. These are a filter
 * message with a clear-filters button, a service error with a retry button, or a no-flight message
 * that may offer a jump to the next flight's date. bind first resets the shared views, then picks
 * a state, with filterActivated taking priority over serviceFail.
 */
package availability3

import android.view.ViewGroup
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.BindingViewHolder
import app.localization.LocalizedStrings
import app.ui.binding.ListItemAvailabilityNoFlightBinding
import app.util4.orFalse
import com.renbefen.pegasus.R
import java.time.LocalDateTime

class NoFlightViewHolder(
    parent: ViewGroup,
    private val onClearFiltersClicked: () -> Unit,
    private val onGoNextFlightClicked: (goToDate: LocalDateTime) -> Unit,
    private val onRetryClicked: () -> Unit,
) : BindingViewHolder<ListItemAvailabilityNoFlightBinding>(
    parent, ListItemAvailabilityNoFlightBinding::inflate
) {
    fun bind(uiModel: AvailabilityNoFlightUIModel?) {
        // Clearing the listeners and hiding nextFlightText first stops a recycled holder from
        // keeping the previous item's actions; retry visibility is set here from serviceFail for
        // every branch.
        with(binding) {
            with(retryButton) {
                setVisible(uiModel?.serviceFail.orFalse())
                setOnClickListener(null)
            }

            with(actionButton) {
                setOnClickListener(null)
            }
            nextFlightText.setVisible(false)

            // A null model makes both flags false, so it falls through to showNoFlightContent.
            when {
                uiModel?.filterActivated.orFalse() -> showFilterMessage(binding)
                uiModel?.serviceFail.orFalse() -> showErrorState(binding, uiModel)
                else -> showNoFlightContent(binding, uiModel)
            }
        }
    }

    private fun showFilterMessage(binding: ListItemAvailabilityNoFlightBinding) {
        binding.messageText.text = LocalizedStrings.getString(R.string.flightDetails_noFlightAvailableFilter_informationText)
        with(binding.actionButton) {
            text = LocalizedStrings.getString(R.string.flightDetails_clearSelectedFilter_button)
            setOnClickListener { onClearFiltersClicked() }
            setVisible(true)
        }
    }

    private fun showErrorState(binding: ListItemAvailabilityNoFlightBinding, uiModel: AvailabilityNoFlightUIModel?) {
        binding.messageText.setTextKeepBounds(
            if (uiModel?.serviceTimeout.orFalse()) {
                uiModel?.serviceTimeoutMessage
            } else {
                uiModel?.serviceFailMessage
            }
        )
        binding.actionButton.setVisible(false)
        with(binding.retryButton) {
            text = LocalizedStrings.getString(R.string.flightDetails_error_retry_button)
            setOnClickListener { onRetryClicked() }
        }
    }

    private fun showNoFlightContent(
        binding: ListItemAvailabilityNoFlightBinding, uiModel: AvailabilityNoFlightUIModel?
    ) = with(binding) {
        messageText.setTextKeepBounds(uiModel?.noFlightMessage)
        // The next-flight text and button appear only when nextFlightMessage is neither null nor
        // empty; otherwise both are hidden.
        if (!uiModel?.nextFlightMessage.isNullOrEmpty()) {
            nextFlightText.setVisible(true)
            nextFlightText.setTextKeepBounds(uiModel?.nextFlightMessage)
            actionButton.setVisible(true)
            actionButton.text = LocalizedStrings.getString(R.string.flightDetails_nextFlight_button)
            // Without nextFlightDateTime the button is still shown but keeps the null listener set
            // in bind.
            uiModel?.nextFlightDateTime?.let { nextFlightDateTime ->
                actionButton.setOnClickListener {
                    onGoNextFlightClicked(nextFlightDateTime)
                }
            }
        } else {
            actionButton.setVisible(false)
            nextFlightText.setVisible(false)
        }
    }
}

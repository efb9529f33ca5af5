/*
 * Shows one row per passenger type with its count and plus and minus buttons, and reports
 * requested counts to a single listener without changing its own list. A tap reports the bound
 * amount plus or minus one. A long press starts a coroutine that steps a local count every 200 ms
 * and updates only the text on screen. It reports the final count once, after the button is
 * released or a range bound is reached. Rows are matched across list updates by passenger type, so
 * counts and button states refresh only when the caller submits a new list.
 */
package passenger.selection

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter
import app.extensions.setTextOrHide
import app.localization.LocalizedStrings
import app.ui.binding.PassengerSelectionItemBinding
import com.dynatrace.android.callback.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PassengerSelectionAdapter : DiffListAdapter<PassengerSelectionItem, PassengerSelectionAdapter.PassengerViewHolder>(PassengerDiffCallback()) {
    /**
     * Stays null until setListener is called; before that, presses change only the shown text and
     * report nothing.
     */
    private var listener: PassengerSelectionListener? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        return PassengerViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setListener(listener: PassengerSelectionListener) {
        this.listener = listener
    }

    class PassengerDiffCallback : DiffUtil.ItemCallback<PassengerSelectionItem>() {
        override fun areItemsTheSame(oldItem: PassengerSelectionItem, newItem: PassengerSelectionItem): Boolean {
            // Identity is the passenger type alone, so a changed amount is treated as the same row
            // with new contents and is rebound in place rather than removed and inserted.
            return oldItem.passengerType == newItem.passengerType
        }

        override fun areContentsTheSame(oldItem: PassengerSelectionItem, newItem: PassengerSelectionItem): Boolean {
            // Data class equality compares both the type and the amount.
            return oldItem == newItem
        }
    }

    inner class PassengerViewHolder(parent: ViewGroup)
        : BindingViewHolder<PassengerSelectionItemBinding>(parent, PassengerSelectionItemBinding::inflate) {

        /**
         * Working copy of the amount that the long-press loop steps. Each bind resets it, so a
         * rebind during a repeat makes the loop continue from the new amount.
         */
        private var count: Int = 0

        fun bind(model: PassengerSelectionItem) {
            count = model.amount

            val passengerAmounts = model.passengerType.amountRange

            binding.passengerLabelTextView.text = LocalizedStrings.getString(model.passengerType.titleResId)
            binding.ageIntervalTextView.setTextOrHide(model.passengerType.ageIntervalResId?.let { LocalizedStrings.getString(it) })
            binding.amountTextView.text = model.amount.toString()

            binding.increaseButton.setOnClickListener { view ->
                Callback.onClick_enter(view)
                try {
                    // Uses the bound amount, not count, and does no range check. Only the enabled
                    // states set at the end of bind keep taps inside the range.
                    listener?.onPassengerCountChanged(model.passengerType, model.amount + 1)
                } finally {
                    // Inside finally, so the exit call runs even if the listener throws.
                    Callback.onClick_exit()
                }
            }

            // Returning true consumes the long press, so no click fires when the finger lifts.
            binding.increaseButton.setOnLongClickListener { view ->
                startRepeat(view, model, true)
                true
            }

            binding.decreaseButton.setOnClickListener { view ->
                Callback.onClick_enter(view)
                try {
                    listener?.onPassengerCountChanged(model.passengerType, model.amount - 1)
                } finally {
                    Callback.onClick_exit()
                }
            }

            binding.decreaseButton.setOnLongClickListener { view ->
                startRepeat(view, model, false)
                true
            }
            // For example, with a range of 0..9 and an amount of 0, decrease is disabled and
            // increase is enabled. At 9 the states are reversed.
            binding.decreaseButton.isEnabled = model.amount > passengerAmounts.first
            binding.increaseButton.isEnabled = model.amount < passengerAmounts.last
        }

        fun computeAdjustment(model: PassengerSelectionItem, isIncrease: Boolean): Int {
            // Soldiers always step by 1. Other types step by 1 up to 20 and by 10 above it.
            // Increasing: 19 becomes 20, then 20 becomes 30. Decreasing: 30 becomes 20, then 20
            // becomes 19. The strict and non-strict comparisons put the switch at 20 in both
            // directions. The step reads count, not model.amount.
            val absoluteAdjustment = if (model.passengerType == PassengerType.SOLDIER || (isIncrease && count < 20) || (!isIncrease && count <= 20)) {
                1
            } else {
                10
            }
            return if (isIncrease) {
                absoluteAdjustment
            } else {
                -absoluteAdjustment
            }
        }

        // Repeats the adjustment every 200 ms while the button stays pressed, then reports the final count.
        fun startRepeat(view: View, model: PassengerSelectionItem, increase: Boolean) {
            val range = model.passengerType.amountRange

            // Each long press gets its own parentless scope on the main thread, so the view and
            // binding are touched only on that thread. The loop ends only through its own break.
            val scope = CoroutineScope(Dispatchers.Main)

            scope.launch {
                ensureActive()
                // The first step waits 200 ms after the long press fires.
                delay(200L)

                while (true) {
                    // Clamped to the range. With a range of 0..9, increasing from 8 gives 9, and
                    // the bound check below then stops the loop.
                    count = (count + computeAdjustment(model, increase)).coerceIn(range)
                    binding.amountTextView.text = count.toString()

                    // Keeps repeating only while the button is pressed and count is strictly
                    // inside the range. Reaching a bound ends the loop even if the button is still
                    // held.
                    if (view.isPressed && count > range.first && count < range.last) {
                        ensureActive()
                        delay(200L)
                        continue
                    } else {
                        // The listener gets one call per long press, with the final count, not one
                        // call per step.
                        listener?.onPassengerCountChanged(model.passengerType, count)
                        break
                    }
                }
            }
        }
    }
}

/*
 * Shows the freeze price message in a list row and passes taps on it to an optional callback,
 * using a shared inflater object as the header view holder does.
 */
package availability3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.localization.LocalizedStrings
import app.ui.binding.AvailabilityFreezePriceItemBinding
import com.renbefen.pegasus.R

class FreezePriceViewHolder(parent: ViewGroup, private val onClicked: (() -> Unit)?) :
    BindingViewHolder<AvailabilityFreezePriceItemBinding>(parent, FreezePriceInflater.instance) {

    fun bindUiModel(uiModel: FreezePriceUIModel?) {
        // Falls back to the default freeze information string when the model or its messageResId
        // is null.
        binding.messageTextView.text =
            LocalizedStrings.getString(uiModel?.messageResId ?: R.string.flightDetails_freezeInformationRedesign_label)
        // Each bind replaces the previous listener, and when onClicked is null, taps do nothing.
        binding.messageTextView.setOnClickListener { onClicked?.invoke() }
    }

    class FreezePriceInflater :
        (LayoutInflater, ViewGroup, Boolean) -> AvailabilityFreezePriceItemBinding {

        companion object {
            val instance = FreezePriceInflater()
        }

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            AvailabilityFreezePriceItemBinding.inflate(inflater, parent, attachToParent)
    }
}

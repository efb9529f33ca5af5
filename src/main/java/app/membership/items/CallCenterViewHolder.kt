/*
 * Shows the call-center row of the membership list, with the phone number inside a styled label,
 * and reports taps on that text. bind stores the item's number in a field and sets the text and
 * the click handler. The inflater object is handed to the base class as the function that creates
 * the row's binding.
 */
package app.membership.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.renbefen.pegasus.R
import app.dashboard.model.DashboardItem
import app.dashboard.model.ProfileListener
import app.ui.binding.ListItemProfileCallCenterBinding
import app.flow2.TextSpans
import app.localization.getString
import app.cards.BindingViewHolder

class CallCenterViewHolder(
    parent: ViewGroup,
    private val listener: ProfileListener,
) : BindingViewHolder<ListItemProfileCallCenterBinding>(
    parent,
    CallCenterInflater,
) {

    object CallCenterInflater : (LayoutInflater, ViewGroup?, Boolean) ->
    ListItemProfileCallCenterBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ListItemProfileCallCenterBinding =
            ListItemProfileCallCenterBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Holds the number from the most recent bind. The click handler reads it at tap time, so a
     * recycled row reports the current item's number.
     */
    private var phoneNumber: String? = null

    fun bind(item: DashboardItem.CallCenterModel) {
        phoneNumber = item.phoneNumber

        val context: Context = binding.callCenterText.context
        // The whole label, with the phone number filled in, gets the regular grey style. The
        // separate number-label string is paired with the bold grey style for styleSubstrings.
        binding.callCenterText.text =
            TextSpans.styleSubstrings(
                context,
                getString(
                    R.string.pegasusPlus_membership_callCenter_label, item.phoneNumber
                ),
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                Pair(
                    getString(R.string.pegasusPlus_membership_callCenterNumber_label),
                    R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
            )
        binding.callCenterText.setOnClickListener {
            // A null number is passed on as an empty string, never as null.
            listener.onPhoneNumberClicked(phoneNumber.orEmpty())
        }
    }
}

/*
 * Shows the profile header row with the member's name and a formatted membership start date. A tap
 * on the detail area asks the listener to edit the profile.
 */
package app.membership.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.dashboard.model.DashboardItem
import app.dashboard.model.ProfileListener
import app.localization.getString
import app.ui.binding.ListItemProfileBinding
import com.renbefen.pegasus.R

class ProfileViewHolder(
    parent: ViewGroup,
    private val listener: ProfileListener,
) : BindingViewHolder<ListItemProfileBinding>(
    parent,
    ProfileInflater,
) {

    object ProfileInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListItemProfileBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ListItemProfileBinding {
            return ListItemProfileBinding.inflate(inflater, parent, attachToParent)
        }
    }

    /**
     * The start date is passed as a format argument into the localized label, not shown on its
     * own. The click handler is set again on every bind.
     */
    fun bind(item: DashboardItem.ProfileModel) {
        binding.nameText.text = item.name
        binding.startDateText.text =
            getString(R.string.pegasusPlus_membership_menu_membershipStartDate_label, item.startDate)
        binding.detailLayout.setOnClickListener {
            listener.onEditProfile()
        }
    }
}

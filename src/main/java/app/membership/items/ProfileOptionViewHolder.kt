package app.membership.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.dashboard.model.DashboardItem
import app.dashboard.model.ProfileListener
import app.dashboard.model.ProfileMenuItemType
import app.localization.LocalizedStrings
import app.ui.binding.ProfileSimpleRowBinding

/**
 * One option row of the profile dashboard (young member, point transfer, invitation, partner
 * points, games, history, settings): the item's title; a tap reports the row's type.
 */
class ProfileOptionViewHolder(
    parent: ViewGroup,
    private val listener: ProfileListener,
    private val itemType: ProfileMenuItemType,
) : BindingViewHolder<ProfileSimpleRowBinding>(
    parent,
    ProfileOptionInflater,
) {

    object ProfileOptionInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProfileSimpleRowBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ProfileSimpleRowBinding =
            ProfileSimpleRowBinding.inflate(inflater, parent, attachToParent)
    }

    fun bind(item: DashboardItem.TitledItem) {
        binding.title.text = LocalizedStrings.getString(item.titleRes)
        binding.root.setOnClickListener {
            listener.onItemClicked(itemType)
        }
    }
}

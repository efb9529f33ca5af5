/*
 * Shows the add-points row, whose button reports a menu selection to the profile listener. There
 * is no other state or data.
 */
package app.membership.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dashboard.model.DashboardItem
import app.dashboard.model.ProfileListener
import app.dashboard.model.ProfileMenuItemType
import app.ui.binding.ProfilePointAddItemBinding
import app.cards.BindingViewHolder

class PointAddViewHolder(
    parent: ViewGroup,
    private val listener: ProfileListener,
) : BindingViewHolder<ProfilePointAddItemBinding>(
    parent,
    PointAddInflater,
) {

    object PointAddInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProfilePointAddItemBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ProfilePointAddItemBinding =
            ProfilePointAddItemBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * The item's contents are not read. A tap always reports ProfileMenuItemType.POINT_ADD through
     * the generic onItemClicked callback.
     */
    fun bind(item: DashboardItem.PointAddModel) {
        binding.addButton.setOnClickListener {
            listener.onItemClicked(ProfileMenuItemType.POINT_ADD)
        }
    }
}

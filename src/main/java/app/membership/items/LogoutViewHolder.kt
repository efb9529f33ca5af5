package app.membership.items

import android.view.LayoutInflater
import android.view.ViewGroup
import dashboard.DashboardItem
import app.dashboard.model.ProfileListener
import databinding.ListItemProfileLogoutBinding
import app.cards.BindingViewHolder

/**
 * Row whose only behaviour is a click handler on the title. The bound item's contents are not
 * read.
 */
class LogoutViewHolder(
    parent: ViewGroup,
    private val listener: ProfileListener,
) : BindingViewHolder<ListItemProfileLogoutBinding>(
    parent,
    LogoutInflater,
) {

    object LogoutInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListItemProfileLogoutBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ListItemProfileLogoutBinding =
            ListItemProfileLogoutBinding.inflate(inflater, parent, attachToParent)
    }

    fun bind(item: DashboardItem.LogoutItem) {
        // The handler is replaced on every bind, so a recycled holder keeps just one.
        binding.titleTextView.setOnClickListener {
            listener.onSettingsClicked()
        }
    }
}

/*
 * Shows the logout row and forwards a tap on its title to the profile listener. There is no other
 * state or data.
 */
package app.membership.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dashboard.model.DashboardItem
import app.dashboard.model.ProfileListener
import app.ui.binding.ProfileLogoutItemBinding
import app.cards.BindingViewHolder

class LogoutViewHolder(
    parent: ViewGroup,
    private val listener: ProfileListener,
) : BindingViewHolder<ProfileLogoutItemBinding>(
    parent,
    LogoutInflater,
) {

    object LogoutInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProfileLogoutItemBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ProfileLogoutItemBinding =
            ProfileLogoutItemBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * The item carries nothing this row uses. Binding only attaches the click handler, so the same
     * handler is set again on every rebind.
     */
    fun bind(item: DashboardItem.LogoutModel) {
        binding.titleTextView.setOnClickListener {
            listener.onLogoutClicked()
        }
    }
}

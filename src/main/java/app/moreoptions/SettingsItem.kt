package app.moreoptions

import androidx.annotation.DrawableRes

/**
 * One row of the more-options lists (more menu, settings, contact us): its texts, its icon, an
 * optional badge and trailing icon, and what a tap on it does.
 */
data class SettingsItem(
    val title: String,
    val subtitle: String? = null,
    val icon: MoreOptionsIcon? = null,
    val badge: String? = null,
    @DrawableRes val rightIcon: Int? = null,
    val action: (() -> Unit)? = null,
)

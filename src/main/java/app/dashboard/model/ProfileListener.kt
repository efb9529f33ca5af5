/*
 * Callbacks that ProfileAdapter hands to every view holder it creates, one per user action.
 */
package app.dashboard.model

interface ProfileListener {
    fun onItemClicked(itemType: ProfileMenuItemType)
    fun onEditProfile()
    fun onLogoutClicked()
    fun onSettingsClicked()
    fun onPhoneNumberClicked(phoneNumber: String)
    fun onPointsClicked()
}

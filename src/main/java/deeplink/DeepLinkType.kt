package deeplink

import androidx.annotation.StringRes
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

/**
 * The links DeepLinkNavigatorActivity resolves itself, with a request where one is needed; title is
 * what its toolbar shows meanwhile.
 */
enum class DeepLinkType(@StringRes private val titleResId: Int) {
    BOARDING_PASS(R.string.checkin_boardingPass_navigationBar_title),
    CHECKIN(R.string.checkin_title),
    PASSWORD_SET(R.string.pegasusPlus_membership_passwordSet_title),
    NOTIFICATION_SETTINGS(R.string.general_settings_title);

    val title: String
        get() = LocalizedStrings.getString(titleResId)
}

package app.flexiblesearch.warning

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize

/**
 * The warnings the flexible search shows on its warning screen before it goes on. Each carries
 * its title and message, the background of the continue button and that of the cancel button (no
 * cancel button when null). The currency restriction and the missing flight build their message
 * in FlightWarningPresenter instead of plainMessage.
 */
@Parcelize
enum class FlexibleSearchSelectionWarning(
    @StringRes private val titleRes: Int,
    @StringRes private val plainMessageRes: Int?,
    @StringRes private val messageRes: Int?,
    @DrawableRes val iconResource: Int,
    @DrawableRes val icon: Int?,
) : Parcelable {
    CURRENCY_RESTRICTION(
        R.string.flexibleSearch_general_currencyRestrictionInfo_title,
        null,
        null,
        R.drawable.flexible_search_warning_button_primary,
        null,
    ),
    INTERVAL_EXCESS(
        R.string.flexibleSearch_monthlyView_intervalExcessWarning_title,
        R.string.flexibleSearch_monthlyView_intervalExcessWarning_text,
        null,
        R.drawable.flexible_search_warning_button_primary,
        R.drawable.flexible_search_warning_button_secondary,
    ),
    NO_FLIGHT_DATE(
        R.string.flexibleSearch_dailyView_noFlightWarning_title,
        R.string.flexibleSearch_general_selectReturnDate_text,
        null,
        R.drawable.flexible_search_warning_button_primary,
        null,
    ),
    BOL_POINT_SELECTED(
        R.string.flexibleSearch_general_bolPointSelectedWarning_title,
        R.string.flexibleSearch_general_bolPointSelectedWarning_text,
        null,
        R.drawable.flexible_search_warning_button_primary,
        R.drawable.flexible_search_warning_button_secondary,
    );

    val title: String? get() = LocalizedStrings.getString(titleRes)

    val plainMessage: String? get() = plainMessageRes?.let { LocalizedStrings.getString(it) }

    /**
     * The secondary text under the message; none of the warnings has one yet.
     */
    val message: String? get() = messageRes?.let { LocalizedStrings.getString(it) }
}

/*
 * Holds display data for an HES area, with the title defaulting to a localized string.
 */
package hes.ui

import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

data class HesAreaUIModel(
        val title: String? = LocalizedStrings.getString(R.string.passengerInformationScreen_hesArea_title),
        val initialHesCode: String,
        val image: Int? = null
)

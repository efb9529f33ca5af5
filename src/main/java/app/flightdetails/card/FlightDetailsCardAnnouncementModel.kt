/*
 * Carries one announcement's translatable text, its regular and bold text styles, background
 * colour, icon tint and an optional Int icon.
 */
package app.flightdetails.card

import androidx.compose.ui.graphics.Color
import app.model3.TranslatableString
import app.text.style2.TextStyle2

data class FlightDetailsCardAnnouncementModel(
    val announcementText: TranslatableString,
    val announcementTextStyle: TextStyle2,
    val announcementBoldTextStyle: TextStyle2,
    val announcementBgColor: Color,
    val announcementIconTint: Color,
    val announcementIcon: Int?,
)

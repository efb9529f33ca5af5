package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Text styles of the flight announcements (delay, gate change, boarding): a regular style and a
 * bold one for the highlighted parts.
 */
object AnnouncementTypography {

    val delayTextStyle: TextStyle = AppTypography.caption

    val delayBoldTextStyle: TextStyle = delayTextStyle.copy(fontWeight = FontWeight.Bold)

    val gateTextStyle: TextStyle = AppTypography.caption

    val gateBoldTextStyle: TextStyle = gateTextStyle.copy(fontWeight = FontWeight.Bold)

    val boardingTextStyle: TextStyle = AppTypography.caption

    val boardingBoldTextStyle: TextStyle = boardingTextStyle.copy(fontWeight = FontWeight.Bold)
}

/*
 * Shows a centred caption that tells the user how long stored barcodes are kept before they are
 * deleted automatically. The storage duration is read from remote config, converted to hours,
 * rounded and shown without a decimal part when it is whole. That number fills a localized
 * duration string, which is then placed into the caption with an emphasised span style.
 */
package app.boardingpass

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.renbefen.pegasus.R
import app.flow2.PlaceholderTextBuilder2
import app.flow2.TimeUtils
import app.theme.Dimens
import app.theme.AppTypography
import app.localization.getString
import app.remoteconfig.RemoteConfig2
import app.util4.PriceUtils
import kotlin.math.roundToInt

@Composable
fun StoredBarcodesSection() {
    // remember with derivedStateOf keeps the computed text across recompositions and recomputes it
    // only when Compose state read inside getDeletionDurationText changes.
    val deletionDuration by remember { derivedStateOf { getDeletionDurationText() } }
    // The duration text is passed with the emphasis style so it stands out from the rest of the
    // caption text.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.edgePadding)
            .offset(y = -Dimens.cardRadius),
        text = PlaceholderTextBuilder2.buildText(
            R.string.checkin_zenvaLor_storedBarcodes_autoDelete_text,
            listOf(deletionDuration to AppTypography.captionEmphasis.toSpanStyle())
        ),
        textAlign = TextAlign.Center,
        style = AppTypography.caption
    )
}

/**
 * Wraps the formatted hour count in the localized duration string.
 */
fun getDeletionDurationText(): String {
    return getString(
        R.string.checkin_zenvaLor_deleteStoredBarcodes_deletionDuration_text,
        getDeletionDurationHours()
    )
}

fun getDeletionDurationHours(): String {
    val durationHours = TimeUtils.toHoursDecimal(RemoteConfig2.barcodeStorageDuration)
    // The rounded value is printed as a whole number when isInteger reports that it is one, so
    // 24.0 shows as "24" while 1.5 stays "1.5".
    return PriceUtils.roundDecimals(durationHours, 1, 3)
        .let { if (PriceUtils.isInteger(it)) it.roundToInt().toString() else it.toString() }
}

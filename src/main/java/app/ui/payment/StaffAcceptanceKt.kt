/*
 * Shows a checkbox beside a localized staff-acceptance message, with the family and friend phrases
 * in bold. The checked state is owned by the caller: the checkbox shows the given value and
 * reports each change through onCheckedChange.
 */
package app.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.localization.LocalizedStrings
import app.theme.AppTypography
import app.theme.Dimens
import checkbox.PgsCheckbox
import com.renbefen.pegasus.R
import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem

@Composable
fun StaffAcceptance(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    // Top alignment keeps the checkbox level with the first line when the message wraps to several
    // lines.
    Row(modifier = modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(Dimens.space8)) {
        PgsCheckbox(checked = checked, onCheckedChange = onCheckedChange)
        // The small top padding shifts the text down slightly relative to the top-aligned
        // checkbox.
        ShowPgsText(
            modifier = Modifier.padding(top = Dimens.space2),
            uiModel = PgsTextUiModel(
                fullText = LocalizedStrings.getString(R.string.payment_summary_staff_acceptance_information_text, LocalizedStrings.getString(R.string.payment_summary_staff_acceptance_family_information_text), LocalizedStrings.getString(R.string.payment_summary_staff_acceptance_friend_information_text)),
                textStyle = AppTypography.body().copy(
                    textAlign = TextAlign.Start,
                ), 
                spannableItemList = listOf(
                    SpannableItem(LocalizedStrings.getString(R.string.payment_summary_staff_acceptance_family_information_text), SpanStyle(fontWeight = FontWeight.Bold)),
                    SpannableItem(LocalizedStrings.getString(R.string.payment_summary_staff_acceptance_friend_information_text), SpanStyle(fontWeight = FontWeight.Bold)),
                    SpannableItem(LocalizedStrings.getString(R.string.payment_summary_staff_acceptance_friend_information_text), SpanStyle(fontWeight = FontWeight.Bold))
                )
            )
        )
    }
}

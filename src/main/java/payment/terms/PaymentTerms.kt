package paymentterms

import android.util.Patterns
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The staff booking acceptance: a checkbox with the staff rules text. The checked value is kept by
 * the caller, which is told of every change.
 */
@Composable
fun StaffBookingCheckbox(checked: Boolean, modifier: Modifier = Modifier, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = modifier.clickable { onCheckedChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(
            text = formatWithPreviewFallback(R.string.payment_summary_staff_acceptance_information_text, "", ""),
            style = AppTypography.body()
        )
    }
}

/**
 * The terms and privacy rules text under the submit button. A tap opens the first address the
 * translated text carries; a text without one is not clickable.
 */
@Composable
fun TermsAndConditionsText(modifier: Modifier = Modifier, onUrlClick: (String) -> Unit) {
    val text = formatWithPreviewFallback(R.string.payment_termsAndConditions_privacyRule_information_text)
    val matcher = Patterns.WEB_URL.matcher(text)
    val url = if (matcher.find()) matcher.group() else null
    val clickModifier = if (url != null) Modifier.clickable { onUrlClick(url) } else Modifier
    Text(
        text = text,
        style = AppTypography.body(),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.space16, vertical = Dimens.space8)
            .then(clickModifier)
    )
}

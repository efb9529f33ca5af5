/*
 * Builds the bottom summary panel for a reissue: terms links, then optional refund, discount and
 * total rows, then a full-width proceed button. Every row goes through AmountWithLeading, which
 * puts a leading label or icon on the left and the amount text on the right. Which rows appear
 * depends on which amounts are non-null and on resultType. Amounts arrive as already formatted
 * strings and are shown as given.
 */
package app.campaign5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.buttons.AppButtons
import animation.directionalShadow
import animation.formatWithPreviewFallback
import io.ShadowDirection
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.TextStyles
import app.ui.payment.TermsLinksPanel as TermsLinksWithPadding
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum
import com.renbefen.pegasus.R

@Composable
fun SummaryScreen(
    totalAmount: String,
    refundAmount: String?,
    discountAmount: String?,
    resultType: ResultTypeEnum?,
    modifier: Modifier = Modifier,
    onClickProceed: () -> Unit,
    onClickShowUrl: (String) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.sky)
            .directionalShadow(direction = ShadowDirection.UP)
    ) {
        // The terms links always come first, whatever amounts are present.
        TermsLinksWithPadding(false, onUrlClick = onClickShowUrl)

        when {
            // The refund row needs both a non-null refundAmount and a CHARGE result. For example,
            // REFUND with refundAmount "10" shows no refund row, and the total is labelled as a
            // refund instead.
            refundAmount != null && resultType == ResultTypeEnum.CHARGE -> {
                RefundAmount(refundAmount = refundAmount)
            }
        }

        when {
            // The discount row depends only on discountAmount, independent of resultType.
            discountAmount != null -> {
                AmountWithLeading(
                    amount = discountAmount,
                    leading = {
                        Text(
                            text = formatWithPreviewFallback(R.string.reissueBundleSummary_discountApplied_label),
                            style = TextStyles.Label
                        )
                    }
                )
            }
        }

        when {
            // A null resultType hides the total row entirely, even though totalAmount is always
            // passed in.
            resultType != null -> TotalAmountLabel(
                totalAmount = totalAmount,
                resultType = resultType
            )
        }

        AppButtons.FullWidthButtonWithTextRes(
            onClick = onClickProceed,
            textRes = R.string.reissueBundleSummary_proceed_button
        )
    }
}

@Composable
fun RefundAmount(
    refundAmount: String,
    modifier: Modifier = Modifier
) {
    // The arrow icon stands in for a text label on the refund row.
    AmountWithLeading(
        amount = refundAmount,
        leading = {
            Icon(
                painter = painterResource(R.drawable.v2_ic_medium_arrow),
                contentDescription = "icon"
            )
        },
        modifier = modifier
    )
}

/**
 * The caller's modifier goes on the outer Box. The inner Row builds its own padded modifier, so
 * callers can't change the inner spacing.
 */
@Composable
fun AmountWithLeading(
    amount: String,
    modifier: Modifier = Modifier,
    leading: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.sky),
        contentAlignment = Alignment.Center
    ) {
        // SpaceBetween pushes the leading content to the start and the amount to the end of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            leading()
            Text(text = amount, style = TextStyles.Body)
        }
    }
}

@Composable
fun TotalAmountLabel(
    totalAmount: String,
    resultType: ResultTypeEnum,
    modifier: Modifier = Modifier
) {
    // This when has no else branch, so it must cover every ResultTypeEnum value. Each value picks
    // its own label, and the resource is resolved through formatWithPreviewFallback.
    AmountWithLeading(
        amount = totalAmount,
        leading = {
            val label =
                when (resultType) {
                    ResultTypeEnum.REFUND -> R.string.reissueBundleSummary_refundAmount_label
                    ResultTypeEnum.FREE -> R.string.reissueBundleSummary_freeAmount_label
                    ResultTypeEnum.CHARGE -> R.string.reissueBundleSummary_paymentAmount_label
                }

            Text(
                text = formatWithPreviewFallback(label),
                style = TextStyles.Label
            )
        },
        modifier = modifier
    )
}

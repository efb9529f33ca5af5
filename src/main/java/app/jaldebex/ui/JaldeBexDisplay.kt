/*
 * Lays out the jaldebex points row in Compose: a white-tinted logo, the formatted point amount and
 * a description text. PointAmountText shows only that row on its own background.
 * JaldeBexSwitchArea formats the amount and caps it at bpMaxLength characters. It shows a logout
 * message when the result is empty and ends the row with a TextSwitch whose selection it reports
 * through onChange as a Boolean. JaldeBexSwitch fixes the icon size, the text spacing, default
 * options and a lavender background, then delegates to JaldeBexSwitchArea. Both composables turn
 * the amount string into a Double through formatPoints.
 */
package app.jaldebex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import com.renbefen.pegasus.R

import app.flow2.PointsFormatter

import androidx.compose.ui.res.stringResource

import textswitch.TextSwitch
import textswitch.TextSwitchInnerOptions
import textswitch.PgsTextSwitchOptions

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

import app.util4.isPositive

/**
 * Unlike JaldeBexSwitchArea, this neither truncates the amount nor falls back to a logout message.
 * An empty amount leaves the amount text blank.
 */
@Composable
public fun PointAmountText(
    pointAmount: String,
    modifier: Modifier = Modifier,
    params: BPSwitchComponentsOptions = BPSwitchComponentsOptions(),
) {
    // The caller's modifier comes first, and the background is drawn before the padding, so the
    // background colour also fills the padded margin.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(params.componentBackgroundColor)
                .padding(horizontal = Dimens.space16, vertical = Dimens.space6),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space4),
    ) {
        // The end padding sits inside the required size, so it shrinks the drawn logo instead of
        // widening its slot. The row's spacedBy gap is added after it.
        Icon(
            painter = painterResource(params.bpLogoResId),
            contentDescription = "",
            modifier =
                Modifier
                    .requiredSize(Dimens.space18)
                    .padding(end = Dimens.space4)
                    .align(Alignment.CenterVertically),
            tint = Color.White,
        )
        Text(
            text = formatPoints(pointAmount),
            style = AppTypography.pointAmountTextStyle,
        )
        Text(
            text = params.bpDescriptionText,
            style = AppTypography.pointDescriptionTextStyle,
        )
    }
}

/**
 * componentPaddingVertical sets the gap between the amount and the description. It has no visible
 * effect in the logout state, where the column holds a single Text. onChange has no default, so
 * callers must pass it explicitly, even as null.
 */
@Composable
public fun JaldeBexSwitchArea(
    componentPaddingHorizontal: Dp,
    isJaldebexMoneySwitchEnabled: Boolean,
    pointAmount: String,
    isLoginSuccess: Boolean,
    componentPaddingVertical: Dp,
    params: BPSwitchComponentsOptions,
    modifier: Modifier = Modifier,
    onChange: ((isMoney: Boolean) -> Unit)?,
) {
    // The ellipsis is appended after the cut, so a capped result is one character longer than
    // bpMaxLength. For example, a 10-character formatted value with bpMaxLength 6 becomes its
    // first 6 characters plus the ellipsis, 7 in all.
    val formattedPointAmount = formatPoints(pointAmount).let {
        // The limit is checked against the formatted text, so any separators the formatter inserts
        // count toward bpMaxLength.
        if (it.length > params.bpMaxLength)
            it.take(params.bpMaxLength) + "\u2026"
        else it
    }
    // Unlike PointAmountText, no background is set here; the caller's modifier supplies it, as
    // JaldeBexSwitch does.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.space16, vertical = Dimens.switchAreaVerticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
    ) {
        // The icon's size comes from componentPaddingHorizontal, which JaldeBexSwitch sets to
        // switchAreaIconSize.
        Icon(
            painter = painterResource(params.bpLogoResId),
            contentDescription = "",
            modifier =
                Modifier
                    .requiredSize(componentPaddingHorizontal)
                    .align(Alignment.CenterVertically),
            tint = Color.White,
        )
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.spacedBy(componentPaddingVertical),
        ) {
            // Only an empty or unformattable amount reaches this branch, since a capped value
            // always keeps at least the ellipsis.
            if (formattedPointAmount.isEmpty()) {
                Text(
                    text = stringResource(R.string.general_jaldebexSwitchArea_logoutJaldeBex_text),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = params.bpMaxLines,
                    style = AppTypography.logoutMessageTextStyle,
                )
            } else {
                // bpMaxLines with Ellipsis limits wrapping at layout time, separately from the
                // character cap applied above.
                Text(
                    text = formattedPointAmount,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = params.bpMaxLines,
                    style = AppTypography.pointAmountTextStyle,
                )
                Text(
                    text = params.bpDescriptionText,
                    style = AppTypography.pointDescriptionTextStyle,
                )
            }
        }
        // The weighted Spacer takes all the width left over, which pushes the switch to the row's
        // trailing edge.
        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
        // The switch is at index 1 when isJaldebexMoneySwitchEnabled is true, and 0 otherwise. It
        // stays disabled until login succeeds. A null onChange still lets the switch render, but
        // changes are not reported.
        TextSwitch(
            selectedIndex = if (isJaldebexMoneySwitchEnabled) 1 else 0,
            options = PgsTextSwitchOptions(
                items = params.bpSwitchItems,
                enabled = isLoginSuccess,
                elevation = Dimens.space0,
                backgroundColor = params.componentBackgroundColor,
                innerOptions = TextSwitchInnerOptions(
                    paddingValues = PaddingValues(Dimens.space4),
                    textBackgroundGradientColors = params.switchBackgroundColors
                )
            ),
            modifier = Modifier
                .width(Dimens.space40)
                .height(Dimens.space44)
                .align(Alignment.CenterVertically),
            onSelectionChange = { selectedIndex ->
                onChange?.invoke(selectedIndex.isPositive())
            }
        )
    }
}

/**
 * isBpSwitchEnabled defaults to true, which puts the switch at index 1 unless the caller passes
 * false.
 */
@Composable
public fun JaldeBexSwitch(
    pointAmount: String,
    isLoginSuccess: Boolean,
    isBpSwitchEnabled: Boolean = true,
    onChange: ((isMoney: Boolean) -> Unit)?,
) {
    // The lavender background is applied ahead of JaldeBexSwitchArea's own padding, so it covers
    // the whole padded row.
    JaldeBexSwitchArea(
        componentPaddingHorizontal = Dimens.switchAreaIconSize,
        componentPaddingVertical = Dimens.switchAreaTextSpacing,
        pointAmount = pointAmount,
        isJaldebexMoneySwitchEnabled = isBpSwitchEnabled,
        isLoginSuccess = isLoginSuccess,
        params = BPSwitchComponentsOptions(),
        onChange = onChange,
        modifier = Modifier
            .background(
                color = ColorPalette.lavender,
                shape = RectangleShape,
            )
    )
}

// An empty amount, or one the formatter cannot handle, yields an empty string.
public fun formatPoints(points: String): String =
    if (points.isEmpty()) "" else PointsFormatter.formatPoints(points.toDouble(), false, false) ?: ""

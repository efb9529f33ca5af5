/*
 * Renders a boarding pass card from a BarcodeDetails model as one Compose tree. BoardingPassCard
 * stacks the sections from top to bottom: passenger and cabin baggage, a dashed divider, the QR
 * code with gate and seat, a status strip, the boarding and departure times, the booking details
 * and a barcode status line. Each private composable gets only the model fields it needs. The only
 * state shared between sections is cutoffHeight: the divider's layout callback writes it and the
 * card's background shape reads it. The delayed flag changes the status strip and the times row
 * together.
 */
package app.boardingpass

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.renbefen.pegasus.R
import zenvalor.BarcodeDetails
import app.expandable.options.PgsIcon as DrawableIcon
import app.localization.localizedString
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import pgs.ui.SpannableItem
import pgs.ui.ShowPgsText as StyledText
import pgs.ui.PgsTextUIModel as StyledTextUiModel
import app.util4.orZero
import tooltip2.AnchoredTooltip
import app.ui.shape.CutCornerShape
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun BoardingPassCard(
    model: BarcodeDetails,
    isBarcodeOutdated: Boolean
) {
    // Starts at Dimens.none, so the first frame draws the background shape with that value. Once
    // the divider is laid out, the new height triggers a recomposition with the measured cutout.
    var cutoffHeight by remember { mutableStateOf(Dimens.none) }
    val density = LocalDensity.current

    // The background shape takes cutoffHeight as its second argument, so every change to that
    // state redraws the card outline.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                ColorPalette.cardBackground,
                CutCornerShape(Dimens.spaceMedium, cutoffHeight, CornerSize(Dimens.spaceMedium))
            )
    ) {
        Column() {
            passengerSection(
                passengerFullName = model.passengerFullName,
                showCabinBaggage = model.showCabinBaggage,
                hasCabinBaggage = model.hasCabinBaggage
            )
            // The measured height of the dashed line positions the card's cutout
            dashedDivider(
                modifier = Modifier
                    .onGloballyPositioned { cutoffHeight = with(density) { it.size.height.toDp() } + Dimens.spaceTiny }
                    .padding(start = Dimens.spaceMedium, top = Dimens.sectionTopGap, end = Dimens.spaceMedium)
            )

            // Passes isGateChanged as the isDelayed argument, so the gate tooltip depends on a
            // gate change, not on the flight delay flag.
            gateAndSeatInfo(
                boardingGate = model.boardingGate,
                seatName = model.seatName,
                hasGate = model.hasGate,
                isDelayed = model.isGateChanged,
                qrCodeBitmap = model.barcodeBitmap
            )

            // delayInMinutes can be null here. It is used only when isDelayed is true, where null
            // is shown as zero.
            statusIcon(model.delayInMinutes, model.isDelayed)

            boardingTimesRow(
                isDelayed = model.isDelayed,
                boardingDateTime = model.boardingDateTime,
                boardingEndTime = model.boardingEndTime,
                departureTime = model.departureTime,
                estimatedDepartureDateTime = model.estimatedDepartureDateTime,
                defaultBoardingTime = model.defaultBoardingTime,
                defaultBoardingCloseTime = model.defaultBoardingCloseTime
            )

            Divider(
                modifier = Modifier.padding(top = Dimens.spaceSmall),
                thickness = Dimens.dividerThickness,
                color = ColorPalette.separator
            )

            pnrAndSequenceInfo(
                pnrNo = model.pnrNo,
                boardingZone = model.boardingZone,
                sequenceNumber = model.sequenceNumber,
                purchasedSSRLabels = model.purchasedSSRLabels
            )

            // Always the last row. Its text is chosen from the isBarcodeOutdated argument, not
            // from the model.
            barcodeStatusText(isBarcodeOutdated)
        }
    }
}

@Composable
private fun barcodeStatusText(
    isBarcodeOutdated: Boolean
) {
    // An outdated barcode shows a not-updated notice. Otherwise the regular boarding information
    // label is shown in the same place.
    val statusTextRes = if (isBarcodeOutdated) {
        R.string.checkin_zenvaLor_storedBarcodes_barcodeNotUpdated_text
    } else {
        R.string.checkin_zenvaLor_boardingInformation_label
    }

    Text(
        text = localizedString(statusTextRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.spaceLarge)
            .padding(bottom = Dimens.spaceSmall),
        textAlign = TextAlign.Center,
        style = AppTypography.body
    )
}

@Composable
private fun passengerSection(
    passengerFullName: String,
    showCabinBaggage: Boolean,
    hasCabinBaggage: Boolean
) {
    Row(
        modifier = Modifier
            .padding(top = Dimens.spaceSmall)
            .padding(horizontal = Dimens.spaceLarge),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The name column takes 66% of the row width. cabinBaggageRow's fillMaxWidth then takes
        // whatever width is left.
        Column(modifier = Modifier.fillMaxWidth(0.66f)) {
            Text(
                text = localizedString(R.string.checkin_zenvaLor_passengerInformationField_label),
                style = AppTypography.passengerLabel
            )
            Text(
                text = passengerFullName,
                style = AppTypography.timeValue
            )
        }

        // When showCabinBaggage is false, hasCabinBaggage is ignored and the name column stands
        // alone.
        if (showCabinBaggage) {
            cabinBaggageRow(hasCabinBaggage)
        }
    }
}

@Composable
private fun boardingTimesRow(
    isDelayed: Boolean,
    boardingDateTime: String,
    boardingEndTime: String,
    departureTime: String,
    estimatedDepartureDateTime: String,
    defaultBoardingTime: String,
    defaultBoardingCloseTime: String,
) {
    // Previous times are shown struck through when the flight is delayed
    val previousTimeStyle = AppTypography.previousTime.copy(textDecoration = TextDecoration.LineThrough)

    // IntrinsicSize.Min sets the row height to the tallest column, so the fillMaxHeight dividers
    // stretch to match it, including when the struck-through lines make a column taller.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = Dimens.spaceLarge, top = Dimens.sectionTopGap, end = Dimens.spaceLarge),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = localizedString(R.string.checkin_zenvaLor_boardingTime_label),
                style = AppTypography.timeLabel
            )
            Text(
                text = boardingDateTime,
                modifier = Modifier.padding(top = Dimens.spaceTiny),
                style = AppTypography.timeValue
            )
            // With a delay, the current boarding time sits above the default time, which is struck
            // through. Without a delay, only boardingDateTime appears.
            if (isDelayed) {
                Text(
                    text = defaultBoardingTime,
                    style = previousTimeStyle
                )
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(Dimens.dividerThickness)
                .padding(vertical = Dimens.spaceTiny),
            color = ColorPalette.divider
        )
        Column {
            Text(
                text = localizedString(R.string.checkin_zenvaLor_boardingEndTime_label),
                style = AppTypography.timeLabel
            )
            // Unlike the other two value texts, this one has no top padding, so its baseline sits
            // slightly higher.
            Text(
                text = boardingEndTime,
                style = AppTypography.endTimeValue
            )
            if (isDelayed) {
                Text(
                    text = defaultBoardingCloseTime,
                    modifier = Modifier,
                    style = previousTimeStyle
                )
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(Dimens.dividerThickness)
                .padding(vertical = Dimens.spaceTiny),
            color = ColorPalette.divider
        )
        Column {
            Text(
                text = localizedString(R.string.checkin_zenvaLor_departureTime_label),
                style = AppTypography.timeLabel
            )
            // With a delay the estimated departure is the main value and the scheduled
            // departureTime moves below it, struck through. Without a delay,
            // estimatedDepartureDateTime is never shown.
            Text(
                text = if (isDelayed) estimatedDepartureDateTime else departureTime,
                modifier = Modifier.padding(top = Dimens.spaceTiny),
                style = AppTypography.timeValue
            )
            if (isDelayed) {
                Text(
                    text = departureTime,
                    style = previousTimeStyle
                )
            }
        }
    }
}

@Composable
private fun statusIcon(delayInMinutes: Int?, isDelayed: Boolean) {
    // The icon and the background tint both depend only on isDelayed. For example, a delay uses
    // the warning color at 20% alpha behind the warning icon.
    val iconRes = if (isDelayed) {
        R.drawable.v2_ic_filled_small_warning_yellow
    } else {
        R.drawable.v2_ic_filled_small_checkmark_green
    }
    val colorForBackGround = when {
        isDelayed -> ColorPalette.warning
        else -> ColorPalette.success
    }.copy(alpha = 0.2f)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spaceLarge)
            .background(colorForBackGround)
            .padding(horizontal = Dimens.spaceMedium, vertical = Dimens.spaceSmall),
        contentAlignment = Alignment.Center
    ) {
        when {
            // A delay shows the alternating badge. Otherwise only the checkmark icon is drawn,
            // because the content lambda adds nothing.
            isDelayed -> BlinkingBadge(delayInMinutes, iconRes)

            else -> labeledIcon(iconRes) {
            }
        }
    }
}

@Composable
private fun labeledIcon(
    @DrawableRes iconRes: Int,
    content: @Composable () -> Unit
) {
    // spacedBy with CenterHorizontally keeps the icon and its content centred together, with a gap
    // of spaceMedium between them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceMedium, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DrawableIcon(iconRes, Modifier.size(Dimens.spaceLarge))
        content()
    }
}

@Composable
private fun gateAndSeatInfo(
    boardingGate: String?,
    seatName: String,
    hasGate: Boolean,
    isDelayed: Boolean,
    qrCodeBitmap: Bitmap?
) {
    Row(
        modifier = Modifier
            .padding(top = Dimens.spaceLarge)
            .padding(horizontal = Dimens.spaceLarge),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The QR image is added only when a bitmap exists. Without one, the gate and seat column
        // shifts left, keeping its imageGap start padding.
        qrCodeBitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null
            )
        }
        Column(
            modifier = Modifier.padding(start = Dimens.imageGap)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.paint(painterResource(id = R.drawable.ic_line_x_small_gate))
                )
                Text(
                    text = localizedString(R.string.checkin_zenvaLor_boardingGate_label),
                    modifier = Modifier.padding(start = Dimens.iconTextGap),
                    style = AppTypography.detailLabel
                )
            }
            when {
                // Both null and "" fall to the not-specified placeholder. The elvis below only
                // satisfies the type, because this branch already excludes null.
                boardingGate.isNullOrEmpty().not() -> {
                    boardingGateText(
                        boardingGate = boardingGate ?: "",
                        hasGate = hasGate,
                        isDelayed = isDelayed
                    )
                }

                else -> boardingGateNotSpecifiedText()
            }
            // The seat block follows either gate variant. The not-specified placeholder adds its
            // own bottom padding before it.
            Row(
                modifier = Modifier.padding(top = Dimens.spaceTiny),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.paint(painterResource(id = R.drawable.ic_line_x_small_seat))
                )
                Text(
                    text = localizedString(R.string.checkin_zenvaLor_seat_label),
                    modifier = Modifier.padding(start = Dimens.iconTextGap),
                    style = AppTypography.detailLabel
                )
            }

            Text(
                text = seatName,
                modifier = Modifier.padding(top = Dimens.spaceTiny),
                style = AppTypography.detailValue
            )
        }
    }
}

@Composable
private fun pnrAndSequenceInfo(
    pnrNo: String,
    boardingZone: String,
    sequenceNumber: String,
    purchasedSSRLabels: List<String>
) {
    // The three label and value pairs are spread across the width by SpaceBetween, and the SSR
    // labels sit beneath them as one text.
    Column(
        modifier = Modifier.padding(
            start = Dimens.spaceLarge,
            top = Dimens.spaceLarge,
            end = Dimens.spaceLarge,
            bottom = Dimens.spaceMedium
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                Text(
                    text = localizedString(R.string.general_pnrNumber_label),
                    style = AppTypography.summaryLabel
                )
                Text(
                    text = pnrNo,
                    style = AppTypography.body
                )
            }
            Row {
                Text(
                    text = localizedString(R.string.checkin_zenvaLor_boardingZone_label),
                    style = AppTypography.summaryLabel
                )
                Text(
                    text = boardingZone,
                    style = AppTypography.body
                )
            }
            Row {
                Text(
                    text = localizedString(R.string.checkin_zenvaLor_sequenceNumber_label),
                    style = AppTypography.summaryLabel
                )
                Text(
                    text = sequenceNumber,
                    style = AppTypography.body
                )
            }
        }

        Text(
            text = purchasedSSRLabels.joinLines() ?: "",
            style = AppTypography.body
        )
    }
}

@Composable
private fun boardingGateText(
    boardingGate: String,
    hasGate: Boolean,
    isDelayed: Boolean
) {
    Row(
        modifier = Modifier.padding(top = Dimens.spaceTiny),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = boardingGate,
            style = AppTypography.detailValue
        )

        // The tooltip anchor appears only when a gate exists and the caller flagged it as changed.
        // A gate name alone shows just its text.
        if (hasGate && isDelayed) {
            AnchoredTooltip(
                modifier = Modifier.padding(start = Dimens.spaceTiny),
                tooltip = {

                },
            ) {
            }
        }
    }
}

@Composable
private fun boardingGateNotSpecifiedText() {
    Box(
        modifier = Modifier.padding(top = Dimens.spaceTiny, bottom = Dimens.spaceMedium)
    ) {
        // Shown in place of a gate value, as a rounded tag with tagBackground behind the padded
        // text.
        Text(
            text = localizedString(R.string.checkin_zenvaLor_boardingGate_notSpecified_text),
            modifier = Modifier
                .background(
                    ColorPalette.tagBackground,
                    RoundedCornerShape(Dimens.spaceTiny)
                )
                .padding(Dimens.spaceMedium),
            style = AppTypography.body
        )
    }
}

@Composable
private fun cabinBaggageRow(
    hasCabinBaggage: Boolean = false
) {
    // All three choices below come from the same hasCabinBaggage flag, so the icon, text and style
    // always agree. The default of false shows the not-available variant.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DrawableIcon(
            when {
                hasCabinBaggage -> R.drawable.ic_line_x_small_baggage_available
                else -> R.drawable.ic_line_x_small_baggage_not_available
            }
        )
        Text(
            text = localizedString(
                when {
                    hasCabinBaggage -> R.string.checkin_zenvaLor_cabinBaggage_exist_text
                    else -> R.string.checkin_zenvaLor_cabinBaggage_notExist_text
                }
            ),
            modifier = Modifier.padding(top = Dimens.iconTextGap),
            style = when {
                hasCabinBaggage -> AppTypography.baggageIncluded
                else -> AppTypography.baggageNotIncluded
            }
        )
    }
}

@Composable
private fun dashedDivider(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Canvas(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The intervals are on and off lengths in pixels: a 15 px dash, then a 30 px gap,
            // starting at phase 0.
            val pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(15f, 30f),
                phase = 0f
            )

            // Draws along y = 0 across the full canvas width, so the line sits at the top edge of
            // the canvas.
            drawLine(
                color = ColorPalette.divider,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = Dimens.spaceTiny.value,
                pathEffect = pathEffect
            )
        }
    }
}

@Composable
private fun BlinkingBadge(
    delayInMinutes: Int?,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the current face across configuration changes. It starts false, so
    // the delay duration appears first.
    var blinkState by rememberSaveable { mutableStateOf(false) }
    // Alternates between the delay details and the delay duration every two seconds
    LaunchedEffect(delayInMinutes) {
        while (isActive) {
            delay(2_000)
            blinkState = blinkState.not()
        }
    }
    // The incoming face slides up from below by its full height while the old one slides out
    // upward. The clip hides both outside the rounded bounds.
    AnimatedContent(
        targetState = blinkState,
        modifier = modifier.clip(RoundedCornerShape(Dimens.spaceTiny)),
        transitionSpec = {
            slideInVertically { it } togetherWith slideOutVertically { -it }
        },
        label = ""
    ) { showDetails ->
        labeledIcon(iconRes) {
            when {
                showDetails -> Text(
                    text = localizedString(
                        R.string.torreNor_dynamicBoardingPass_delayDetails_banner_text
                    ),
                    style = AppTypography.bannerText
                )

                else -> {
                    // orZero turns a null delay into 0. For example, 15 becomes "15" inside the
                    // duration string, and that string is then embedded in the banner text.
                    val delayDurationInMinuteText = localizedString(
                        R.string.torreNor_dynamicBoardingPass_delayDuration_banner_text,
                        delayInMinutes.orZero().toString()
                    )
                    // The SpannableItem marks the duration substring, so bannerHighlight is
                    // applied to it inside the otherwise bannerText-styled sentence.
                    StyledText(
                        StyledTextUiModel(
                            localizedString(
                                R.string.torreNor_dynamicBoardingPass_delayText_banner_text,
                                delayDurationInMinuteText
                            ),
                            AppTypography.bannerText,
                            listOf(
                                SpannableItem(
                                    delayDurationInMinuteText,
                                    AppTypography.bannerHighlight.toSpanStyle()
                                )
                            )
                        )
                    )
                }
            }
        }
    }
}

/**
 * Returns null for an empty list rather than calling reduce, which throws on an empty list.
 */
private fun List<String>.joinLines() = when {
    isEmpty() -> null
    else -> reduce { acc, s ->
        "$acc $s\n"
    }
}

/*
 * Renders a flight checklist screen from a single TorreNorFlightChecklistContentUIModel, with no
 * state of its own. The public composable stacks a scrolling area (the route header, then the
 * checklist card) above an info section that stays fixed at the bottom. Each private section reads
 * only the fields it shows from the same model. Click handling is passed straight through to the
 * model's callback.
 */
package torrenor.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renbefen.pegasus.R
import app.buttons.AppButtons
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography
import app.bullets.RenderBulletList
import app.bullets.BulletListUiModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

/**
 * Fills the whole available area on a transparent Surface, so whatever the caller draws behind it
 * shows through.
 */
@Composable
fun FlightChecklistContent(
    uiModel: TorreNorFlightChecklistContentUIModel
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent,
    ) {
        Column {
            // weight(1f) gives this column only the height left after the bottom section is
            // measured. A long checklist therefore scrolls inside it while the Timatic section
            // stays visible. Without the weight, the scrolling content could push that section off
            // screen.
            Column(
                modifier = Modifier
                    .padding(Dimens.baseHorizontalPadding)
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Called before ChecklistSection, so the route header sits at the top of the
                // scrolling content and the checklist card follows it.
                RouteHeader(uiModel = uiModel)

                ChecklistSection(uiModel = uiModel)

            }

            // Placed outside the scrolling column, so it stays pinned below it and never scrolls
            // away.
            TimaticInfoSection(uiModel)
        }
    }
}

/**
 * Wraps the checklist title and items in a BulletListUiModel and hands them unchanged to
 * RenderBulletList inside a Card spaced below the header.
 */
@Composable
private fun ChecklistSection(
    uiModel: TorreNorFlightChecklistContentUIModel
) {
    Card(
        modifier = Modifier
            .padding(
                top = Dimens.bottomSheetExpansionSpacing
            )
    ) {
        RenderBulletList(
            modifier = Modifier.padding(Dimens.baseHorizontalPadding),
            uiModel = BulletListUiModel(
                title = uiModel.checklistTitle,
                titlePadding = PaddingValues(
                    start = Dimens.bottomSheetExpansionSpacing,
                    bottom = Dimens.bottomSheetSectionVerticalTitlePadding
                ),
                contentPadding = PaddingValues(vertical = Dimens.xs),
                bulletItemList = uiModel.checklistItemList
            )
        )
    }
}

@Composable
private fun TimaticInfoSection(
    uiModel: TorreNorFlightChecklistContentUIModel
) {
    // For domestic flights this returns before emitting anything, so no info row or button is
    // drawn and the scrolling column takes all the height.
    if (uiModel.isDomestic) return

    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(Dimens.bottomSheetSectionVerticalTitlePadding)
        ) {
            // The small info icon sits beside the message, and the Row centres the two vertically.
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_small_info,
                modifier = Modifier.size(Dimens.xxs),
                options = PgsIconOptions(
                    drawableTint = ColorPalette.deepNavy,
                    outerTint = ColorPalette.lightBlue,
                )
            )
            Text(
                text = uiModel.checklistTimaticInfoMessage,
                modifier = Modifier
                    .padding(start = Dimens.s1),
                style = AppTypography.caption()
            )
        }

        // The button passes the model's onClickTimaticButton lambda straight through as its click
        // handler and does no handling of its own.
        AppButtons.FilledButton(
            onClick = uiModel.onClickTimaticButton
        ) {
            Text(
                text = uiModel.checklistTimaticButtonText,
                style = AppTypography.headlineBold()
            )
        }
    }
}

@Composable
private fun RouteHeader(
    uiModel: TorreNorFlightChecklistContentUIModel
) {
    Column(
        modifier = Modifier
            .border(
                width = Dimens.borderWidth,
                color = ColorPalette.lightGrey,
                shape = RoundedCornerShape(Dimens.xs)
            )
            .fillMaxWidth()
            .padding(Dimens.bottomSheetSectionVerticalTitlePadding)
    ) {
        // Joins the two city names with a spaced dash, for example fromCity "Oslo" and toCity
        // "Bergen" give "Oslo - Bergen".
        Text(
            text = "${uiModel.fromCity} - ${uiModel.toCity}",
            style = AppTypography.titleBold()
        )
        Text(
            text = uiModel.flightDateTime,
            style = AppTypography.text(),
            modifier = Modifier.padding(top = Dimens.xs)
        )
    }
}

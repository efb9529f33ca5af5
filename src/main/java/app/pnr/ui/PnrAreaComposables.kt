/*
 * Renders a bottom-sheet section that shows the current PNR number, then optional parent and child
 * PNR lists, where tapping a number copies it to the clipboard and briefly shows a copied state.
 * pnrAreaBottomSheet is the only public entry; it hosts pnrArea, which lays out the current-number
 * row via optionLabel and one pnrListSection per related group. Every number row, current or
 * related, is drawn by copyPnrRow. All pieces read the same PnrAreaOptions: onCopyClick fires on
 * every copy, and flightDetailClicked fires with the related PNR when the rest of a related row is
 * tapped.
 */
package app.pnr.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString

import api.dto.RelatedPnr

import animation.formatWithPreviewFallback

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

import app.share2.GeneralComposeBottomSheetParams
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.PgsModalBottomSheet

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

import app.util4.isNotNullOrEmpty

import com.renbefen.pegasus.R

import valbedex.ValbeDexLayout
import valbedex.ValbeDexParams

import kotlinx.coroutines.delay

// ---------------------------------------------------------------------------
// titleText — section title text
// ---------------------------------------------------------------------------
@Composable
private fun titleText(
    modifier: Modifier = Modifier,
    title: String,
) {
    // Shared by the top label and every list section so all titles use one typography style.
    Text(
        text = title,
        modifier = modifier,
        style = AppTypography.sectionTitle,
    )
}

// ---------------------------------------------------------------------------
// divider — full-width horizontal line with horizontal padding
// ---------------------------------------------------------------------------
@Composable
private fun divider(
    modifier: Modifier = Modifier,
) {
    // The horizontal padding insets the line from both sheet edges, so it does not span the full
    // sheet width despite fillMaxWidth.
    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.space16),
        thickness = Dimens.space1,
        color = ColorPalette.cream,
    )
}

// ---------------------------------------------------------------------------
// optionLabel — copy-able current PNR number row without chevron
// ---------------------------------------------------------------------------
@Composable
private fun optionLabel(
    modifier: Modifier = Modifier,
    options: PnrAreaOptions,
) {
    // enabled = false only hides the chevron, and this row gets no outer clickable, so the copy
    // tap is its only action; a null current number is shown and copied as an empty string.
    copyPnrRow(
        pnrNo = options.currentPnrNo.orEmpty(),
        onCopyClick = options.onCopyClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.space24,
                top = Dimens.space16,
                end = Dimens.space16,
                bottom = Dimens.space16,
            ),
        enabled = false,
    )
}

// ---------------------------------------------------------------------------
// pnrAreaBottomSheet — modal bottom sheet hosting the PNR section
// ---------------------------------------------------------------------------
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pnrAreaBottomSheet(
    modifier: Modifier = Modifier,
    options: PnrAreaOptions,
    onDismissRequest: () -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height instead of stopping at
    // a half-expanded state first.
    PgsModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // The close icon reuses onDismissRequest, so closing by icon and dismissing the sheet any
        // other way reach the caller through the same callback.
        PgsGeneralComposeBottomSheetContent(
            params = GeneralComposeBottomSheetParams(
                closeIcon = R.drawable.ic_filled_x_small_cross,
                onCloseIconClicked = onDismissRequest,
            ),
            modifier = Modifier.padding(top = Dimens.space16),
        ) {
            pnrArea(options = options)
        }
    }
}

// ---------------------------------------------------------------------------
// pnrArea — full PNR section listing current, parent and child PNRs
// ---------------------------------------------------------------------------
@Composable
private fun pnrArea(
    modifier: Modifier = Modifier,
    options: PnrAreaOptions,
) {
    // Sections stack top to bottom: current label, current row, parent section, child section.
    Column(
        modifier = modifier,
    ) {
        // "Current PNR No" label
        titleText(
            modifier = Modifier.padding(horizontal = Dimens.space16),
            title = formatWithPreviewFallback(R.string.torreNor_timelineView_pnrArea_currentPnrField_text),
        )

        // Copy-able PNR row
        optionLabel(
            options = options,
        )

        // Parent PNR section (optional)
        options.parentPnr?.let { parentPnr ->
            pnrListSection(
                title = formatWithPreviewFallback(R.string.torreNor_timelineView_pnrArea_parentPnrField_text),
                pnrList = listOf(parentPnr),
                options = options,
            )
        }

        // Child PNR section (optional)
        if (!options.childPnrList.isNullOrEmpty()) {
            // The isNullOrEmpty check skips a title with no rows and lets childPnrList be passed
            // as a non-null list; the parent, a single value, is wrapped in a one-item list above
            // so both groups share pnrListSection.
            pnrListSection(
                title = formatWithPreviewFallback(R.string.torreNor_timelineView_pnrArea_childPnrField_text),
                pnrList = options.childPnrList,
                options = options,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// copyPnrRow — bullet + PNR number that copies to clipboard on click,
// with an optional trailing chevron
// ---------------------------------------------------------------------------
@Composable
private fun copyPnrRow(
    pnrNo: String,
    onCopyClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Read once per composition so the click lambda can write to the clipboard.
    val clipboardManager = LocalClipboardManager.current
    // Each row remembers its own flag, so copying one row never marks another as copied.
    var isCopied by remember { mutableStateOf(false) }

    // Reset the copied state one second after copying
    LaunchedEffect(isCopied) {
        // The effect restarts each time isCopied changes; on true it waits one second, and on the
        // reset to false the rerun does nothing. A second tap within that second leaves the flag
        // at true, so the effect does not restart and the timer is not extended.
        if (isCopied) {
            delay(1000L)
            isCopied = false
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // wrapContentWidth limits the copy target to the bullet and text, so taps elsewhere in the
        // row reach the outer clickable supplied by the caller.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .clickable {
                    // The caller is notified before the clipboard write and before the copied
                    // state is shown.
                    onCopyClick()
                    clipboardManager.setText(AnnotatedString(pnrNo))
                    isCopied = true
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_tiny_bullet_first,
                modifier = Modifier
                    .size(Dimens.iconTiny)
                    .padding(end = Dimens.spaceSmall, bottom = Dimens.spaceXSmall),
            )
            val itemLabel = formatWithPreviewFallback(R.string.torreNor_timelineView_pnrArea_pnrItem_text)
            val copiedText = formatWithPreviewFallback(R.string.torreNor_timelineView_pnrArea_pnrCopied_text)
            // Recomposes with the new flag whenever isCopied flips, receiving both the normal item
            // label and the copied text along with the number.
            ValbeDexLayout(
                params = ValbeDexParams(
                    isCopied,
                    copiedText,
                    pnrNo,
                    itemLabel,
                    successIcon = R.drawable.ic_base_thick,
                ),
            )
        }

        // enabled only toggles the trailing chevron; the copy click above stays active either way.
        if (enabled) {
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_tiny_chevron_right,
                modifier = Modifier.size(Dimens.space16),
                options = PgsIconOptions(drawableTint = ColorPalette.silver),
            )
        }
    }
}

// ---------------------------------------------------------------------------
// pnrListSection — titled list of PNR rows with dividers between them
// ---------------------------------------------------------------------------
@Composable
private fun pnrListSection(
    modifier: Modifier = Modifier,
    title: String,
    pnrList: List<RelatedPnr>,
    options: PnrAreaOptions,
) {
    // Bottom padding separates this section from the one after it.
    Column(
        modifier = modifier.padding(bottom = Dimens.space16),
    ) {
        titleText(
            modifier = Modifier.padding(
                start = Dimens.space16,
                top = Dimens.space16,
                end = Dimens.space16,
            ),
            title = title,
        )
        // Each row gets its own remembered interaction source, so the ripple shows only on the row
        // that was pressed.
        pnrList.forEachIndexed { index, relatedPnr ->
            val interactionSource = remember { MutableInteractionSource() }
            // The outer clickable opens flight details for this PNR, while the inner copy target
            // handles taps on the number itself.
            copyPnrRow(
                pnrNo = relatedPnr.pnrNo.orEmpty(),
                onCopyClick = options.onCopyClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = { options.flightDetailClicked(relatedPnr) },
                    )
                    .padding(
                        start = Dimens.space24,
                        top = Dimens.space16,
                        end = Dimens.space16,
                        bottom = Dimens.space16,
                    ),
            )
            // Dividers go only between rows: with three rows, indices 0 and 1 get one and index 2
            // does not; a single parent row gets none.
            if (index < pnrList.lastIndex) {
                divider()
            }
        }
    }
}

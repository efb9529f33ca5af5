/*
 * Renders the in-flight entertainment part of a timeline as a white column of passenger rows. Each
 * row shows either an add icon or the passenger's mapping text, with an optional copy action, and
 * rows are separated by dividers. A details button that opens an options bottom sheet can follow
 * the rows. PassengerSsrList passes each IfeContentOptions to PassengerSsrItem, which picks
 * between the add icon and IfeCopyRow. IfeCopyRow and IfeDetailsButton each keep their own
 * remembered UI state, so nothing is shared between rows.
 */
package app.insurance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import animation.formatWithPreviewFallback
import animation.semanticTag
import app.ife.OptionsBottomSheet
import app.ife.wrapDismiss
import kotlinx.coroutines.delay
import app.util4.isNotNullOrEmpty
import valbedex.ValbeDexLayout
import valbedex.ValbeDexParams
import app.timeline.IfeContentOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
public fun IfeDetailsButton(
  modifier: Modifier = Modifier
) {
  // Sheet visibility belongs to this composable alone; it survives recomposition but resets if the
  // button leaves composition.
  var showBottomSheet by remember { mutableStateOf(false) }
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(vertical = Dimens.space18)
      .composed {
      val interactionSource = remember { MutableInteractionSource() }
      // With indication set to null, taps show no ripple, and the whole padded row is the tap
      // target.
      return@composed clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClick = { showBottomSheet = true }
      )
    },
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = formatWithPreviewFallback(R.string.torreNor_timelineView_inFlightModule_ifeComponent_detailedInfo_button),
      style = AppTypography.getButton()
    )
  }
  // The sheet is composed only while the flag is true; the dismiss action clears the flag so the
  // next tap can reopen it.
  if (showBottomSheet) {
    OptionsBottomSheet(
      onDismiss = wrapDismiss(
        dismissAction = { showBottomSheet = false }
      )
    )
  }
}

@Composable
public fun IfeDivider(
  modifier: Modifier = Modifier
) {
  Divider(
    modifier = modifier
      .padding(vertical = Dimens.space4)
      .fillMaxWidth(),
    color = ColorPalette.cream
  )
}

@Composable
public fun IfeCopyRow(
  displayCopyButton: Boolean,
  ifeMappingText: String,
  onCopyClick: Function0<Unit>,
  modifier: Modifier = Modifier
) {
  val clipboardManager = LocalClipboardManager.current
  // This flag drives the copied look in ValbeDexLayout and also guards the click handler against
  // repeated copies.
  var isCopied by remember { mutableStateOf(false) }
  // Reset the copied state a second after copying
  LaunchedEffect(isCopied) {
    // The effect restarts on every change of isCopied, so only a change to true schedules a reset;
    // a pending delay is cancelled if the row leaves composition.
    if (isCopied) {
      delay(1000L)
      isCopied = false
    }
  }
  Row(
    modifier = modifier
      .fillMaxWidth()
      .composed {
      val interactionSource = remember { MutableInteractionSource() }
      return@composed clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClick = {
          if (!isCopied && displayCopyButton) {
            // The caller is notified first, then the clipboard is written, then the flag is set.
            // Taps during the following second are ignored: a tap at 0 ms copies, a tap at 500 ms
            // does nothing, and a tap at 1100 ms copies again.
            onCopyClick()
            clipboardManager.setText(AnnotatedString(ifeMappingText))
            isCopied = true
          }
        }
      )
    },
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Without the copy button, the text is shown as a plain caption; the row stays clickable, but
    // the guard turns taps into no-ops.
    if (displayCopyButton) {
      ValbeDexLayout(
        params = ValbeDexParams(
          isCopied = isCopied,
          title = "",
          copyText = ifeMappingText,
          copiedMessage = formatWithPreviewFallback(R.string.torreNor_timelineView_inFlightModule_ifeCopied_text),
          successIcon = R.drawable.ic_base_thick,
          copyTextStyle = AppTypography.getCaption()
        )
      )
    }
    else {
      Text(
        text = ifeMappingText,
        modifier = Modifier
          .padding(end = Dimens.space6),
        style = AppTypography.getCaption()
      )
    }
  }
}

@Composable
public fun PassengerSsrItem(
  passengerSsrInfo: IfeContentOptions,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier
      .background(color = ColorPalette.white)
      .fillMaxWidth()
      .padding(vertical = Dimens.space16)
      .padding(start = Dimens.rowStartPadding, end = Dimens.space6)
      .clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = null,
      enabled = passengerSsrInfo.displayAddSsrButton,
      onClick = { passengerSsrInfo.onAddSsrClick() }
    ),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The name has weight 0.5 and IfeCopyRow has weight 1.0, so when both are present the name
    // gets a third of the shared width and the copy row gets two thirds.
    Text(
      text = passengerSsrInfo.displayName,
      modifier = Modifier
        .weight(weight = 0.5f),
      style = AppTypography.getBody()
    )
    if (passengerSsrInfo.displayAddSsrButton) {
      PgsIcon(
        iconId = R.drawable.ic_icon_ta_extras_add,
        modifier = Modifier
          .padding(end = Dimens.space6)
          .size(Dimens.iconSize)
          .semanticTag(tag = passengerSsrInfo.displayName + "addIfeSsrButton")
      )
    }
    else {
      // Nothing is drawn on the right for missing text; the nested blank check also skips text
      // made only of spaces.
      if (passengerSsrInfo.ifeMappingText.isNotNullOrEmpty()) {
        if (!passengerSsrInfo.ifeMappingText.isBlank()) {
          IfeCopyRow(
            displayCopyButton = passengerSsrInfo.displayCopyButton,
            ifeMappingText = passengerSsrInfo.ifeMappingText,
            onCopyClick = passengerSsrInfo.onCopyClick,
            modifier = Modifier
              .weight(weight = 1.0f)
          )
        }
      }
    }
  }
}

@Composable
public fun PassengerSsrList(
  contentList: List<IfeContentOptions>,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier.background(color = ColorPalette.white),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    contentList.forEachIndexed { index, item ->
      PassengerSsrItem(
        passengerSsrInfo = item
      )
      // Dividers appear only between rows, so three items give two dividers and one item gives
      // none.
      if (index < contentList.lastIndex) {
        IfeDivider()
      }
    }
    // This check does not test for blank text, so text made only of spaces still adds the trailing
    // divider and details button. An empty list shows neither.
    if (contentList.any { it.ifeMappingText.isNotNullOrEmpty() }) {
      IfeDivider()
      IfeDetailsButton()
    }
  }
}

/*
 * Builds a full-screen, scrollable information page about the exit seat regulation in Jetpack
 * Compose. InfoTexts is the entry point: it sizes the container, creates the scroll state and
 * passes both the state and the caller's bullet texts to ScrollableInfoTexts. That column stacks
 * WarningTitle, a bullet list headed by the first information text, and SecondInfoText. Every
 * string is resolved through formatWithPreviewFallback with no format arguments.
 */
package app.seat.restriction

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renbefen.pegasus.R

import app.bullets.RenderBulletList
import app.bullets.BulletListUiModel
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import animation.formatWithPreviewFallback
import pgs.ui.PgsTextUiModel

/**
 * Warning title, bulleted information texts and a closing text, laid out in a
 * column that scrolls with [scrollState].
 */
@Composable
private fun ScrollableInfoTexts(
    infoTextList: List<PgsTextUiModel>,
    modifier: Modifier = Modifier,
    scrollState: ScrollState
) {
    // Padding comes before verticalScroll, so the insets stay fixed while the content scrolls
    // inside them; there is no bottom padding.
    val modifier3 = modifier
        .padding(
            start = Dimens.contentPadding,
            end = Dimens.contentPadding,
            top = Dimens.contentPadding
        )
        .verticalScroll(state = scrollState)
    // spacedBy puts contentPadding only between the three children, not before the first or after
    // the last.
    val colSpacing = Arrangement.spacedBy(Dimens.contentPadding)
    Column(
        modifier = modifier3,
        verticalArrangement = colSpacing
    ) {
        WarningTitle()
        val title = formatWithPreviewFallback(
            key = R.string.ssr_seat_exitSeatRegulation_informationText1,
            args = *emptyArray<Any>()
        )
        val textStyle = AppTypography.subtitle
        // Only a top value is set here, and it is passed to the bullet list as its contentPadding.
        val paddingMod = PaddingValues(top = Dimens.sectionSpacing)
        // The bullet items are the caller's infoTextList, passed through unchanged.
        RenderBulletList(
            uiModel = BulletListUiModel(
                title = title,
                titleStyle = textStyle,
                contentPadding = paddingMod,
                bulletItemList = infoTextList
            )
        )
        SecondInfoText()
    }
}

/**
 * This is the only non-private entry point; the caller's modifier styles only this outer
 * container.
 */
@Composable
internal fun InfoTexts(
    infoTextList: List<PgsTextUiModel>,
    modifier: Modifier = Modifier
) {
    // The outer composable creates the scroll state so that the position is remembered across
    // recompositions and then handed down.
    val scrollState = rememberScrollState()
    // background follows systemBarsPadding, so white fills only the area inside the system bar
    // insets.
    val containerMod = modifier.fillMaxSize().systemBarsPadding().background(ColorPalette.white)
    val colSpacing = Arrangement.Top
    val centerAlign = Alignment.CenterHorizontally
    Column(
        modifier = containerMod,
        verticalArrangement = colSpacing,
        horizontalAlignment = centerAlign
    ) {
        // ScrollableInfoTexts gets the default Modifier, so none of the outer modifiers are
        // applied twice.
        ScrollableInfoTexts(infoTextList = infoTextList, scrollState = scrollState)
    }
}

@Composable
private fun SecondInfoText(
    modifier: Modifier = Modifier
) {
    // This padding adds to the parent column's start and end padding, so this text is inset
    // further than the title and the list.
    val sideModifier = modifier.padding(horizontal = Dimens.contentPadding)
    val msg = formatWithPreviewFallback(
        key = R.string.ssr_seat_exitSeatRegulation_informationText2,
        args = *emptyArray<Any>()
    )
    val textStyle = AppTypography.body
    Text(
        text = msg,
        modifier = sideModifier,
        style = textStyle
    )
}

/** Warning icon followed by the exit seat regulation title. */
@Composable
private fun WarningTitle(
    modifier: Modifier = Modifier
) {
    val rowMod = modifier.fillMaxWidth()
    val verticalAlign = Alignment.CenterVertically
    val colSpacing = Arrangement.spacedBy(Dimens.itemSpacing)
    Row(
        modifier = rowMod,
        horizontalArrangement = colSpacing,
        verticalAlignment = verticalAlign
    ) {
        // The icon starts from a fresh Modifier, so the caller's modifier affects only the row.
        val iconMod = Modifier.size(Dimens.iconSize)
        PgsIcon(
            iconId = R.drawable.ic_icon_warning,
            modifier = iconMod
        )
        val msg = formatWithPreviewFallback(
            key = R.string.ssr_seat_exitSeatRegulation_title,
            args = *emptyArray<Any>()
        )
        val textStyle = AppTypography.title
        Text(
            text = msg,
            style = textStyle
        )
    }
}

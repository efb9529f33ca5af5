/*
 * Shows the given action cards as a horizontally scrolling row, one item per card, each getting
 * the same enabled flag. The row and a launched effect share one list state, so the effect
 * animates the very row the user sees.
 */
package app.promo

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.homepage2.HomePageActionCardItemOptions
import app.theme.Dimens
import kotlinx.coroutines.delay

@Composable
fun ActionCards(actionCards: List<HomePageActionCardItemOptions>, modifier: Modifier = Modifier, isEnabled: Boolean = true) {
    val lazyListState = rememberLazyListState()
    // Scrolls the row forth and back once to hint that it can be scrolled
    LaunchedEffect(actionCards) {
        // The effect is keyed on actionCards, so it plays again whenever the list changes. After a
        // 300 ms wait, the two 500 ms scrolls of +300 then -300 pixels run in sequence, leaving
        // the row near where it started.
        delay(300L)
        lazyListState.animateScrollBy(300f, tween(500))
        lazyListState.animateScrollBy(-300f, tween(500))
    }
    LazyRow(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = Dimens.s16),
        horizontalArrangement = Arrangement.spacedBy(Dimens.s12),
    ) {
        buildItems(actionCards = actionCards, isEnabled = isEnabled, lazyRow = this)
    }
}

/**
 * The index is ignored. Each card becomes one row item.
 */
private fun buildItems(actionCards: List<HomePageActionCardItemOptions>, isEnabled: Boolean, lazyRow: LazyListScope) {
    lazyRow.itemsIndexed(actionCards) { _, option ->
        renderOptionRow(Modifier, option, isEnabled)
    }
}

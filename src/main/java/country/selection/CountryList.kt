/*
 * Builds an alphabet sidebar that scrolls a list of country names to the first name starting with
 * the letter under the user's finger. CountryLetterList holds the selected letter as state and
 * picks a Turkish or Latin alphabet once. It passes callbacks down to LetterSidebar, whose drag
 * modifier reports the letter under the pointer. Each selection moves the enlarged
 * HighlightedLetter bubble and, through indexOfLetter, launches a scroll of the shared
 * LazyListState. Releasing the pointer clears the selection.
 */
package country.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.localization.LocalizationHelper
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography
import kotlinx.coroutines.launch

@Composable
fun LetterSidebar(
    letters: List<Char>,
    selectedLetter: Char?,
    onLetterSelect: (Char?) -> Unit,
    onResetSelection: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Because pointerInput comes after padding in the chain, the gesture area leaves out the
    // vertical padding, and its height is split evenly among the letters regardless of the item
    // spacing.
    Column(
        modifier = modifier
            .width(Dimens.space24)
            .background(ColorPalette.transparent, RoundedCornerShape(Dimens.SidebarCornerRadius))
            .padding(vertical = Dimens.space8)
            .attachDragGesture(letters, onLetterSelect, onResetSelection),
        verticalArrangement = Arrangement.spacedBy(Dimens.LetterSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        letters.forEach { letter ->
            LetterItem(
                letter = letter,
                isSelected = selectedLetter == letter
            )
        }
    }
}

@Composable
fun CountryLetterList(
    countryNameList: List<String>,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    // With no names there is nothing to scroll, so neither the sidebar nor the bubble is composed.
    if (countryNameList.isEmpty()) return

    val coroutineScope = rememberCoroutineScope()
    var selectedLetter by remember { mutableStateOf<Char?>(null) }
    // This is remembered without keys, so the alphabet is fixed at first composition; the Turkish
    // string adds accented letters to the basic Latin set.
    val letters = remember {
        if (LocalizationHelper.isTurkish())
            "ABC\u00c7DEFGHI\u0130JKLMNO\u00d6PRS\u015eTU\u00dcVYZ".toList()
        else
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toList()
    }

    Box(modifier = modifier) {
        // Highlighted Letter Indicator
        selectedLetter?.let { letter ->
            val index = letters.indexOf(letter)
            // The bounds check in HighlightedLetter repeats this guard, so an index that is out of
            // range simply draws nothing.
            if (index >= 0) HighlightedLetter(letters, index, modifier = Modifier.align(Alignment.TopEnd))
        }

        // Letter Sidebar
        LetterSidebar(
            letters = letters,
            selectedLetter = selectedLetter,
            onLetterSelect = { letter ->
                selectedLetter = letter
                if (letter != null) {
                    // A letter that starts no name, for example 'Q' in a list without one, still
                    // moves the highlight but leaves the list where it is.
                    countryNameList.indexOfLetter(letter)?.let { index ->
                        coroutineScope.launch {
                            // The index comes from countryNameList, so the lazy list must show
                            // those names in the same order for the jump to land on the right
                            // item.
                            listState.scrollToItem(index)
                        }
                    }
                }
            },
            onResetSelection = { selectedLetter = null },
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}


@Composable
fun LetterItem(
    letter: Char,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(Dimens.space24)
            .background(
                if (isSelected) ColorPalette.coral.copy(alpha = 0.4f) else ColorPalette.aqua,
                CircleShape
            )
    ) {
        Text(
            text = letter.toString(),
            modifier = Modifier.align(Alignment.Center),
            style = AppTypography.labelSmall
        )
    }
}

/**
 * Highlighted Letter Indicator
 */
@Composable
fun HighlightedLetter(letters: List<Char>, index: Int, modifier: Modifier = Modifier) {
    if (index < 0 || index >= letters.size) return

    Box(
        modifier = modifier
            .size(Dimens.space64)
            .offset(
                x = -Dimens.space40,
                y = (Dimens.LetterHeight.value * index - Dimens.space8.value).dp
            )
            .background(ColorPalette.coral, shape = CircleShape)
    ) {
        Text(
            text = letters[index].toString(),
            modifier = Modifier.align(Alignment.Center),
            style = AppTypography.headlineMedium
        )
    }
}

/**
 * Drag gesture handling extension: selects the letter under the pointer while it is pressed
 * and resets the selection once it is released.
 */
fun Modifier.attachDragGesture(
    letters: List<Char>,
    onLetterSelect: (Char?) -> Unit,
    onResetSelection: () -> Unit
): Modifier = this.pointerInput(letters) {
    detectTapGestures(
        onPress = { offset ->
            val letterHeight = size.height.toFloat() / letters.size
            var lastIndex = (offset.y / letterHeight).toInt().coerceIn(0, letters.size - 1)
            onLetterSelect(letters.getOrNull(lastIndex))
            try {
                awaitPointerEventScope {
                    while (true) {
                        // Only the first pointer change is followed, and lifting that pointer ends
                        // the loop.
                        val change = awaitPointerEvent().changes.first()
                        if (!change.pressed) break
                        val index = (change.position.y / letterHeight).toInt().coerceIn(0, letters.size - 1)
                        // The callback fires only when the finger crosses into another letter, so
                        // holding still does not start repeated scrolls.
                        if (index != lastIndex) {
                            lastIndex = index
                            letters.getOrNull(index)?.let { onLetterSelect(it) }
                        }
                    }
                }
            } finally {
                // Running in finally clears the highlight both on release and when the gesture
                // coroutine is cancelled.
                onResetSelection()
            }
        }
    )
}

/**
 * Finds the index of the first item starting with [letter]
 */
fun List<String>.indexOfLetter(letter: Char): Int? {
    // Matching ignores case, and a missing match becomes null instead of -1, so callers can skip
    // scrolling with ?.let.
    val index = indexOfFirst { it.startsWith(letter, ignoreCase = true) }
    return index.takeIf { it != -1 }
}

package speech.mapping

import android.text.style.TtsSpan
import androidx.compose.ui.text.TtsAnnotation as SpokenText
import androidx.compose.ui.text.VerbatimTtsAnnotation as VerbatimSpokenText

/**
 * The when must be exhaustive, so every new SpokenText subtype needs a branch.
 */
fun SpokenText.toTtsSpan(): TtsSpan = when (this) {
    is VerbatimSpokenText -> toVerbatimTtsSpan()
}

fun VerbatimSpokenText.toVerbatimTtsSpan(): TtsSpan {
    return TtsSpan.VerbatimBuilder(verbatim).build()
}

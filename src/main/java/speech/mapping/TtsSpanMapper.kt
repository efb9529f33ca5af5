package speech.mapping

import android.text.style.TtsSpan
import app.text.style2.SpokenText
import app.text.style2.VerbatimSpokenText

/**
 * The when must be exhaustive, so every new SpokenText subtype needs a branch.
 */
fun SpokenText.toTtsSpan(): TtsSpan = when (this) {
    is VerbatimSpokenText -> toVerbatimTtsSpan()
}

fun VerbatimSpokenText.toVerbatimTtsSpan(): TtsSpan {
    return TtsSpan.VerbatimBuilder(verbatim).build()
}

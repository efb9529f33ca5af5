/*
 * Builds ACTION_SEND intents that carry a title and text, defaulting to empty strings and
 * text/plain.
 */
package app.flow2

import android.content.Intent

class ShareIntentFactory {

    fun createShareIntent(
        extraTitle: String = "",
        extraText: String = "",
        mimeType: String = "text/plain"
    ): Intent {
        // The intent is returned without a chooser or flags and is not started here.
        return Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TITLE,
                extraTitle
            )
            putExtra(
                Intent.EXTRA_TEXT,
                extraText
            )
            type = mimeType
        }
    }
}

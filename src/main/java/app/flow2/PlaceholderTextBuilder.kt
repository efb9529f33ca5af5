/*
 * Builds an AnnotatedString from a format string resource whose arguments are themselves string
 * resources, then applies a style to each inserted argument.
 */
package app.flow2

import androidx.annotation.StringRes
import app.localization.LocalizedStrings.getString
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

object PlaceholderTextBuilder : PlaceholderStyler() {

     fun buildTextWithPlaceholders(@StringRes mainTextId: Int, placeholdersWithId: List<Pair<Int, SpanStyle>>
    ): AnnotatedString {
        // Placeholder ids are resolved to strings in list order and passed as the format
        // arguments.
        return AnnotatedString.Builder()
            .apply {
                append(
                    getString(
                        mainTextId,
                        *placeholdersWithId.map { getString(it.first) }
                            .toTypedArray()
                    )
                )
            }
            .toAnnotatedString().run {
                var item = this
                // Each placeholder's text is resolved again and styled through
                // applyStyleToPlaceholder. Each call takes the previous result, so the styles
                // build up.
                for (placeholderWithId in placeholdersWithId) {
                    val placeHolderString = getString(placeholderWithId.first)
                    item = applyStyleToPlaceholder(item, placeHolderString, placeholderWithId.second)
                }
                item
            }
    }

}

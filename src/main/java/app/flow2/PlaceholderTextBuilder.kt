package app.flow2

import androidx.annotation.StringRes
import app.localization.LocalizedStrings.getString
import androidx.compose.ui.text.AnnotatedString as InformationText
import app.text.style2.PlaceholderStyle

object PlaceholderTextBuilder : PlaceholderStyler() {

     /**
      * Each placeholder id fills the main text's format arguments in list order. It is then
      * resolved again so that occurrence can be styled. Each style is applied to the result of the
      * previous one.
      */
     fun buildTextWithPlaceholders(@StringRes mainTextId: Int, placeholdersWithId: List<Pair<Int, PlaceholderStyle>>
    ): InformationText {
        return InformationText.Builder()
            .setMainText(
                getString(
                    mainTextId,
                    *placeholdersWithId.map { getString(it.first) }
                        .toTypedArray()
                )
            )
            .build().run {
                var item = this
                for (placeholderWithId in placeholdersWithId) {
                    val placeHolderString = getString(placeholderWithId.first)
                    item = applyStyleToPlaceholder(item, placeHolderString, placeholderWithId.second)
                }
                item
            }
    }

}

/*
 * Picks the fonts in a list whose weight and style best fit a request. Fonts that match both
 * weight and style exactly are returned at once. Otherwise the list is narrowed to the requested
 * style, or kept whole when no font has that style. One weight is then chosen by distance rules
 * that depend on the range the requested weight falls in. The result holds every font of the
 * chosen weight, so it can have several entries, and it is empty only when the input list is
 * empty.
 */
package font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

class FontMatcher {

    fun matchFonts(
        fontList: List<Font>,
        fontWeight: FontWeight,
        fontStyle: FontStyle
    ): List<Font> {
        var list = fontList.filter { font ->
            font.weight == fontWeight && font.style == fontStyle
        }
        if (list.isNotEmpty()) {
            return list
        }
        list = fontList.filter { font ->
            font.style == fontStyle
        }
        // Style is a preference, not a requirement: when no font has the requested style, weight
        // alone decides.
        if (list.isEmpty()) {
            list = fontList
        }
        // Light requests prefer the nearest lighter weight, else the nearest heavier one; for
        // example, W300 among W100, W200 and W600 gives W200.
        if (fontWeight < FontWeight.W400) {
            var lighter: FontWeight? = null
            var bolder: FontWeight? = null
            for (index in list.indices) {
                val currentWeight = list[index].weight
                if (currentWeight < fontWeight) {
                    if (lighter == null || currentWeight > lighter!!) {
                        lighter = currentWeight
                    }
                } else if (currentWeight > fontWeight) {
                    if (bolder == null || currentWeight < bolder!!) {
                        bolder = currentWeight
                    }
                } else {
                    // An equal weight ends the scan, and both candidates are set so that either
                    // fallback below picks it.
                    bolder = currentWeight
                    lighter = bolder
                    break
                }
            }
            val matchedWeight: FontWeight? = lighter ?: bolder
            return list.filter { font ->
                font.weight == matchedWeight
            }
        }
        // Heavy requests mirror the light case: the nearest heavier weight comes first, else the
        // nearest lighter; for example, W700 among W400 and W900 gives W900.
        if (fontWeight > FontWeight.W500) {
            var lighter: FontWeight? = null
            var bolder: FontWeight? = null
            for (index in list.indices) {
                val currentWeight = list[index].weight
                if (currentWeight < fontWeight) {
                    if (lighter == null || currentWeight > lighter!!) {
                        lighter = currentWeight
                    }
                } else if (currentWeight > fontWeight) {
                    if (bolder == null || currentWeight < bolder!!) {
                        bolder = currentWeight
                    }
                } else {
                    bolder = currentWeight
                    lighter = bolder
                    break
                }
            }
            val matchedWeight: FontWeight? = bolder ?: lighter
            return list.filter { font ->
                font.weight == matchedWeight
            }
        }
        // First search only weights up to the upper threshold
        val maxWeight = FontWeight.W500
        var lighter: FontWeight? = null
        var bolder: FontWeight? = null
        for (index in list.indices) {
            val currentWeight = list[index].weight
            // Requests from W400 to W500 first prefer the nearest heavier weight not above W500,
            // else the nearest lighter one; for example, W400 among W300 and W500 gives W500.
            if (currentWeight > maxWeight) {
                continue
            }
            if (currentWeight < fontWeight) {
                if (lighter == null || currentWeight > lighter!!) {
                    lighter = currentWeight
                }
            } else if (currentWeight > fontWeight) {
                if (bolder == null || currentWeight < bolder!!) {
                    bolder = currentWeight
                }
            } else {
                bolder = currentWeight
                lighter = bolder
                break
            }
        }
        val revisedWeight: FontWeight? = bolder ?: lighter
        // The first pass comes back empty only when no weight is at or below W500. The second pass
        // then takes the nearest heavier weight; for example, W450 among W700 and W900 gives W700.
        return list.filter { font ->
            font.weight == revisedWeight
        }.ifEmpty {
            // Then search only weights from the upper threshold on
            val minWeight = FontWeight.W500
            var fallbackLighter: FontWeight? = null
            var fallbackBolder: FontWeight? = null
            for (index in list.indices) {
                val currentWeight = list[index].weight
                if (currentWeight < minWeight) {
                    continue
                }
                if (currentWeight < fontWeight) {
                    if (fallbackLighter == null || currentWeight > fallbackLighter!!) {
                        fallbackLighter = currentWeight
                    }
                } else if (currentWeight > fontWeight) {
                    if (fallbackBolder == null || currentWeight < fallbackBolder!!) {
                        fallbackBolder = currentWeight
                    }
                } else {
                    fallbackLighter = currentWeight
                    fallbackBolder = fallbackLighter
                    break
                }
            }
            val fallbackWeight: FontWeight? = fallbackBolder ?: fallbackLighter
            list.filter { font ->
                font.weight == fallbackWeight
            }
        }
    }

}

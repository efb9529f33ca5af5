/*
 * A plain onboarding page: its type, title and info text, bold-text pairs, and optional list items
 * that pair an Int with styled text.
 */
package onboarding

import android.text.SpannableString

data class OnboardingItemModel(
    override val type: OnboardingType,
    val title: String,
    val info: String,
    var infoBoldPairList : List<Pair<String, Int>> = emptyList(),
    var listItems: List<Pair<Int, SpannableString>>? = null
) : OnboardingItem

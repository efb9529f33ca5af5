/*
 * An onboarding page that carries, besides its text and list items, the two callbacks run by its
 * buttons.
 */
package onboarding

import android.text.SpannableString

data class OnboardingItemWithActionModel(
    override val type: OnboardingType,
    val title: String,
    val info: String,
    var listItems: List<Pair<Int, SpannableString>>? = null,
    val firstButtonAction: () -> Unit,
    val secondButtonAction: () -> Unit,
) : OnboardingItem

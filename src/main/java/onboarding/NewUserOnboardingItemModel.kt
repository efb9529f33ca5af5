/*
 * New-user onboarding page text with an optional second info line, plus the extraInfo flag and
 * Lottie file names that OnboardingModel requires.
 */
package onboarding

data class NewUserOnboardingItemModel (
    val title: String,
    val info: String,
    val secondInfo: String? = null,
    var infoBoldPairList : List<Pair<String, Int>> = emptyList(),
    override val extraInfo: Boolean,
    override val lottieFileNameTr: String,
    override val lottieFileNameEng: String
) : OnboardingModel

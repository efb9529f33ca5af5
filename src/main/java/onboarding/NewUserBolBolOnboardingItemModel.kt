/*
 * Holds the title, info text, two click callbacks and Lottie file names for one BolBol onboarding
 * page.
 */
package onboarding

data class NewUserBolBolOnboardingItemModel(
    val title: String,
    val info: String,
    val firstButtonAction: () -> Unit,
    val secondButtonAction: () -> Unit,
    override val extraInfo: Boolean = false,
    override val lottieFileNameTr: String,
    override val lottieFileNameEng: String
) : OnboardingModel

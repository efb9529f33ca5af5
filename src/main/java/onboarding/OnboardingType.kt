package onboarding

/**
 * The feature-onboarding pages, each with the Lottie animation it plays in Turkish and in the
 * other languages.
 */
enum class OnboardingType(val animationTr: String, val animationEng: String) {
    FLEXIBLE_SEARCH("onboarding_flexible_search.json", "onboarding_flexible_search_eng.json"),
    SAFETY("onboarding_safety.json", "onboarding_safety_eng.json"),
    BOLBOL("onboarding_bolbol.json", "onboarding_bolbol_eng.json"),
}

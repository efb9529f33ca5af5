/*
 * Text for a feature onboarding cover, with a replaceable list of bold-text pairs.
 */
package onboarding

data class FeatureOnboardingCoverModel (
    val title: String,
    val info: String,
    var infoBoldPairList: List<Pair<String, Int>>
)

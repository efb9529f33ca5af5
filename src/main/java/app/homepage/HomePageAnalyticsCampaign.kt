/*
 * Holds one home page campaign's title, id, slot position and whether it was clicked.
 */
package app.homepage

data class HomePageAnalyticsCampaign(
    val title: String,
    val campaignId: String,
    val position: Int,

    val isClick : Boolean
)

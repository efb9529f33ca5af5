/*
 * Forwards home page actions to AnalyticsTracker, as category and action strings or as slider and
 * souvenir ticket events. No state is held, so the methods can be called in any order.
 */
package app.homepage

import analytics2.AnalyticsTracker
import analytics3.BestDealsAnalytics

class FirebaseAnalyticsHelper {

    fun disableAnalytics() {
        // Disabling here amounts only to passing false to trackHomeSwipe.
        AnalyticsTracker.trackHomeSwipe(false)
    }

    fun trackEnrichYourTripClick() {
        AnalyticsTracker.sendGaEvent(
            "Functions",
            "Click",
            "Enrich Your Trip"
        )
    }

    fun trackBestDealsSelect(bestDealList: List<BestDealsAnalytics>) {
        // The whole list goes out as one select_promotion event with the Click action, not one
        // event per deal.
        AnalyticsTracker
            .trackSliderItems(
                "select_promotion", bestDealList, "Click"
            )
    }

    fun trackHomePageCampaignView(model: HomePageAnalyticsCampaign) {
        // The action is always View, even when the model's isClick is true.
        AnalyticsTracker
            .trackSliderPromotion(model, "View")
    }

    fun trackMainMenuButtonClick() {
        AnalyticsTracker.sendGaEvent(
            "Push Notifications",
            "Main Menu Button Click"
        )
    }

    fun trackCreateSouvenirTicket() {
        AnalyticsTracker.trackSouvenirTicket(
            "create_souvenir_ticket",
            "Create Souvenir Ticket"
        )
    }

}

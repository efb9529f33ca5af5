package analytics.flight

import app.ancillary.Action
import app.ancillary.AssistantModule
import app.ancillary.Button2
import app.ancillary.CustomAttributes
import app.ancillary.Shortcut
import app.analytics9.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventMapperTest {

    @Test
    fun myFlightsTapsAreReportedWithTheModuleButtonAndPlaceTheyCameFrom() {
        assertEquals(
            CustomAttributes("My Flights", "Check-in Module", "Chevron Click - Opening"),
            AnalyticsEventMapper.toAnalyticsEvent(
                UiEvent.ChevronClick(null, null, null, "en", false, AssistantModule.CHECK_IN, Action.OPENING)
            )
        )
        assertEquals(
            CustomAttributes("Flight Assistant", "Click", "Change Flight - Top", "Travel Details"),
            AnalyticsEventMapper.toAnalyticsEvent(
                UiEvent.MmbButtonClick(null, null, null, "en", true, Button2.CHANGE_FLIGHT, isPrioritized = true)
            )
        )
        assertEquals(
            CustomAttributes("Flight Assistant", "Click", "Cancel Flight - Bottom", "Travel Details"),
            AnalyticsEventMapper.toAnalyticsEvent(
                UiEvent.MmbButtonClick(null, null, null, "en", true, Button2.CANCEL_FLIGHT, isPrioritized = false)
            )
        )
        assertEquals(
            CustomAttributes("Flight Assistant", "Click", "Bundle Upgrade", "Travel Details"),
            AnalyticsEventMapper.toAnalyticsEvent(
                UiEvent.ShortcutButtonClick(null, null, null, "tr", false, Shortcut.BUNDLE_UPGRADE)
            )
        )
    }
}

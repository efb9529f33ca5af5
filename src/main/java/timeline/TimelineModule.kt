/*
 * Describes each section of a flight timeline as immutable data. A section carries a title, a
 * drawable icon, a content flag and an expand callback, plus its own fields and click callbacks.
 * Because the interface is sealed, a `when` over it must cover all six variants, and adding a
 * variant breaks every exhaustive `when` until it is handled.
 */
package timeline

import androidx.annotation.DrawableRes
import app.timeline.BaggageDropContentOptions
import app.timeline.IfeContentOptions
import app.timeline.MealContentOptions
import app.timeline.SeatContentOptions
import app.timeline.SsrHeaderOptions

sealed interface TimelineModule {
    val title: String
    /**
     * The `get:` target puts the annotation on the getter, since an interface property has no
     * backing field.
     */
    @get:DrawableRes
    val icon: Int
    /**
     * This defaults to true only in the baggage drop, flight preparation and in-flight variants;
     * the others require it explicitly.
     */
    val hasContent: Boolean
    val onExpandClick: (expand: Boolean) -> Unit

    data class ArrivalInformationModule(
        override val title: String,
        @DrawableRes
        override val icon: Int,
        override val hasContent: Boolean,
        override val onExpandClick: (expand: Boolean) -> Unit,
        val travelGuideButtonClicked: () -> Unit,
    ): TimelineModule

    /**
     * Every optional field has a default (null, false or a no-op lambda), so callers can omit the
     * kiosk, duration, content list and AR callback; `headerOptions` is still required.
     */
    data class BaggageDropModule(
        override val title: String,
        @DrawableRes
        override val icon: Int,
        override val hasContent: Boolean = true,
        override val onExpandClick: (expand: Boolean) -> Unit,
        val baggageDropDuration: String? = null,
        val displayKioskComponent: Boolean = false,
        val headerOptions: SsrHeaderOptions,
        val contentOptionsList: List<BaggageDropContentOptions>? = null,
        val onARMeasurementClick: () -> Unit = {},
    ): TimelineModule

    /**
     * The nullable fields have no defaults, so callers must pass null explicitly for any unknown
     * gate, terminal, delay or time.
     */
    data class BoardingDetailsModule(
        override val title: String,
        @DrawableRes
        override val icon: Int,
        override val hasContent: Boolean,
        override val onExpandClick: (expand: Boolean) -> Unit,
        val gateChanged: Boolean,
        val barcodeButtonEnable: Boolean,
        val boardingGate: String?,
        val departureDateTime: String?,
        val delayTime: Int?,
        val terminal: String?,
        val boardingDateTime: String?,
        val boardingEndTime: String?,
        val onBarcodeButtonClicked: () -> Unit,
    ): TimelineModule

    /**
     * The nullable opening time and day count have no defaults, so they must be passed even when
     * check-in is already available.
     */
    data class CheckinStatusModule(
        override val title: String,
        @DrawableRes
        override val icon: Int,
        override val hasContent: Boolean,
        override val onExpandClick: (expand: Boolean) -> Unit,
        val isCheckinAvailable: Boolean,
        val mobileCheckinOpenTime: String?,
        val remainingDaysToCheckin: Int?,
        val onCheckinButtonClick: () -> Unit
    ): TimelineModule

    data class FlightPreparationModule(
        override val title: String,
        @DrawableRes
        override val icon: Int,
        override val hasContent: Boolean = true,
        override val onExpandClick: (expand: Boolean) -> Unit,
        val onClick: () -> Unit
    ): TimelineModule

    /**
     * All four header options and `displayIfe` are required, while the content lists, policy
     * number and the insurance and PrivoNex flags default to null or false.
     */
    data class InFlightDetailsModule(
        override val title: String,
        @DrawableRes
        override val icon: Int,
        override val hasContent: Boolean = true,
        override val onExpandClick: (expand: Boolean) -> Unit,
        val displayIfe: Boolean,
        val seatHeaderOptions: SsrHeaderOptions,
        val ifeHeaderOptions: SsrHeaderOptions,
        val insuranceHeaderOptions: SsrHeaderOptions,
        val mealHeaderOptions: SsrHeaderOptions,
        val seatContentOptionsList: List<SeatContentOptions>? = null,
        val ifeContentOptionsList: List<IfeContentOptions>? = null,
        val mealContentOptionsList: List<MealContentOptions>? = null,
        val insurancePolicyNumber: String? = null,
        val displayInsurance: Boolean = false,
        val displayPrivoNex: Boolean = false,
        val onPrivoNexClick: () -> Unit
    ): TimelineModule
}

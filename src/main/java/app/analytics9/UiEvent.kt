/*
 * Models user interactions as a closed set of immutable event values, each carrying the same
 * context: the current flight, pnrInfo, flight list, language and login state. Some variants also
 * carry the item that was tapped. Because the interface is sealed, a `when` over UiEvent can cover
 * every variant without an else branch, so adding a variant means updating each such `when`.
 */
package app.analytics9

import app.ancillary.Action
import app.ancillary.AssistantModule
import app.ancillary.Button2
import app.ancillary.Shortcut
import app.model3.PgsFlight
import app.model3.PgsPnrInfo

/**
 * Declaring the shared context on the interface lets a handler read it from any event without
 * first checking the subtype. The three object fields may be null, while language and isLogin
 * always have a value.
 */
sealed interface UiEvent {
    // fields
    val flight: PgsFlight?
    val pnrInfo: PgsPnrInfo?
    val flightList: List<PgsFlight>?
    val language: String
    val isLogin: Boolean

    /**
     * Adds the tapped Shortcut to the shared context.
     */
    data class ShortcutButtonClick(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
        val shortcut: Shortcut,
    ) : UiEvent

    /**
     * Carries the tapped Button2 plus an isPrioritized flag supplied by whoever creates the event.
     */
    data class MmbButtonClick(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
        val button: Button2,
        val isPrioritized: Boolean,
    ) : UiEvent

    /**
     * Carries both an AssistantModule and an Action alongside the shared context.
     */
    data class ChevronClick(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
        val module: AssistantModule,
        val action: Action,
    ) : UiEvent

    /**
     * This variant and the ones after it carry only the shared context, so the subtype alone tells
     * which interaction happened.
     */
    data class BarcodeButtonClickEvent(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
    ) : UiEvent

    data class CopyPnrEvent(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
    ) : UiEvent

    data class OpenFlightClickEvent(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
    ) : UiEvent

    data class CopyIfeEvent(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
    ) : UiEvent

    data class InFlightPrivoNexClickEvent(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
    ) : UiEvent

    data class ArrivalInfoCityGuideClickEvent(
        override val flight: PgsFlight?,
        override val pnrInfo: PgsPnrInfo?,
        override val flightList: List<PgsFlight>?,
        override val language: String,
        override val isLogin: Boolean,
    ) : UiEvent
}

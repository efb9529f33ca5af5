/*
 * Holds availability date lists in one process-wide object, keeping separate current, departure
 * and return lists for each of two modes. Reads and writes go to whichever mode
 * AppSettings.isPointMode() reports at the moment of access. Network work goes to a lazily created
 * AvailabilityRepository, whose fetch streams are passed straight through, and clearAll resets the
 * six lists together with the repository's results.
 */
package app.flights

import api.dto.AvailabilityResponse
import availability2.AvailabilityDateUIModel
import delegates.ListStore
import delegates.ValueStore
import java.util.LinkedList
import app.model3.FlightTag
import app.model3.TranslatableString
import oa0.l_2
import app.settings.AppSettings

object DailyFlightStore {

    /** This object itself, for callers that go through DailyFlightStore.instance. */

    val instance: DailyFlightStore

        get() = this

  /**
   * Each call makes a fresh store, so every delegated property below has its own backing store.
   */
  fun createListStore(): ListStore<AvailabilityDateUIModel> = ListStore()

  fun createFlightStore(): ValueStore<AvailabilityDateUIModel> = ValueStore()

  var currentDailyFlightPoint: ArrayList<AvailabilityDateUIModel> by createListStore()
  var currentDailyFlightAmount: ArrayList<AvailabilityDateUIModel> by createListStore()

  var departureDailyFlightPoint: LinkedList<AvailabilityDateUIModel> by createFlightStore()
  var departureDailyFlightAmount: LinkedList<AvailabilityDateUIModel> by createFlightStore()

  var returnDailyFlightPoint: LinkedList<AvailabilityDateUIModel> by createFlightStore()
  var returnDailyFlightAmount: LinkedList<AvailabilityDateUIModel> by createFlightStore()

  var enabled: Boolean = false

  var message: TranslatableString? = null

  val listeners = ArrayList<FlightTag>()

  /**
   * Created on first use by any of the request, clear or fetch methods.
   */
  val session by lazy {
    AvailabilityRepository()
  }

  /**
   * The mode is checked on every get and set, so a list written in one mode is not seen after the
   * mode switches; for example, setting it in point mode leaves the amount-mode list untouched.
   */
  var currentFlights: ArrayList<AvailabilityDateUIModel>
    get() {
      return if (AppSettings.isPointMode()) {
        currentDailyFlightPoint
      } else {
        currentDailyFlightAmount
      }
    }
    set(value) {
      if (AppSettings.isPointMode()) {
        currentDailyFlightPoint = value
      } else {
        currentDailyFlightAmount = value
      }
    }

  var departureFlights: LinkedList<AvailabilityDateUIModel>
    get() {
      return if (AppSettings.isPointMode()) {
        departureDailyFlightPoint
      } else {
        departureDailyFlightAmount
      }
    }
    set(value) {
      if (AppSettings.isPointMode()) {
        departureDailyFlightPoint = value
      } else {
        departureDailyFlightAmount = value
      }
    }

  var returnFlights: LinkedList<AvailabilityDateUIModel>
    get() {
      return if (AppSettings.isPointMode()) {
        returnDailyFlightPoint
      } else {
        returnDailyFlightAmount
      }
    }
    set(value) {
      if (AppSettings.isPointMode()) {
        returnDailyFlightPoint = value
      } else {
        returnDailyFlightAmount = value
      }
    }

  fun pauseRequests() {
    session.cancelPendingCalls()
  }

  /**
   * This calls the repository's updateDisabledState, while pending calls are cancelled by
   * pauseRequests.
   */
  fun cancelRequests() {
    session.updateDisabledState()
  }

  /**
   * Both modes are reset whatever the current mode is, each with a new empty collection rather
   * than clearing the old one.
   */
  fun clearAll() {
    currentDailyFlightPoint = ArrayList()
    currentDailyFlightAmount = ArrayList()
    departureDailyFlightPoint = LinkedList()
    departureDailyFlightAmount = LinkedList()
    returnDailyFlightPoint = LinkedList()
    returnDailyFlightAmount = LinkedList()
    session.clearResults()
  }

  /**
   * @return Stream containing an instance of [AvailabilityResponse].
   */
  internal fun fetchDailyFlights(callerId: Int, clearOnSuccess: Boolean = false): l_2<AvailabilityResponse> =
    session.fetchAvailability(callerId, clearOnSuccess)

  /**
   * @return Stream containing an instance of [AvailabilityResponse].
   */
  internal fun fetchDailyFlightsNow(callerId: Int, clearOnSuccess: Boolean = false): l_2<AvailabilityResponse> =
    session.getAvailability(callerId, clearOnSuccess)
}

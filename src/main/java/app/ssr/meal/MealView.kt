/*
 * Calls a meal page makes to its step presenter, plus a default meal summary built from the
 * reservation's passengers.
 */
package app.ssr.meal

import app.model3.PassengerCount
import app.reservation.SsrFlowManager
import app.ssr.seat.SsrFlowListener

interface MealView : SsrFlowListener {

    val mealSummary: PassengerCount
        get() = PassengerCount(SsrFlowManager.reservationInfo.passengers)

    fun setPresenter(presenter: RenvaNexPresenter?)

    fun onSegmentSelected(adapterPosition: Int)

    fun reloadMeals()
}

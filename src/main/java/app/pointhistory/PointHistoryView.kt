/*
 * The screen contract the point history presenter drives: two formatted total strings and the list
 * of header sections to display.
 */
package app.pointhistory

import mvp2.BackNavigationWarningHost
import app.pointhistory.model.HeaderModel

interface PointHistoryView : BackNavigationWarningHost {

    /*
        Layout/strings
     */

    fun showTotalPoints(totalPoints: String)

    fun showTotalRedeemPoints(totalRedeemPoints: String)

    fun showPointHistoryItems(pointHistoryItems: ArrayList<HeaderModel>)

}

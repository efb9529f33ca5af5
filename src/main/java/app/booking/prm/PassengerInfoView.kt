/*
 * The presenter drives this contract. It exposes the draft PRM data and the booking's passengers
 * as shared state, reports whether PRM is enabled and allowed, and takes commands for steps,
 * visibility, loading, option texts and passenger lists.
 */
package app.booking.prm

import app.contact.PassengerInfoItemDetailModel
import mvp2.BackNavigationWarningHost

interface PassengerInfoView : BackNavigationWarningHost {

    fun showOption1(mainText: String, subText: String)

    fun showOption2(mainText: String, subText: String)

    fun showOption3(mainText: String, subText: String)

    fun setPassengerSelectionVisible(visible: Boolean)

    fun setPrmCountVisible(visible: Boolean)

    fun setPrmAddedVisible(visible: Boolean)

    fun setLoading(visible:Boolean)

    fun setMultiPassengerVisible(visible: Boolean)

    fun setPrmStep(index:Int)

    fun setPrmChecked(selected: Boolean)

    fun setPrmFieldsEnabled(visible: Boolean)

    fun setPassengerName(passengerName: String)

    fun setPrmSelectedFlag(selected:Boolean)

    fun showNoPassengers()

    fun showEmptyPrmState()

    fun showPrmUnavailable()

    fun showPrmSelector()

    fun showEmptySelection()

    fun clearPrmInputs()

    fun clearSsrOptions()

    fun setPrmOptionsVisible(visible: Boolean)

    fun setPassengersWithoutPrm(passengersWithoutPrm: ArrayList<PassengerInfoItemDetailModel>, prmAdded: Boolean)

    fun isPrmEnabled():Boolean

    fun isPrmAllowed():Boolean

    fun showSelectPassengerError()

    fun showPrmSelected(prmSelectedPassengers:List<PassengerInfoItemDetailModel>)

    fun setSelectedPassenger(passengerModel:PassengerInfoItemDetailModel)

    /**
     * The presenter calls this without using the returned Boolean.
     */
    fun savePrmSelection():Boolean

    /**
     * The presenter both replaces this draft and edits it in place through apply, so the getter
     * must return the stored object.
     */
    var prmData: PGSPrm

    /**
     * The presenter sets prmData on these items directly and treats a null list as empty.
     */
    val passengers:ArrayList<PassengerInfoItemDetailModel>?

}

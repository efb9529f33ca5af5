package app.contact

import com.lorberix.mea.pegasus.api.model.PassportOperationType
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.expandableview.PassengerInfoItemApisViewHolder

/**
 * The passenger form as its PassengerInfoPresenter sees it: the APIS section, the smart contact
 * button and the member points row.
 */
interface PassengerInfoView {
    fun getViewHolderApis(): PassengerInfoItemApisViewHolder
    fun updateObnoLioButton()
    fun setMemberPointsVisible(visible: Boolean)
    fun setGenderValue(value: String)
    fun setPassportOperationType(operationType: PassportOperationType)
}

package membership.profile.update

import app.model3.PGSMemberEmail
import app.model3.PhoneNumber
import mvp2.BackNavigationWarningHost

/**
 * The membership details screen as its presenter drives it: the edit dialogs of the name, e-mail
 * and phone number, the values typed there (kept until the change is verified), the success
 * messages, the member's personal information and the error and content areas.
 */
interface MemberProfileView : BackNavigationWarningHost {

    fun showNameEditDialog()

    fun showEmailEditDialog()

    fun showPhoneEditDialog()

    fun onNameSaved()

    fun onEmailSaved()

    fun onPhoneNumberUpdated()

    fun showPassengerInfo(passengerInfoUIModel: MemberProfileUiModel?)

    fun showInfoDialog(title: String, tag: String?)

    fun showErrorView()

    fun setErrorVisible(visible: Boolean)

    fun setContainerVisible(visible: Boolean)

    fun getName(): String?

    fun getSurname(): String?

    fun getEmail(): PGSMemberEmail?

    fun getPhoneNumber(): PhoneNumber?

    fun saveName(name: String)

    fun saveSurname(surname: String)

    fun saveEmail(email: PGSMemberEmail)

    fun savePhoneNumber(phoneNumber: PhoneNumber?)
}

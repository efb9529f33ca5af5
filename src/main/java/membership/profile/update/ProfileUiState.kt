package membership.profile.update

import app.model3.PGSMemberEmail
import app.model3.PhoneNumber

/**
 * What the membership details screen shows: the member's name, e-mail, phone number and personal
 * information. The screen rebuilds it from the session each time it starts and updates it as an
 * edit is saved.
 */
data class ProfileUiState(
    var name: String? = null,
    var surname: String? = null,
    var phoneNumber: PhoneNumber? = null,
    var email: PGSMemberEmail? = null,
    var passengerInfo: MemberProfileUiModel? = null,
) {
    /** Name and surname separated by a space; the missing one is left out. */
    val fullName: String
        get() = listOfNotNull(name, surname).joinToString(" ")
}

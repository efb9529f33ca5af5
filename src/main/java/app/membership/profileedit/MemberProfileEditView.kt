/*
 * Contract the edit presenter drives: it supplies the edited model, the address line and which
 * update requests are needed, and it receives the picked countries and the completion signal.
 */
package app.membership.profileedit

import app.model3.Country
import membership.profile.update.MemberProfileUiModel
import mvp2.BackNavigationWarningHost

interface MemberProfileEditView: BackNavigationWarningHost {

    val addressLine: String?

    fun showUiModel(model: MemberProfileUiModel)

    val uiModel: MemberProfileUiModel

    fun onUpdateCompleted()

    fun setSelectedCountry(country: Country?)

    fun setSelectedNationality(country: Country?)

    val isBasicProfileUpdateNeeded: Boolean

    val isAddressUpdateNeeded: Boolean
}

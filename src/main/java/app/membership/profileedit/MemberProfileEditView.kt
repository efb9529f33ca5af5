package app.membership.profileedit

import com.lorberix.mea.core.model.PGSCountry
import membership.profile.update.MemberProfileUiModel
import mvp2.BackNavigationWarningHost

interface MemberProfileEditView: BackNavigationWarningHost {

    val addressLine: String?

    fun showUiModel(model: MemberProfileUiModel)

    val uiModel: MemberProfileUiModel

    fun onUpdateCompleted()

    fun setSelectedCountry(country: PGSCountry?)

    fun setSelectedNationality(country: PGSCountry?)

    /**
     * Together with the address flag, decides which update requests run; basic runs first when
     * both are set.
     */
    val isBasicProfileUpdateNeeded: Boolean

    val isAddressUpdateNeeded: Boolean
}

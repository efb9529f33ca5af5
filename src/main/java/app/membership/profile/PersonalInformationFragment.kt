package app.membership.profile

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import mvp2.BackNavigationWarningHost
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.MembershipDetailsFragment
import com.renbefen.pegasus.R
import passport3.PassportSource
import passport3.PassportSourceFactory

/**
 * Read-only section: not editable and without a member id. Edit opens MembershipDetailsFragment.
 */
class PersonalInformationFragment : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener,
    ProfileSection {

    /**
     * Built on first access and reused on every later getDetails call.
     */
    private val details: PassportSource by lazy { createDetails() }

    private fun createDetails(): PassportSource {
        return PassportSourceFactory.create(backNavigationWarning = false, null)
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun getMemberId(): Long? {
        return null
    }

    override fun getDetails(): PassportSource {
        return details
    }

    override fun getEditTitleRes(): Int {
        return R.string.pegasusPlus_membership_accountSettings_personalInformation_editShort_title
    }

    override fun onEditClicked() {
        view.onNavigationEvent(navigationEvent = MembershipDetailsFragment.createPage())
    }

    override fun getMessageRes(): Int {
        return R.string.pegasusPlus_membership_accountSettings_personalInformation_message
    }

    /**
     * Refreshes the content and returns true in every case.
     */
    fun handleBack(): Boolean {
        view.refreshContent()
        return true
    }
}

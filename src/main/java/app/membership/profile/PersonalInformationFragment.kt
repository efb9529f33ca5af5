/*
 * Profile section for personal information, shown read-only. It reports no member id and no edit
 * rights. Its only actions are navigating to the membership details page and refreshing the view
 * on back.
 */
package app.membership.profile

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import mvp2.BackNavigationWarningHost
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.MembershipDetailsFragment
import com.renbefen.pegasus.R
import passport3.PassportSource
import passport3.PassportSourceFactory

class PersonalInformationFragment : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener,
    ProfileSection {

    /**
     * Built on first access and reused on every later read.
     */
    override val details: PassportSource by lazy { createDetails() }

    /**
     * Builds the details with ffContact off and no sequence id. It runs once, through the lazy
     * details property.
     */
    private fun createDetails(): PassportSource {
        return PassportSourceFactory.create(ffContact = false, sequenceId = null)
    }

    override val isEditable: Boolean
        get() = false

    override val memberId: Long?
        get() = null

    override val editTitleRes: Int
        get() = R.string.pegasusPlus_membership_accountSettings_personalInformation_editShort_title

    override fun onEditClicked() {
        view.onNavigationEvent(navigationEvent = MembershipDetailsFragment.createPage())
    }

    override val messageRes: Int
        get() = R.string.pegasusPlus_membership_accountSettings_personalInformation_message

    /**
     * Refreshes the view's content and always returns true.
     */
    fun handleBack(): Boolean {
        view.refreshContent()
        return true
    }
}

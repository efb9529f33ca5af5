/*
 * Hosts the profile details screen, and a ProfileDetailsUIModel passed at launch decides which
 * fragment fills it. createIntent puts the model in the extras under KEY_UI_MODEL. The uiModel
 * delegate reads it back under that same key. createFragment then switches on its flow. Back
 * presses are intercepted when the base class or the presenter asks for it.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails

import androidx.fragment.app.Fragment
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.MembershipDetailsFragment
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import outcome.bundleOf
import app.membership.profile.PersonalInformationFragment
import app.membership.profile.ProfileDetailsActivityBase
import app.membership.profile.ProfileDetailsFlow
import app.membership.profile.ProfileDetailsUIModel
import unnamed.ExtraDelegate

class ProfileDetailsActivity :
    ProfileDetailsActivityBase<BackNavigationWarningHost, PersonalInformationFragment>() {

    /**
     * Read from the launch intent on first access. It throws if the extra under KEY_UI_MODEL is
     * missing or is not a ProfileDetailsUIModel.
     */
    val uiModel: ProfileDetailsUIModel by ExtraDelegate(UiModelExtraReader(this, KEY_UI_MODEL))

    override fun createPresenter(): PersonalInformationFragment =
        PersonalInformationFragment()

    /**
     * The || short-circuits, so presenter.handleBack() runs only when the base class did not
     * already intercept the back press.
     */
    override fun shouldInterceptBack(): Boolean =
        super.shouldInterceptBack() || presenter.handleBack()

    override fun getLayoutResId(): Int = R.layout.activity_base

    /**
     * Reading uiModel here is its first access, so a missing launch extra fails at fragment
     * creation.
     */
    override fun createFragment(): Fragment = uiModel.flow.run {
        when (this) {
            ProfileDetailsFlow.PROFILE_DETAIL -> ProfileDetailsFragment.newInstance(
                title = LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_native_title)
            )

            // In this branch the activity sets the toolbar title itself. In the PROFILE_DETAIL
            // branch the title goes to the fragment as an argument instead.
            ProfileDetailsFlow.EDIT_EMAIL -> {
                toolbar.setTitle2(
                    LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_native_title)
                )
                MembershipDetailsFragment.newInstance("DEFAULT_ACTION_EDIT_EMAIL")
            }
        }
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * The bundle key must stay equal to the one uiModel reads, or the activity cannot find its
         * model.
         */
        fun createIntent(uiModel: ProfileDetailsUIModel): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                ProfileDetailsActivity::class.java,
                bundleOf(KEY_UI_MODEL to uiModel),
            )
        }
    }
}

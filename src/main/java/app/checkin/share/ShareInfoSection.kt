package app.checkin.share

import android.view.View
import animation.isVisible
import app.rx.ShareInfoAction
import app.validation.ValidatableField
import lb0.b_2

/**
 * The {@link ShareInfoSection} represents section of view that is validatable. It contains the section's view.
 * It also contains the section's validation logic.
 */
class ShareInfoSection(private val shareInfoItemViews: ArrayList<ShareInfoView>) : ValidatableField() {

    private val submitSubject = b_2.I<ShareInfoAction>()

    override fun isValid(showError: Boolean): Boolean {
        // A disabled section passes validation without checking its item views.
        if (!this.enabled) {
            return true
        }

        // Hidden item views are skipped.
        return shareInfoItemViews.firstOrNull{
            it.isVisible() && !it.isInputValid()
        } != null
    }

    /**
     * The first item view stands for the whole section; null when there are none.
     */
    override fun getView(): View? {
        return shareInfoItemViews.firstOrNull()
    }

    override fun getValidationChanges(): b_2<ShareInfoAction>? {
        return submitSubject
    }

    override fun clear() {

    }

    override fun hideError() {

    }

}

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

        // Valid when a shown item view has a phone number or an e-mail address; hidden item views are skipped.
        return shareInfoItemViews.firstOrNull{
            it.isVisible() && !it.isInputValid()
        } != null
    }

    /**
     * The first item view stands for the whole section; null when there are none.
     */
    override val view: View?
        get() = shareInfoItemViews.firstOrNull()

    /** The screen pushes a trigger through it to have the section validated again. */
    val validationChanges: b_2<ShareInfoAction>
        get() = submitSubject

    override val changes: io.reactivex.Observable<ShareInfoAction>
        get() = submitSubject

    override fun clear() {

    }

    override fun hideError() {

    }

}

package app.gate

import android.os.Parcelable
import app.model3.PhoneNumber
import kotlinx.parcelize.Parcelize

/**
 * The semi-forced login form: what the screen shows (the entered phone number, the remember-me
 * box, the sign-up button, an inline message) and what the flow it was opened from asked for.
 * The screen copies the typed phone number and password back into it before the presenter reads it.
 */
@Parcelize
data class FlowModel(
    var phoneNumber: PhoneNumber = PhoneNumber(),
    var password: String = "",
    var rememberMeChecked: Boolean = false,
    val isSignupVisible: Boolean = true,
    val messageResId: Int? = null,
    val sessionToken: String? = null,
    val navigatedScreen: String? = null,
    val screenNameForLoyaltyChip: Boolean = false,
) : Parcelable {
    /** The flow the login was opened from: the screen that navigated here. */
    val flowType: String?
        get() = navigatedScreen
}

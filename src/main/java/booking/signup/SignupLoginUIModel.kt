package booking.signup

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.analytics.events.EventActionSource
import app.model3.PhoneNumber
import kotlinx.parcelize.Parcelize
import pegasus.parametric.text.ParametricLocalizedTextModel

/**
 * State of the signup-login panel shown on the passenger info page. The presenter keeps one copy
 * and pushes every field to its LiveData on each change.
 *
 * [passengerInfoPrice] is the points the flight earns (shown as the JaldeBex earning), null when
 * the flight earns none; [isPassengerInfoFlow] is passed on to the signup modal;
 * [passengerEventActionSource] is tracked when the user goes to sign up.
 */
@Parcelize
data class SignupLoginUIModel(
    val collapsed: Boolean = false,
    val loginInfo: ParametricLocalizedTextModel? = null,
    @DrawableRes val arrowIcon: Int = 0,
    @DrawableRes val backgroundIcon: Int = 0,
    @DrawableRes val rememberMeIcon: Int = 0,
    val country: PhoneNumber = PhoneNumber(),
    val rememberMe: Boolean = false,
    val fingerprintVisible: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    val loginFlow: String? = null,
    val passengerInfoPrice: String? = null,
    val isPassengerInfoFlow: Boolean = false,
    val passengerEventActionSource: EventActionSource? = null,
) : Parcelable {

    /** The text shown in the earning area: the login info of the current collapse state. */
    val earningField: ParametricLocalizedTextModel?
        get() = loginInfo
}

package app.analytics.events

import android.os.Parcel
import android.os.Parcelable

/** Where the user started a login or sign-up from; EventSourceTracker reports it with the event. */
enum class EventActionSource : Parcelable {
    AVAILABILITY_SNACK_BAR,
    BOOKING_PASSENGER_PAGE,
    DEEPLINK_CAMPAIGN_LIST,
    DEEPLINK_EDIT_EMAIL,
    DEEPLINK_LOGIN,
    DEEPLINK_MY_FLIGHTS,
    DEEPLINK_PROFILE,
    DEEPLINK_SETTINGS,
    DEEPLINK_SIGNUP,
    GIFT_CARD_LANDING,
    HOME_GAME_BUTTON,
    HOME_MEMBERSHIP_BUTTON,
    INTERNAL_DEEPLINK_LOGIN,
    INTERNAL_DEEPLINK_SIGNUP,
    ONBOARDING,
    PNR_RESTRICTED,
    SEMI_FORCED_LOGIN_MODAL,
    SESSION_TIMEOUT_ERROR_POPUP,
    SET_PASSWORD,
    SSR_BAGGAGE,
    SSR_EQUIPMENT,
    SSR_FLEX,
    SSR_IFE,
    SSR_MEAL,
    SSR_OTHER,
    SSR_SEAT,
    SSR_WCH,
    TRAVEL_ASSISTANT_BANNER,
    VERIFY_RESET_PASSWORD;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventActionSource> = object : Parcelable.Creator<EventActionSource> {
            override fun createFromParcel(parcel: Parcel): EventActionSource = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<EventActionSource?> = arrayOfNulls(size)
        }
    }
}

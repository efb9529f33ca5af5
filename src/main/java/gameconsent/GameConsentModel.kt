package gameconsent

import android.os.Parcel
import android.os.Parcelable

/**
 * What the game consent screen is opened with (under "KEY_UI_MODEL"): the label of the page that
 * asked for the game, which the consent events carry, and what the game is launched with once the
 * consent is given.
 */
data class GameConsentModel(
    val requestId: String = "",
    val token: String = "",
    val gameLocale: String = "",
    val tokenType: String = "",
    val hostUrl: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(token)
        dest.writeString(gameLocale)
        dest.writeString(tokenType)
        dest.writeString(hostUrl)
    }

    companion object CREATOR : Parcelable.Creator<GameConsentModel> {
        override fun createFromParcel(parcel: Parcel) = GameConsentModel(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<GameConsentModel?> = arrayOfNulls(size)
    }
}

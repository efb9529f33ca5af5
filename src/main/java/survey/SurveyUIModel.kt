/*
 * Carries a survey's address, last page address and name. It is built either from a deep link's
 * query parameters or restored from a Parcel.
 */
package survey

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.net.URLDecoder

data class SurveyUIModel(
    val url: String,
    val lastPageUrl: String?,
    val name: String?
) : Parcelable {

    /**
     * Absent url or lastPageUrl parameters become empty strings before decoding, so lastPageUrl is
     * never null here, while a missing surveyName stays null. hasUrlParam lets callers check for
     * url first.
     */
    constructor(uri: Uri) : this(
        url = URLDecoder.decode(uri.getQueryParameter("url").orEmpty(), "UTF-8"),
        lastPageUrl = URLDecoder.decode(uri.getQueryParameter("lastPageUrl").orEmpty(), "UTF-8"),
        name = uri.getQueryParameter("surveyName")
    )

    /**
     * The field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(lastPageUrl)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun hasUrlParam(uri: Uri): Boolean {
            return uri.getQueryParameter("url") != null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SurveyUIModel> = SurveyUiModelCreator()
    }

    class SurveyUiModelCreator : Parcelable.Creator<SurveyUIModel> {
        override fun createFromParcel(parcel: Parcel): SurveyUIModel {
            return SurveyUIModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SurveyUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable pair of an error message and a button label, with value equality written by hand.
 * writeToParcel writes both strings in order, and the nested creator reads them back in that same
 * order, so the two must stay aligned.
 */
package app.obtemex

import android.os.Parcel
import android.os.Parcelable

class ErrorModel(val errorMessage: String, val buttonText: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorModel) return false

        if (errorMessage != other.errorMessage) return false
        if (buttonText != other.buttonText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorMessage.hashCode()
        result = 31 * result + buttonText.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorModel(errorMessage=$errorMessage, buttonText=$buttonText)"
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(errorMessage)
        parcel.writeString(buttonText)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorModel> = ErrorModelCreator()
    }

    class ErrorModelCreator : Parcelable.Creator<ErrorModel> {
        override fun createFromParcel(parcel: Parcel): ErrorModel {
            // Both reads are asserted non-null, so a parcel holding null in either slot throws a
            // NullPointerException here.
            return ErrorModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorModel?> {
            return arrayOfNulls(size)
        }

    }
}

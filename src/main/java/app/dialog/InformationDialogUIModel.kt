/*
 * Holds the content of an information dialog and carries it across a Parcel. writeToParcel and
 * createFromParcel must keep the same field order: title, message (delegated to
 * ParametricLocalizedTextModel), button text, close callback, cancelable flag. The close callback
 * survives parceling only when the lambda is Serializable and actually serializes; otherwise null
 * is written and the restored model has no callback.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable

data class InformationDialogUIModel(
    val title: String,
    val message: ParametricLocalizedTextModel,
    val buttonText: String = LocalizedStrings.getString(R.string.general_ok_button),
    val onCloseClicked: (() -> Unit)? = null,
    val isCancelable: Boolean = false
) : Parcelable {
    /**
     * Wraps a string resource id and a text style into a ParametricLocalizedTextModel for the
     * message, keeping the other defaults of the primary constructor.
     */
    constructor(
        title: String,
        messageId: Int,
        buttonText: String = LocalizedStrings.getString(R.string.general_ok_button),
        onCloseClicked: (() -> Unit)? = null,
        isCancelable: Boolean = false,
        messageStyle: Int = R.style.PGSTextAppearance_RobotoRegular_14_GreyBase
    ) : this(title, ParametricLocalizedTextModel(messageId, messageStyle), buttonText, onCloseClicked, isCancelable)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Trial-serializes into a discarded in-memory stream, so a lambda capturing non-serializable
     * values is caught here as an IOException instead of failing inside writeSerializable.
     */
    private fun Serializable.canSerialize(): Boolean = try {
        ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(this) }
        true
    } catch (e: IOException) {
        false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        message.writeToParcel(dest, flags)
        dest.writeString(buttonText)
        dest.writeSerializable((onCloseClicked as? Serializable)?.takeIf { it.canSerialize() })
        // compareTo(false) gives 1 for true and 0 for false, and createFromParcel turns any
        // non-zero int back into true.
        dest.writeInt(isCancelable.compareTo(false))
    }

    companion object CREATOR : Parcelable.Creator<InformationDialogUIModel> {
        override fun createFromParcel(parcel: Parcel): InformationDialogUIModel {
            return InformationDialogUIModel(
                parcel.readString()!!,
                ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readSerializable() as (() -> Unit)?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InformationDialogUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

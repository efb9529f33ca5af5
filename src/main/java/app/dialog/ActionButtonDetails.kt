/*
 * Describes a dialog action button (id, label, back-press flag, optional callback) and carries it
 * through a Parcel. writeToParcel and ActionButtonDetailsCreator must agree on field order, and
 * the callback survives only when serializableOrNull can actually serialize it.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable

data class ActionButtonDetails(
    val id: Int = -5,
    val text: String = "",
    val invokeOnBackPressed: Boolean = false,
    val onAction: (() -> Unit)? = null
) : Parcelable {
    class ActionButtonDetailsCreator : Parcelable.Creator<ActionButtonDetails> {
        override fun createFromParcel(source: Parcel): ActionButtonDetails {
            // Reads the fields in the exact order writeToParcel writes them: id, text, the flag
            // as an int, then the serialized callback.
            return ActionButtonDetails(
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0,
                source.readSerializable() as (() -> Unit)?
            )
        }

        override fun newArray(size: Int): Array<ActionButtonDetails?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeInt(if (invokeOnBackPressed) 1 else 0)
        // A callback that can't be serialized is written as null instead of failing the whole
        // parcel, so the restored button then has onAction = null.
        parcel.writeSerializable(serializableOrNull(onAction))
    }

    /**
     * Proves serializability by writing the object into a discarded in-memory stream; a value that
     * isn't Serializable, or whose object graph throws an IOException such as
     * NotSerializableException, yields null.
     */
    private fun serializableOrNull(action: (() -> Unit)?): Serializable? {
        val candidate = action as? Serializable ?: return null
        return try {
            ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(candidate) }
            candidate
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionButtonDetails> = ActionButtonDetailsCreator()
    }
}

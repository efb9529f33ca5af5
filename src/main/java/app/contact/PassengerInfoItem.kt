package app.contact

import android.os.Parcelable
import app.model3.ContactInformation
import app.model3.PhoneNumber as PhoneInfo

/**
 * Items are Parcelable, so every implementation must also be writable to a Parcel.
 */
interface PassengerInfoItem : Parcelable {
    /**
     * A null getAddress becomes an empty PhoneInfo, so the built ContactInformation never carries
     * a null phone. Editability and hasContactData are copied from the item's own getters.
     */
    fun getContactData(): ContactInformation {
        return ContactInformation(getName(), getSurname(), getEmail(), getAddress() ?: PhoneInfo(), isEnabledForEdit(), hasContactData())
    }

    fun getFormType(): FormType

    fun getName(): String

    fun getSurname(): String

    fun getIndex(): Int

    fun getTitle(): String

    fun isEnabledForEdit(): Boolean

    fun setEnabled(enabled: Boolean)

    fun setExpandedState(expanded: Boolean)

    fun setIndex(index: Int)

    fun setHesRequired(required: Boolean)

    fun isHidden(): Boolean

    fun isRequired(): Boolean

    fun isSelected(): Boolean

    fun getEmail(): String

    fun getAddress(): PhoneInfo?

    fun getDocument(): IconType

    fun hasContactData(): Boolean

    fun isVerified(): Boolean

    fun getNationality(): String

    fun getGender(): Int

    fun setEmail(email: String)

    fun setPrimary(primary: Boolean)

    fun setSaved(saved: Boolean)
}

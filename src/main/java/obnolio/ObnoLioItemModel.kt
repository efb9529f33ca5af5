/*
 * Models one contact chip, which is either a new-person entry, the passenger, or a member contact,
 * told apart by the type constants. Secondary constructors and the companion factories build each
 * kind from app models, and getTitle and getFullName format the labels. Parcelable is implemented
 * by hand, so writeToParcel and CREATOR must keep the same field order. equals and hashCode cover
 * every field, including the mutable ones.
 */
package obnolio

import android.os.Parcel
import android.os.Parcelable
import app.contact.ContactInfoItemDetailModel
import app.contact.PassengerInfoItemDetailModel
import app.localization.LocalizedStrings
import app.model3.MemberContact
import app.model3.PgsMember
import com.renbefen.pegasus.R
import app.util4.capitalizeWords

/**
 * The defaults give a TYPE_NEW item with empty strings and no contact.
 */
class ObnoLioItemModel(
    val type: Int = TYPE_NEW,
    var name: String = "",
    var surname: String = "",
    var memberContact: MemberContact? = null,
    val email: String = "",
    var selected: Boolean = false,
    val newlyAddedContact: Boolean = false
) : Parcelable {

    /**
     * Builds a passenger item: null member names become empty strings, and no contact or email is
     * kept.
     */
    constructor(member: PgsMember) : this(type = TYPE_PASSENGER, name = member.name ?: "", surname = (member.surname ?: ""))
    constructor(memberContact: MemberContact) : this(type = TYPE_MEMBER, name = memberContact.name ?: "", surname = memberContact.surname ?: "", memberContact = memberContact)

    /**
     * A null contact clears name and surname to empty strings and removes the stored contact.
     */
    fun updateFromMemberContact(memberContact: MemberContact?) {
        this.name = memberContact?.name ?: ""
        this.surname = memberContact?.surname ?: ""
        this.memberContact = memberContact
    }

    fun getFullName(): String = "${name.capitalizeWords()} ${surname.capitalizeWords()}"

    /**
     * A TYPE_NEW item shows the localized new-person label; every other item shows the capitalized
     * name plus the first letter of the surname and a dot.
     */
    fun getTitle(): String = if(type == TYPE_NEW) LocalizedStrings.getString(R.string.passengerInformation_newPerson_button) else "${name.capitalizeWords()} ${surname.capitalizeWords().take(1)}."

    /**
     * Fields are written in the order CREATOR reads them, and the booleans are written as 1 or 0
     * ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeParcelable(memberContact, flags)
        parcel.writeString(email)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (newlyAddedContact) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Because selected, name, surname and memberContact are mutable and compared here, an item's
     * equality and hash change after selection or after updateFromMemberContact; the adapter's
     * indexOf and removeAll calls depend on this value equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObnoLioItemModel) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (memberContact != other.memberContact) return false
        if (email != other.email) return false
        if (selected != other.selected) return false
        if (newlyAddedContact != other.newlyAddedContact) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + surname.hashCode()
        result = 31 * result + (memberContact?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + newlyAddedContact.hashCode()
        return result
    }

    override fun toString(): String {
        return "ObnoLioItemModel(type=$type, name=$name, surname=$surname, memberContact=$memberContact, email=$email, selected=$selected, newlyAddedContact=$newlyAddedContact)"
    }

    companion object {
        /**
         * These are the values of type, which select the title text and the adapter's filtering
         * and reselection branches.
         */
        const val TYPE_NEW = 0
        const val TYPE_PASSENGER = 1
        const val TYPE_MEMBER = 2

        @JvmField
        val CREATOR: Parcelable.Creator<ObnoLioItemModel> = object : Parcelable.Creator<ObnoLioItemModel> {
            override fun createFromParcel(source: Parcel) = ObnoLioItemModel(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readParcelable(ObnoLioItemModel::class.java.classLoader),
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<ObnoLioItemModel?> = arrayOfNulls(size)
        }

        fun createFromPassenger(model: PassengerInfoItemDetailModel, selected: Boolean = false, newlyAdded: Boolean = false): ObnoLioItemModel {
            // Builds a TYPE_MEMBER item, whose contact is wrapped from the detail model's
            // toMemberContact result.
            return ObnoLioItemModel(type = TYPE_MEMBER, name = model.name, surname = model.surname, memberContact = MemberContact(model.toMemberContact()), email = model.email, selected = selected, newlyAddedContact = newlyAdded)
        }

        /**
         * Unlike createFromPassenger, this factory gives selected and newlyAdded no default
         * values.
         */
        fun createFromMemberModel(model: ContactInfoItemDetailModel, selected: Boolean, newlyAdded: Boolean) : ObnoLioItemModel {
            return ObnoLioItemModel(type = TYPE_MEMBER, name = model.name, surname = model.surname, memberContact = MemberContact(model.toContactRequest()), email = model.email, selected = selected, newlyAddedContact = newlyAdded)
        }
    }
}

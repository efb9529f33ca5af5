/*
 * Holds the state of one contact-details form item (display flags, contact data, SMS receivers,
 * marketing consent and a few visibility flags) and turns it into API contact objects. Parceling
 * is written by hand: writeToParcel and the nested creator must handle the same fields in the same
 * order. Several defaults and helpers read the member profile from SessionManager2.instance when
 * they run, so their results follow the current session rather than the object's own fields.
 */
package app.contact

import android.os.Parcel
import android.os.Parcelable
import api.dto.ContactPersonDetailed
import api.dto.MemberContact
import app.model3.Country
import app.model3.FareAmount
import app.model3.PhoneNumber
import app.session.SessionManager2
import obnolio.LoginState
import obnolio.ObnoLioItemModel
import app.util4.BooleanUtils
import com.renbefen.pegasus.R

/**
 * Every property is a mutable var except smsReceiverList, so state changes by assignment or copy.
 * Any property added here must also be written in writeToParcel and read back in the creator at
 * the matching position.
 */
data class ContactInfoItemDetailModel(
        override var index: Int = 0,
        override var title: String = "",
        override var formType: FormType = FormType.ADULT,
        var indexInGroup: Int = 0,
        override var valid: Boolean = false,
        override var enabled: Boolean = false,
        override var expanded: Boolean = false,
        override var iconDrawable: Int = R.drawable.ic_contact_item_disabled,
        override var shown: Boolean = false,
        override var iconType: IconType = IconType.CONTACT,
        override var smartContactsUpdateNeeded: Boolean = false,

        override var name: String = "",
        override var surname: String = "",
        override var phoneNumber: PhoneNumber? = null,
        override var email: String = "",
        override var country: Country = Country(),
        override var sendSmsChecked: Boolean = false,
        override var smsPrice: FareAmount = FareAmount(),
        override var smsPriceText: String = "",
        override val smsReceiverList: List<PhoneNumber> = emptyList(),

        override var addNewReceiverEnabled: Boolean = true,

        override var marketingSmsChecked: Boolean = BooleanUtils.isTrue(SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsSms),
        override var marketingEmailChecked: Boolean = BooleanUtils.isTrue(SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsEmail),
        override var areaCodeRequestOwnerIndex: Int = -1,
        override var initialCountry: Country = Country(),
        override var subtitle: String? = null,
        var smartContacts: ArrayList<ObnoLioItemModel> = ArrayList(),
        var checkHesCode: Boolean = false,
        var hesAreaVisibility: Boolean = true,
        var requestFocus: Boolean = true

) : PassengerInfoItem, Parcelable {

    // Name and surname are trimEnd'ed here, so "Ali  " is sent as "Ali". A missing country code
    // becomes an empty string, and a null phone stays null.
    fun toContactInfo(): ContactPersonDetailed {
        return ContactPersonDetailed(
                name = name.trimEnd(),
                surname = surname.trimEnd(),
                countryCode = country.code.orEmpty(),
                email = email,
                phoneNumber = phoneNumber?.toModel())
    }

    // Token and id are looked up in the session by the untrimmed name and surname. The other
    // positional arguments are fixed values, so only the name, phone and email come from this
    // form.
    fun toContactRequest(): MemberContact {
        val sessionManager = SessionManager2.instance
        return MemberContact(
                sessionManager.findTokenByName(name, surname),
                sessionManager.findIdByName(name, surname),
                name,
                surname,
                null,
                null,
                null,
                phoneNumber?.toModel(),
                null,
                email,
                null,
                null,
                "")
    }

    // A null seqId returns null at once. Otherwise the stored member is copied with this form's
    // name, surname, phone and email, then converted. The result is null when no member has that
    // seqId.
    fun findBySeqId(seqId: Long?): MemberContact? {
        if (seqId == null) {
            return null
        }

        return SessionManager2.instance.findMemberBySeqId(seqId)?.copy(
                name = name,
                surname = surname,
                phone = phoneNumber,
                email = email)?.toApiContact()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfoItemDetailModel> = ContactInfoItemDetailModelCreator()
    }

    override fun describeContents() = 0

    // Booleans are written as 1 or 0 and read back with != 0. Enums are written by name and
    // restored with valueOf, so renaming a FormType or IconType constant breaks reading parcels
    // written before the rename.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(index)
        writeString(title)
        writeString(formType.name)
        writeInt(indexInGroup)
        writeInt((if (valid) 1 else 0))
        writeInt((if (enabled) 1 else 0))
        writeInt((if (expanded) 1 else 0))
        writeInt(iconDrawable)
        writeInt((if (shown) 1 else 0))
        writeString(iconType.name)
        writeInt((if (smartContactsUpdateNeeded) 1 else 0))

        writeString(name)
        writeString(surname)
        writeParcelable(phoneNumber, flags)
        writeString(email)
        writeParcelable(country, flags)
        writeInt((if (sendSmsChecked) 1 else 0))
        writeParcelable(smsPrice, flags)
        writeString(smsPriceText)

        // The count is written before the items so the reader knows how many to read. An empty
        // list writes just 0.
        writeInt(smsReceiverList.size)
        for (v in smsReceiverList) {
            writeParcelable(v, flags)
        }

        writeInt((if (addNewReceiverEnabled) 1 else 0))
        writeInt((if (marketingSmsChecked) 1 else 0))
        writeInt((if (marketingEmailChecked) 1 else 0))
        writeInt(areaCodeRequestOwnerIndex)
        writeParcelable(initialCountry, flags)
        writeString(subtitle)

        writeInt(smartContacts.size)
        for (v in smartContacts) {
            // Entries are written in place without a class header, so the reader must rebuild them
            // with ObnoLioItemModel.CREATOR rather than readParcelable.
            v.writeToParcel(this, flags)
        }

        writeInt((if (checkHesCode) 1 else 0))
        writeInt((if (hesAreaVisibility) 1 else 0))
        writeInt((if (requestFocus) 1 else 0))
        Unit
    }

    fun isSmsDisabled(): Boolean = !BooleanUtils.isTrue(SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsEmail)

    fun isEmailDisabled(): Boolean = !BooleanUtils.isTrue(SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsSms)

    // Returns true unless both consent flags, loyaltyCampaignsSms and loyaltyCampaignsEmail, are
    // true. It also returns true when there is no member profile or consent.
    fun isAnyChannelDisabled(): Boolean = isEmailDisabled() || isSmsDisabled()

    fun isSmsReceiversEmpty(): Boolean = smsReceiverList.isEmpty()

    // Three receivers is the limit. At size 2, canAddSmsReceiver is true and this is false; at
    // size 3, this is true and canAddSmsReceiver is false.
    fun isSmsReceiverListFull(): Boolean = smsReceiverList.size == 3

    fun canAddSmsReceiver(): Boolean = smsReceiverList.size < 3

    fun isAreaCodeUnset(): Boolean = areaCodeRequestOwnerIndex == -1

    // Both flags must be set; a hidden area never needs the check even if checkHesCode is true.
    fun isCheckHesRequired(): Boolean = checkHesCode && hesAreaVisibility

    // Recomputed on every access from whether the session currently holds a member profile.
    val loginState: LoginState
        get() = if (SessionManager2.instance.hasMemberProfile()) LoginState.LOGIN else LoginState.NOT_LOGIN

    class ContactInfoItemDetailModelCreator : Parcelable.Creator<ContactInfoItemDetailModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContactInfoItemDetailModel = parcel.run {
            val index = readInt()
            val title = readString()
            // The !! relies on writeToParcel always writing the enum name, which is never null.
            val formType = FormType.valueOf(readString()!!)
            val indexInGroup = readInt()
            val valid = readInt() != 0
            val enabled = readInt() != 0
            val expanded = readInt() != 0
            val iconDrawable = readInt()
            val shown = readInt() != 0
            val iconType = IconType.valueOf(readString()!!)
            // This flag sits where smartContactsUpdateNeeded was written, and it is passed back
            // into that property below.
            val saved = readInt() != 0

            val name = readString()
            val surname = readString()
            val phone = readParcelable<PhoneNumber>(ContactInfoItemDetailModel::class.java.classLoader)
            val email = readString()
            val country = readParcelable<Country>(ContactInfoItemDetailModel::class.java.classLoader)
            val isSendSms = readInt() != 0
            val smsPrice = readParcelable<FareAmount>(ContactInfoItemDetailModel::class.java.classLoader)
            val smsPriceText = readString()
            val receiverCount = readInt()
            // For count 0 the range 1..0 is empty and nothing is read. For count 2, two
            // PhoneNumber parcelables are read in order.
            val receiverList = ArrayList<PhoneNumber?>(receiverCount).apply {
                for (i in 1..receiverCount) {
                    add(readParcelable<PhoneNumber>(ContactInfoItemDetailModel::class.java.classLoader))
                }
            }

            val addNewReceiverEnabled = readInt() != 0
            val marketingSmsChecked = readInt() != 0
            val marketingEmailChecked = readInt() != 0
            val areaCodeRequestOwnerIndex = readInt()
            val initialCountry = readParcelable<Country>(ContactInfoItemDetailModel::class.java.classLoader)
            val subtitle = readString()

            val smartContactsCount = readInt()
            val smartContacts = ArrayList<ObnoLioItemModel>(smartContactsCount).apply {
                for (i in 1..smartContactsCount) {
                    // This uses the item creator directly because the items were written without a
                    // class header. readParcelable here would misread the stream.
                    add(ObnoLioItemModel.CREATOR.createFromParcel(this@run))
                }
            }

            val checkHesCode = readInt() != 0
            val hesAreaVisibility = readInt() != 0
            val requestFocus = readInt() != 0

            // The non-null properties are filled with !! from strings and parcelables that
            // writeToParcel always wrote from non-null values.
            ContactInfoItemDetailModel(
                    index = index,
                    title = title!!,
                    formType = formType,
                    indexInGroup = indexInGroup,
                    valid = valid,
                    enabled = enabled,
                    expanded = expanded,
                    iconDrawable = iconDrawable,
                    shown = shown,
                    iconType = iconType,
                    smartContactsUpdateNeeded = saved,

                    name = name!!,
                    surname = surname!!,
                    phoneNumber = phone,
                    email = email!!,
                    country = country!!,
                    sendSmsChecked = isSendSms,
                    smsPrice = smsPrice!!,
                    smsPriceText = smsPriceText!!,
                    smsReceiverList = receiverList as List<PhoneNumber>,

                    addNewReceiverEnabled = addNewReceiverEnabled,
                    marketingSmsChecked = marketingSmsChecked,
                    marketingEmailChecked = marketingEmailChecked,
                    areaCodeRequestOwnerIndex = areaCodeRequestOwnerIndex,
                    initialCountry = initialCountry!!,
                    subtitle = subtitle,
                    smartContacts = smartContacts,
                    checkHesCode = checkHesCode,
                    hesAreaVisibility = hesAreaVisibility,
                    requestFocus = requestFocus
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContactInfoItemDetailModel>(size)

    }
}

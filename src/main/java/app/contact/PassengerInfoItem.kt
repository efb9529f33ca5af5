package app.contact

import android.os.Parcelable
import app.model3.ContactInformation
import app.model3.Country
import app.model3.FareAmount
import app.model3.PhoneNumber

/**
 * An item of the passenger information screen: a passenger's form or the contact person's. Items
 * are Parcelable, so every implementation must also be writable to a Parcel.
 */
interface PassengerInfoItem : Parcelable {
    /**
     * A missing phone becomes an empty PhoneNumber, so the built ContactInformation never carries
     * a null phone. The SMS and e-mail choices are the item's marketing consents.
     */
    fun getContactData(): ContactInformation {
        return ContactInformation(name, surname, email, phoneNumber ?: PhoneNumber(), marketingSmsChecked, marketingEmailChecked)
    }

    var index: Int
    var title: String
    var formType: FormType
    var valid: Boolean
    var enabled: Boolean
    var expanded: Boolean
    var iconDrawable: Int
    var shown: Boolean
    var iconType: IconType
    var smartContactsUpdateNeeded: Boolean

    var name: String
    var surname: String
    var phoneNumber: PhoneNumber?
    var email: String
    var country: Country
    var initialCountry: Country
    var sendSmsChecked: Boolean
    var smsPrice: FareAmount
    var smsPriceText: String
    val smsReceiverList: List<PhoneNumber>
    var addNewReceiverEnabled: Boolean
    var areaCodeRequestOwnerIndex: Int
    var marketingSmsChecked: Boolean
    var marketingEmailChecked: Boolean
    var subtitle: String?
}

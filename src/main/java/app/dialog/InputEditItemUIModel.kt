/*
 * Describes one editable input row (an optional view model, an optional phone number and
 * validation rules) and parcels it by hand in a fixed order: presence flag plus input view, phone
 * number, rule count plus rules.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import app.cards.InputViewUIModel
import app.model3.PhoneNumber
import text.validation.TextValidationRuleUIModel

data class InputEditItemUIModel(
    val inputViewUIModel: InputViewUIModel? = null,
    val phoneNumber: PhoneNumber? = null,
    val validationRuleList: List<TextValidationRuleUIModel> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 presence flag precedes the input view model because its own writeToParcel is
        // called directly and cannot encode null; the reader builds the view only when the flag is
        // non-zero.
        if (inputViewUIModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inputViewUIModel.writeToParcel(dest, flags)
        }
        dest.writeParcelable(phoneNumber, flags)
        // The size prefix tells createFromParcel how many rules to read, and each rule is then
        // read back with a non-null assertion.
        dest.writeInt(validationRuleList.size)
        validationRuleList.map { dest.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<InputEditItemUIModel> {
        override fun createFromParcel(parcel: Parcel): InputEditItemUIModel {
            return InputEditItemUIModel(
                parcel.readInt().takeIf { it != 0 }?.let { InputViewUIModel.CREATOR.createFromParcel(parcel) },
                parcel.readParcelable(InputEditItemUIModel::class.java.classLoader),
                List(parcel.readInt()) { parcel.readParcelable<TextValidationRuleUIModel>(TextValidationRuleUIModel::class.java.classLoader)!! }
            )
        }

        override fun newArray(size: Int): Array<InputEditItemUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Keeps settings-screen view state, card visibility and the member's phone number, in a form that
 * can be parcelled and restored. As a ViewStateHolder it is notified when the view detaches, and
 * it then sets the view's continue enablement from card visibility. The phone number travels as a
 * nested Parcelable, and the one-argument constructor leaves it null.
 */
package app.masterpass4

import android.os.Parcel
import android.os.Parcelable
import app.model3.PhoneNumber
import kotlin.jvm.JvmField
import viewbase.ViewStateHolder

class SettingsUiViewState : ViewStateHolder<SettingsView>, Parcelable {
    var masterpassCardsVisible: Boolean = false
    var memberPhoneNumber: PhoneNumber? = null

    constructor(masterpassCardsVisible: Boolean, memberPhoneNumber: PhoneNumber?) {
        this.masterpassCardsVisible = masterpassCardsVisible
        this.memberPhoneNumber = memberPhoneNumber
    }
    
    constructor(masterpassCardsVisible: Boolean) {
        this.masterpassCardsVisible = masterpassCardsVisible
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsUiViewState) return false

        if (masterpassCardsVisible != other.masterpassCardsVisible) return false
        if (memberPhoneNumber != other.memberPhoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = masterpassCardsVisible.hashCode()
        // A null phone number contributes 0, so a state with visibility true and no number hashes
        // to 31 * 1231 = 38161.
        result = 31 * result + (memberPhoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SettingsUIViewState(masterpassCardsVisible=$masterpassCardsVisible, " +
            "memberPhoneNumber=$memberPhoneNumber)"
    }

    override fun onViewDetached(view: SettingsView, retained: Boolean) {
        super.onViewDetached(view, retained)
        // Runs after the base detach handling: visible cards enable continue, and hidden cards
        // disable it.
        view.setContinueEnabled(masterpassCardsVisible)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (masterpassCardsVisible) 1 else 0)
        // A null number is written as a null marker, which readParcelable returns as null.
        parcel.writeParcelable(memberPhoneNumber, flags)
    }

    companion object {
        @JvmField
        val CREATOR = SettingsUiViewStateCreator()
    }

    class SettingsUiViewStateCreator : Parcelable.Creator<SettingsUiViewState> {
        override fun createFromParcel(parcel: Parcel): SettingsUiViewState {
            // Passing this class's loader lets readParcelable find PhoneNumber's creator, and the
            // boolean is read first to match the write order.
            return SettingsUiViewState(
                parcel.readInt() != 0,
                parcel.readParcelable(SettingsUiViewState::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SettingsUiViewState?> {
            return arrayOfNulls(size)
        }

    }
}

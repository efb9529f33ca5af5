/*
 * Wraps a SignUpUIModel as view state and makes it Parcelable by delegating: writing stores only
 * the model, and reading rebuilds the model and wraps it.
 */
package signup

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpView
import viewbase.ViewStateHolder

class SignUpState(var signUpUIModel: SignUpUIModel) : ViewStateHolder<SignUpView>(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        signUpUIModel.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it; the state has no data of its own, so
     * reading just reads the model.
     */
    companion object CREATOR : Parcelable.Creator<SignUpState> {
        override fun createFromParcel(source: Parcel): SignUpState {
            return SignUpState(SignUpUIModel.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<SignUpState?> {
            return arrayOfNulls(size)
        }
    }
}

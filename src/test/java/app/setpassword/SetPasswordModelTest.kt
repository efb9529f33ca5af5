package app.setpassword

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The set-password screen is opened with its model in the launch extras; why the member sets a
 * password decides where back leads.
 */
@RunWith(RobolectricTestRunner::class)
class SetPasswordModelTest {

    @Test
    fun theModelReachesTheScreenWithItsFlow() {
        val model = SetPasswordModel(SetPasswordFlow.FORGOT_PASSWORD, "42", password = "secret1")

        val extras = Bundle().apply { putParcelable("model", model) }
        val parcel = android.os.Parcel.obtain()
        extras.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = SetPasswordModel::class.java.classLoader }
        parcel.recycle()

        assertEquals(model, read.getParcelable<SetPasswordModel>("model"))
    }

    @Test
    fun backLeavesAResetButReturnsASignUpToItsForm() {
        assertTrue(SetPasswordFlow.FORGOT_PASSWORD.isHomeFlow())
        assertFalse(SetPasswordFlow.FORGOT_PASSWORD.isMembershipFlow())
        assertTrue(SetPasswordFlow.SIGN_UP.isMembershipFlow())
        assertFalse(SetPasswordFlow.LOGIN_SIGN_UP.isHomeFlow() || SetPasswordFlow.LOGIN_SIGN_UP.isMembershipFlow())
    }
}

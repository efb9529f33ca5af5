package analytics3

import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenNameTest {

    @Test
    fun theReportedNameIsTheConstantsWords() {
        assertEquals("Refund Success", ScreenName.REFUND_SUCCESS.getValue())
        assertEquals("Signup Login Otp From Not Filled", ScreenName.SIGNUP_LOGIN_OTP_FROM_NOT_FILLED.getValue())
    }
}

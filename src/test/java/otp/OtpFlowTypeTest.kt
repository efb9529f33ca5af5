package otp

import org.junit.Assert.assertEquals
import org.junit.Test

/** The code screen runs each flow's code through the presenter its key names in the component's map. */
class OtpFlowTypeTest {

    @Test
    fun flowsOfOneJobShareTheirPresenterAndSignUpFallsToTheMemberCode() {
        assertEquals("FORGOT_PASSWORD", OtpFlowType.FORGOT_PASSWORD_SMS.presenterKey)
        assertEquals("FORGOT_PASSWORD", OtpFlowType.FORGOT_PASSWORD_MAIL.presenterKey)
        assertEquals("ACCOUNT_SETTINGS", OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2_DIRECTLY_NAVIGATED.presenterKey)
        assertEquals("ACCOUNT_SETTINGS", OtpFlowType.ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2.presenterKey)
        assertEquals("GIFT_CARD", OtpFlowType.GIFT_CARD_SMS_WITH_MAIL.presenterKey)
        assertEquals("POINT_TRANSFER", OtpFlowType.POINT_TRANSFER_SMS_ONLY.presenterKey)
        assertEquals("ADD_FLIGHT", OtpFlowType.ADD_FLIGHT.presenterKey)
        assertEquals("DELETE_PAST_FLIGHT", OtpFlowType.DELETE_PAST_FLIGHT.presenterKey)
        assertEquals("PNR_RESTRICTED", OtpFlowType.PNR_RESTRICTED.presenterKey)
        listOf(OtpFlowType.SIGN_UP_SMS, OtpFlowType.SIGN_UP_MAIL, OtpFlowType.SIGNUP_LOGIN_SMS, OtpFlowType.SIGNUP_LOGIN_MAIL)
            .forEach { assertEquals(it.name, "MEMBER_CODE", it.presenterKey) }
    }
}

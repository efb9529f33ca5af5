package app.masterpass3

import org.junit.Assert.assertEquals
import org.junit.Test
import user.UserType

/**
 * The Masterpass account check's status string decides whether the payment screen links the
 * wallet, asks for the OTP of a first link, or offers to register a card.
 */
class AccountStatusBitsTest {

    @Test
    fun accountWithCardNotYetLinkedIsFirstTimeUser() {
        assertEquals(UserType.EXISTING_USER_FIRST_TIME, AccountStatusBits("0110").getUserType())
    }

    @Test
    fun linkedAccountWithCardIsNextTimeUser() {
        assertEquals(UserType.EXISTING_USER_NEXT_TIME, AccountStatusBits("0111").getUserType())
    }

    @Test
    fun emptyOrShortStatusReadsAsNewUser() {
        assertEquals(UserType.NEW_USER, AccountStatusBits("").getUserType())
        assertEquals(UserType.NEW_USER, AccountStatusBits("10").getUserType())
    }

    @Test
    fun accountWithoutCardIsUnknown() {
        assertEquals(UserType.UNKNOWN_USER, AccountStatusBits("0100").getUserType())
    }
}

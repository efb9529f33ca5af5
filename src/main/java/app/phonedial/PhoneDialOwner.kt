/*
 * Contract for something asked to dial a number; the call may suspend.
 */
package app.phonedial

interface PhoneDialOwner {
    suspend fun dialPhoneNumber(phoneNumber: String)
}

/*
 * Publishes each dial request as an emission on a shared flow that others can collect.
 */
package app.phonedial

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ObservablePhoneDialOwner : PhoneDialOwner {

    /**
     * With default settings there is no replay or buffer: emit suspends until all current
     * collectors take the number, and a number emitted with none is lost.
     */
    private val phoneNumberFlow: MutableSharedFlow<String> = MutableSharedFlow()
    val phoneNumbers: SharedFlow<String> = phoneNumberFlow.asSharedFlow()

    override suspend fun dialPhoneNumber(phoneNumber: String) {
        phoneNumberFlow.emit(phoneNumber)
    }
}

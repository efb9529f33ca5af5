/*
 * Forwards each number from the view model's phone dial owner to a callback, collecting only while
 * the lifecycle is at least CREATED.
 */
package app.phonedial

import androidx.lifecycle.LifecycleCoroutineScope

import app.errors.DialogViewModel
import app.flow2.PhoneNumberCallback

class PhoneDialCollector {

    fun observePhoneNumbers(
        coroutineScope: LifecycleCoroutineScope,
        viewModel: DialogViewModel,
        delegate: PhoneNumberCallback
    ) {
        // The block pauses below CREATED and is cancelled when the lifecycle is destroyed.
        coroutineScope.launchWhenCreated {
            viewModel.phoneDialOwner
                .phoneNumbers
                .collect {
                    delegate.onPhoneNumberSelected(it)
                }
        }
    }
}

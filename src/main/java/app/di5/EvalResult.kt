/*
 * Builds EvalResult values from a permission name, a throwable, a disclosure, a plain value or
 * nothing. For throwables, an InMobileException is kept whole, while any other throwable is
 * reduced to "SimpleName: message".
 */
package app.di5

import app.crypto.CollectedValue
import app.crypto.DisclosureResult
import app.crypto.EmptyResult
import app.crypto.ExceptionHolder
import app.crypto.MessageHolder
import app.crypto.PermissionDenial
import com.belnevio.InMobileException
import com.belnevio.MMEConstants

interface EvalResult {
    companion object Factory {
        fun fromPermission(permission: String): EvalResult = PermissionDenial(permission)
        fun fromThrowable(throwable: Throwable): EvalResult =
            when (throwable) {
                is InMobileException -> ExceptionHolder(throwable)
                else -> MessageHolder(throwable::class.simpleName + ": " + throwable.message)
            }
        fun fromDisclosure(disclosure: MMEConstants.DISCLOSURES): EvalResult = DisclosureResult(disclosure)
        /**
         * Returns the same EmptyResult object on each call.
         */
        fun empty(): EvalResult = EmptyResult
        fun fromValue(value: Any?): EvalResult = CollectedValue(value)
    }
}

/*
 * Snapshot of a failed call kept by ErrorHolder: the cloned call, its customResponse flag and its
 * tag.
 */
package app.network3

import retrofit2.Call

data class ErrorCallData(
    val callBeforeError: Call<*>? = null,
    val customResponse: Boolean = false,
    val tag: Any? = null
) {
    override fun toString(): String =
        "BeforeErrorData(callBeforeError=$callBeforeError, customResponse=$customResponse, tag=$tag)"
}

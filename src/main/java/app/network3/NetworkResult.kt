/*
 * Outcome type emitted by CallFlow. Success holds the possibly null body, and NetworkError holds
 * an ApiErrorBase.
 */
package app.network3

import app.error2.ApiErrorBase

sealed interface NetworkResult <out T> {
    class Success<T>(val data: T) : NetworkResult<T>
    class NetworkError(val error: ApiErrorBase, val message: String? = null) : NetworkResult<Nothing>
}

/*
 * Models a screen's state as success with data, an error with an optional tag, loading, or idle.
 */
package app.common.result

sealed interface ViewState<out T> {
    val isLoading: Boolean get() = this is Loading

    /**
     * Returns null for Error, Loading and Idle.
     */
    fun asSuccess(): Success<T>? = this as? Success<T>

    data class Success<out T>(
        val data: T,
    ) : ViewState<T>

    data class Error(val exception: Exception, val tag:String = "") : ViewState<Nothing>

    data object Loading : ViewState<Nothing>

    data object Idle : ViewState<Nothing>
}

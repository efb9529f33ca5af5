package resource

/**
 * The outcome of a use case's request: its data, an exception (Error), an answer the service
 * refused (Failure), or still loading.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val throwable: Throwable) : Resource<Nothing>()

    data object Failure : Resource<Nothing>()

    data object Loading : Resource<Nothing>()
}

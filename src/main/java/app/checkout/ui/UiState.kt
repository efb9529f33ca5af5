/*
 * Models checkout screen states: objects for idle, loading, empty and old loading, plus data
 * classes that carry an error message or payment data.
 */
package app.checkout.ui

/**
 * consumed defaults to false. Only ErrorState and SuccessState pass their own isConsumed flag up,
 * so the other states always report false.
 */
sealed class UiState(val consumed: Boolean = false) {
    data object IdleState : UiState() {
        override fun toString(): String = "Idle"
    }

    data object LoadingState : UiState() {
        override fun toString(): String = "Loading"
    }

    data class ErrorState(
        val message: String,
        val isConsumed: Boolean = false
    ) : UiState(isConsumed) {
        override fun toString(): String = "Error(message=$message, isConsumed=$isConsumed)"
    }

    data class SuccessState(
        val data: PaymentUIData,
        val isConsumed: Boolean = false
    ) : UiState(isConsumed) {
        override fun toString(): String = "Success(data=$data, isConsumed=$isConsumed)"
    }

    data object EmptyState : UiState() {
        override fun toString(): String = "Empty"
    }

    data object OldLoadingState : UiState() {
        override fun toString(): String = "OldLoading"
    }
}

package result

import android.content.Intent

/** A screen's result as the payment screens pass it on (the string codes of PaymentResultCode). */
enum class ResultCode {
    OK,
    CANCELED;

    companion object {
        /** "OKAY" is a success; anything else is a cancel. */
        fun from(value: String?): ResultCode = if (value == "OKAY") OK else CANCELED
    }
}

sealed class ResultEvent {
    data class ActivityResultReceived(val resultCode: ResultCode, val data: Intent?) : ResultEvent()
}

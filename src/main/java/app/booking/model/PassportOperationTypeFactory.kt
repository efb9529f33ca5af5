package app.booking.model

import com.lorberix.mea.pegasus.api.model.PassportOperationType

/**
 * The app's copy of the passport operation type; it is matched with the API enum by value.
 */
enum class PassportOperationTypeFactory(val value: String) {
    NO_OPERATION("NO_OPERATION"),
    CREATE_PASSPORT("CREATE_PASSPORT"),
    UPDATE_PASSPORT("UPDATE_PASSPORT");

    companion object {
        /**
         * A null type, or one with no matching value, gives NO_OPERATION.
         */
        fun create(passportOperationType: PassportOperationType?): PassportOperationTypeFactory =
            entries.firstOrNull { it.value == passportOperationType?.value } ?: NO_OPERATION
    }
}

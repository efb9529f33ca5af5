package app.model3

import com.lorberix.mea.pegasus.api.model.PassportAutoFill

/**
 * The app's copy of the passport auto-fill state; it is matched with the API enum by value.
 */
enum class AutoFillStateEnum(val value: String) {
    ACTIVE_PASSPORT("ACTIVE_PASSPORT"),
    PASSIVE_PASSPORT("PASSIVE_PASSPORT"),
    APPROVAL_NEEDED("APPROVAL_NEEDED"),
    NO_CHANGE("NO_CHANGE");

    companion object {
        /**
         * A null state, or one with no matching value, gives NO_CHANGE.
         */
        fun fromValue(passportAutoFill: PassportAutoFill?): AutoFillStateEnum =
            entries.firstOrNull { it.value == passportAutoFill?.value } ?: NO_CHANGE
    }
}

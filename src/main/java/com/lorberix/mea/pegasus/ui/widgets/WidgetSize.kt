package com.lorberix.mea.pegasus.ui.widgets

/**
 * The three layouts a home screen widget has, picked from the size the launcher gives it. The size
 * is stored by its storage value.
 */
enum class WidgetSize {
    SMALL,
    MEDIUM,
    LARGE;

    fun storageValue(): String = name

    companion object {
        /**
         * The size stored under the value, or null for a missing or unknown one.
         */
        fun fromStorageValue(value: String?): WidgetSize? = entries.firstOrNull { it.storageValue() == value }
    }
}

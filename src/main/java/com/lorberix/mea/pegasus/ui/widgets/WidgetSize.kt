package com.lorberix.mea.pegasus.ui.widgets

/**
 * The home-screen widgets' layout sizes. The size is stored by its storage value.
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

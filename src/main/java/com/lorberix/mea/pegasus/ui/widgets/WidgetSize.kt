package com.lorberix.mea.pegasus.ui.widgets

/**
 * The three layouts a home screen widget has, picked from the size the launcher gives it.
 */
enum class WidgetSize {
    SMALL,
    MEDIUM,
    LARGE
}

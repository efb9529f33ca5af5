package util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/** The card number as typed without its grouping spaces (and, with digitsOnly, anything but digits). */
fun String.clearFormatting(digitsOnly: Boolean = false): String =
    if (digitsOnly) filter { it.isDigit() } else replace(" ", "")

/** Closes the soft keyboard this view's window has open. */
fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(windowToken, 0)
}

/** Enables or disables the group and every view inside it. */
fun ViewGroup.setChildrenEnabled(enabled: Boolean) {
    isEnabled = enabled
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child is ViewGroup) child.setChildrenEnabled(enabled) else child.isEnabled = enabled
    }
}

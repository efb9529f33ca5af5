/*
 * Exposes a ScrollView and the LinearLayout that holds its content.
 */
package app.contact

import android.widget.LinearLayout
import android.widget.ScrollView

interface ScrollableContainer {
    val scrollView: ScrollView
    val contentLayout: LinearLayout
}

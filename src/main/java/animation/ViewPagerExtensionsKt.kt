/*
 * ViewPager helpers: one reads a child view by index, and the other forwards page selections to a
 * lambda.
 */
package animation

import android.view.View

import androidx.viewpager.widget.ViewPager

import app.view.getChildAtOrThrow

fun ViewPager.getPageView(index: Int): View? {
    // An index at or past childCount gives null. The index counts child views, not adapter
    // positions.
    return if (index < childCount) {
        getChildAtOrThrow(index)
    } else {
        null
    }
}

fun ViewPager.setPageChangeListener(onPageChange: (position: Int) -> Unit) {
    // Adds rather than replaces, so each call registers another listener.
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            onPageChange(position)
        }
    })
}

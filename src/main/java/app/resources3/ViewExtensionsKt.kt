/*
 * Extension helpers for views and pagers: index bounds checks, item checks on pagers, and setters
 * that change one pair of paddings or the width while keeping the other values.
 */
package app.resources3

import android.graphics.drawable.Drawable
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

fun <T> ArrayList<T>.isIndexInBounds(index: Int): Boolean {
    return index in 0 until size
}

fun ViewPager.viewPagerHasItems(): Boolean {
    // A missing adapter counts as zero items, so this returns false instead of throwing.
    return (adapter?.count ?: 0) > 0
}

fun ViewPager2.viewPager2HasItems(): Boolean {
    return (adapter?.itemCount ?: 0) > 0
}

fun View.setBackgroundDrawable(value: Drawable?): Unit {
    background = value
}

fun View.setPaddingHorizontal(value: Int): Unit {
    setPadding(value, getPaddingTop(), value, getPaddingBottom())
}

fun View.setPaddingVertical(value: Int): Unit {
    setPadding(getPaddingLeft(), value, getPaddingRight(), value)
}

fun View.setWidth(value: Int) {
    layoutParams.width = value
    requestLayout()
}

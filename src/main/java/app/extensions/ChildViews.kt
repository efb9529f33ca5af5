package app.extensions

import android.view.View
import android.view.ViewGroup

/** The group's direct children, in layout order. */
fun ViewGroup.getChildViews(): List<View> = (0 until childCount).map { getChildAt(it) }

/** The same list, for callers that pass the group. */
@JvmName("childViewsOf")
fun getChildViews(viewGroup: ViewGroup): List<View> = viewGroup.getChildViews()

/*
 * Property-delegate factories for views. Each `bind*` extension pairs an id with a finder suited
 * to its receiver and passes both to `requiredView`, whose property throws `IllegalStateException`
 * naming the id and property when no view of the expected type is found. The `setClickListener`
 * helpers instead look the view up and attach the listener immediately.
 */
package app.flow2

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> Activity.bindActivityView(
    @IdRes id: Int
): ReadOnlyProperty<Activity, V> {
    return requiredView(id, viewFinder)
}

fun <V : View> View.bindView(
    @IdRes id: Int
): ReadOnlyProperty<View, V> {
    return requiredView(id, viewFinder)
}

fun <V : View> DialogFragment.bindDialogFragmentView(
    @IdRes id: Int
): ReadOnlyProperty<DialogFragment, V> {
    return requiredView(id, viewFinder)
}

fun <V : View> Fragment.bindFragmentView(
    @IdRes id: Int
): ReadOnlyProperty<Fragment, V> {
    return requiredView(id, viewFinder)
}

fun <V : View> RecyclerView.ViewHolder.bindViewHolderView(
    @IdRes id: Int
): ReadOnlyProperty<RecyclerView.ViewHolder, V> {
    return requiredView(id, viewFinder)
}

/**
 * The argument is a string resource, and the view is matched by the resolved string through
 * `findViewWithTag`, not by view id.
 */
fun <V : View> View.bindViewByTag(
    @StringRes tagResId: Int
): ReadOnlyProperty<View, V> {
    return requiredView(tagResId, viewFinderWithTag)
}

// The tag of the view is the string behind the given resource id.
private fun View.getTagString(tagResId: Int): String = this.context.getString(tagResId)

fun Activity.setClickListener(@IdRes viewId: Int, action: () -> Unit) {
    // The Activity variant calls `setOnClickListener` on the lookup result directly. The Fragment
    // variant below does nothing when the fragment has no view or the id is absent.
    this.findViewById<View>(viewId).setOnClickListener {
        action()
    }
}

fun Fragment.setClickListener(@IdRes viewId: Int, action: () -> Unit) {
    this.view?.findViewById<View>(viewId)?.setOnClickListener {
        action()
    }
}

private val Activity.viewFinder: Activity.(Int) -> View?
    get() = { findViewById(it) }

private val View.viewFinder: View.(Int) -> View?
    get() = { findViewById(it) }

private val DialogFragment.viewFinder: DialogFragment.(Int) -> View?
    get() = { dialog?.findViewById<View>(it) ?: view?.findViewById<View>(it) }

private val Fragment.viewFinder: Fragment.(Int) -> View?
    get() = { view!!.findViewById(it) }

private val RecyclerView.ViewHolder.viewFinder: RecyclerView.ViewHolder.(Int) -> View?
    get() = { itemView.findViewById(it) }

private val View.viewFinderWithTag: View.(Int) -> View?
    get() = { findViewWithTag<View>(getTagString(it)) }

/**
 * The Nothing return type lets this stand on the right of the elvis in `requiredView`.
 */
private fun viewNotFound(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

// Looks the view up lazily on first access and fails if it is missing.
@Suppress("UNCHECKED_CAST")
private fun <T, V : View> requiredView(id: Int, finder: T.(Int) -> View?): ViewAwaitingProperty<T, V> =
    ViewAwaitingProperty { t: T, desc -> t.finder(id) as? V ?: viewNotFound(id, desc) }

/*
 * Base for objects that hold their view only weakly and declare abstract requests to open country,
 * country code and search lists. attach replaces any earlier view and detach drops it. view can
 * also become null by itself once the view is garbage-collected.
 */
package app.flow2

import app.common.search.SearchItem
import app.model3.Country
import mvp2.BackNavigationWarningHost
import java.lang.ref.WeakReference

abstract class WeakViewRef<View : BackNavigationWarningHost> {
    private var viewRef: WeakReference<View>? = null

    fun attach(view: View) {
        viewRef = WeakReference(view)
    }

    fun detach() {
        viewRef = null
    }

    val view: View? get() = viewRef?.get()

    /**
     * True only while a view is attached and not yet collected. view can still turn null right
     * after this check.
     */
    fun isViewAttached(): Boolean {
        return viewRef?.get() != null
    }

    abstract fun showCountryCodeList(title: String, requestCode: Int, searchVisible: Boolean = true)

    abstract fun showCountryList(
        title: String,
        requestCode: Int,
        searchVisible: Boolean = true,
        predicate: (Country) -> Boolean = { true }
    )

    abstract fun showSearchItemList(
        itemList: ArrayList<SearchItem>,
        title: String,
        requestCode: Int,
        searchVisible: Boolean = true
    )
}

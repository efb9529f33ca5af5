/*
 * Coroutine context element that carries an entry-point string and an append-only list of
 * breadcrumb strings for the code running under it.
 */
package app.di5

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BreadcrumbContext(val entryPoint: String) :
    AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<BreadcrumbContext>

    private val mutableBreadcrumbs = mutableListOf<String>()
    /**
     * Same list object seen as read-only, not a copy, so later addBreadcrumb calls show up here.
     */
    val breadcrumbs: List<String> = mutableBreadcrumbs

    fun addBreadcrumb(breadcrumb: String) {
        mutableBreadcrumbs.add(breadcrumb)
    }
}

/*
 * A single callback that reports whether the flexible search service is unavailable.
 */
package flexiblesearch

interface FlexibleSearchListener {
    fun onServiceUnavailable(serviceUnavailable: Boolean)
}

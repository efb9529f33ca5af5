/*
 * Callback interface that reports a total scroll amount as one integer.
 */
package app.ssr.meal

interface ScrollListener {

    fun onScrolled(totalScroll: Int)

}

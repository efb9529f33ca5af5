/*
 * Receives the adapter position of a row whose swipe action fired.
 */
package app.swipe

interface SwipeListener {
    fun onItemSwiped(position: Int)
}

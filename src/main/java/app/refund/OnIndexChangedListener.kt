/*
 * Callback that reports that an index has changed.
 */
package app.refund

interface OnIndexChangedListener {

    fun onIndexChanged(index: Int)
}

/*
 * Callback that reports that an index was selected.
 */
package app.refund

interface OnIndexSelectedListener {

    fun onIndexSelected(index: Int)
}

/*
 * Contract for showing, optionally cancelable, dismissing and querying a loading indicator.
 */
package app.flow2

interface LoadingDisplay {
    fun show()
    fun showCancelable(cancelable: Boolean)
    fun dismiss()
    fun isShown(): Boolean
}

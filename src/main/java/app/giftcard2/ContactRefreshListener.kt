/*
 * Callback contract fired when the gift card contact data should refresh.
 */
package app.giftcard2

interface ContactRefreshListener {
    fun onRefresh()
}

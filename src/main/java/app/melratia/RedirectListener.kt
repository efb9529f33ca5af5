/*
 * Callback that receives the URL string opened by the refund link.
 */
package app.melratia

interface RedirectListener {
    fun openRedirectUrl(uri: String)
}

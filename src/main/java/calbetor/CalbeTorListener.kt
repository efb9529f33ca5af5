/*
 * Callbacks that an implementer receives for a URL click, a dismissal and a continue action.
 */
package calbetor

interface CalbeTorListener {
    fun onUrlClicked(url: String)
    fun onDismiss()
    fun onContinue()
}

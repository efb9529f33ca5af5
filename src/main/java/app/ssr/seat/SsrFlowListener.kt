/*
 * Callbacks an SSR screen receives for loading, saving, clearing and disabling; clearing does
 * nothing by default.
 */
package app.ssr.seat

import app.core.DialogListener
import app.model3.TranslatableString

interface SsrFlowListener : DialogListener {

    fun showLoading()
    fun onSsrSaved()
    fun onSsrCleared() {}
    fun onSsrDisabled(disableReason: TranslatableString)
}

/*
 * Opens the dialer prefilled with a selected number, built into a tel URI; ACTION_DIAL does not
 * place the call itself.
 */
package app.flow2

import android.content.Context
import android.content.Intent
import android.net.Uri

class DefaultPhoneDialer(val context: Context) : PhoneNumberCallback {
    override fun onPhoneNumberSelected(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = buildTelUri(phoneNumber)
        context.startActivity(intent)
    }

    fun buildTelUri(phoneNumber: String): Uri {
        // fromParts encodes the number as the scheme-specific part, so characters such as # are
        // escaped.
        return Uri.fromParts("tel", phoneNumber, null)
    }
}

// Stands in for com.adjust.sdk.oaid.AdjustOaid (Adjust's OAID plugin, adjust-android-oaid, which
// Maven Central does not serve). The OAID is a device id of Chinese handsets' MSA service; with no
// such service on the host, reading it finds nothing and Adjust goes on without it.
package com.adjust.sdk.oaid

import android.content.Context

object AdjustOaid {
    @JvmStatic
    fun readOaid(context: Context) {
    }
}

/*
 * Listens for the broadcast a share chooser sends after the user picks a target app, and for
 * shares started with request code 27 reports that app to analytics. The picked package name is
 * first reduced to a short app name by extractAppName.
 */
package com.lorberix.mea.pegasus.ui.home

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import analytics2.AnalyticsTracker
import animation.getParcelableExtraCompat

class ChooserBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val chosenComponent = intent?.getParcelableExtraCompat(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        // A null intent or a missing extra never equals 27, so nothing is tracked in those cases.
        val requestCode = intent?.getIntExtra("requestCode", 0)

        // 27 is the request code of a shared souvenir ticket
        if (requestCode == 27) {
            val appName = extractAppName(chosenComponent?.packageName.orEmpty())
            AnalyticsTracker.trackSouvenirTicket(
                eventParam = "platform_info_shared_souvenir_ticket",
                label = "Platform Info of Shared Souvenir Ticket",
                platform = appName
            )
        }
    }

    fun extractAppName(packageName: String): String {
        // Takes the second dot-separated segment, so "com.instagram.android" gives "instagram"; a
        // name without a dot, or an app not in the list, gives "other".
        val appName = packageName.split(".").getOrNull(1) ?: ""

        val knownApps = listOf("instagram", "twitter", "telegram", "linkedin", "whatsapp", "facebook")
        return if (appName in knownApps) appName else "other"
    }
}

/*
 * Registers the notification channel used for SASCollector pushes and gives its id to the
 * collector. The channel id, name and description come from string resources through
 * ResourceUtils. The NotificationManager is taken from the app context cast to PGSApp, so the call
 * needs that context to be a PGSApp instance.
 */
package app.analytics6

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.context.AppContextProvider
import app.flow2.ResourceUtils
import com.lorberix.mea.pegasus.core.PGSApp
import com.renbefen.pegasus.R
import com.ralnoro.mkt.mobile.sdk.SASCollector

fun createPushNotificationChannel() {
    // Runs only from API 26 on. Below 26, neither the channel nor the collector's channel id
    // is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val resourceUtils = ResourceUtils
        val sasChanelId: String =
            resourceUtils.getString(R.string.sas_push_notification_channel_id)
        val sasChanelName: String =
            resourceUtils.getString(R.string.sas_push_notification_channel_name)
        val sasChanelDesc: String =
            resourceUtils.getString(R.string.sas_push_notification_channel_description)
        val channel = NotificationChannel(
            sasChanelId,
            sasChanelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = sasChanelDesc
        // The cast throws ClassCastException if AppContextProvider returns anything other than a
        // PGSApp.
        val notificationManager =
            (AppContextProvider.getInstance() as PGSApp).getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        // Recreate the channel so changed name or description take effect
        notificationManager.deleteNotificationChannel(sasChanelId)
        notificationManager.createNotificationChannel(channel)
        // The collector is given the channel's id only after createNotificationChannel has run, so
        // it never points at a channel that was just deleted.
        SASCollector.getInstance().setPushNotificationChannelId(channel.id)
    }
}

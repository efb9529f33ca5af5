/*
 * Receives Firebase Cloud Messaging callbacks and hands each incoming message and each new token
 * to three push SDKs. AppConnect and SAS get every message's data map, while Insider gets only
 * messages whose data names it as their source.
 */
package com.lorberix.mea.pegasus.ui.service

import com.valranix.appconnect.sdk.extensions.mobileservices.google.AppConnectFCMReceiverHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.pelteno.insider.Insider
import app.connect.AppConnectManager
import app.util4.isTrue

/**
 * An implementation of the `FirebaseMessagingService` that forwards received push messages
 * and new push tokens to the Insider, AppConnect and SAS SDKs.
 */
class PGSFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        val source = data["source"]
        // The source match is exact and case-sensitive, so a value such as "insider" skips
        // Insider's handler, while the other two SDKs still receive the message.
        if (source?.equals("Insider").isTrue()) {
            Insider.Instance.handleFCMNotification(this, remoteMessage)
        }
        AppConnectFCMReceiverHelper.onMessageReceived(this, data)
        SASCollector.getInstance().handleMobileMessage(data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // An empty token returns before any SDK is told, so no SDK stores a blank token.
        if (token.isEmpty())
            return

        // The safe call skips AppConnect when its connect instance is null, but SAS and Insider
        // are still given the token.
        AppConnectManager.connect?.setPushToken(token)
        SASCollector.getInstance().registerForMobileMessages(token)
        Insider.Instance.setPushToken(token)
    }
}

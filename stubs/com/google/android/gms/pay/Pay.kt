// Stands in for play-services-pay (no registry serves it): the Google Wallet client. This host has
// no Google Wallet: the client reports the API not eligible for saving passes, and a save request
// opens no wallet screen.
package com.google.android.gms.pay

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Pay {
    @JvmStatic
    fun getClient(context: Context): PayClient = NoWalletPayClient
}

interface PayClient {
    object RequestType {
        const val SAVE_PASSES = 0
    }

    fun getPayApiAvailabilityStatus(requestType: Int): Task<Int>

    fun savePassesJwt(jwt: String, activity: Activity, requestCode: Int)
}

object PayApiAvailabilityStatus {
    const val AVAILABLE = 0
    const val NOT_ELIGIBLE = 2
}

private object NoWalletPayClient : PayClient {
    override fun getPayApiAvailabilityStatus(requestType: Int): Task<Int> =
        Tasks.forResult(PayApiAvailabilityStatus.NOT_ELIGIBLE)

    override fun savePassesJwt(jwt: String, activity: Activity, requestCode: Int) = Unit
}

// Stands in for play-services-pay (no registry serves it): the Google Wallet client, with a plain
// stand-in for the wallet app. The wallet is present and can save passes; a save request hands the
// pass's JWT to the wallet's save screen (an intent with the action SAVE_PASSES and the token as
// its "jwt" extra), which answers the activity with the given request code.
package com.google.android.gms.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Pay {
    @JvmStatic
    fun getClient(context: Context): PayClient = WalletPayClient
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

private object WalletPayClient : PayClient {
    const val SAVE_PASSES = "com.google.android.gms.pay.SAVE_PASSES"

    override fun getPayApiAvailabilityStatus(requestType: Int): Task<Int> =
        Tasks.forResult(PayApiAvailabilityStatus.AVAILABLE)

    override fun savePassesJwt(jwt: String, activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(SAVE_PASSES).putExtra("jwt", jwt), requestCode)
}

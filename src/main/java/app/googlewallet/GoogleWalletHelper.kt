package app.googlewallet

import android.app.Activity
import com.google.android.gms.pay.Pay

/**
 * Hands a boarding pass, signed by the backend as a JWT, to Google Wallet. The wallet reports the
 * outcome to the activity's result with the given request code.
 */
class GoogleWalletHelper {
    fun savePass(jwtToken: String, activity: Activity, requestCode: Int) {
        Pay.getClient(activity).savePassesJwt(jwtToken, activity, requestCode)
    }
}

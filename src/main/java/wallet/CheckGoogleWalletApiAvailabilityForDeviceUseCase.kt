package wallet

import android.content.Context
import app.common.result.ViewState
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayApiAvailabilityStatus
import com.google.android.gms.pay.PayClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * Whether this device can save passes to Google Wallet: Success(true) only when the wallet API
 * reports itself available; a failed check is an Error.
 */
class CheckGoogleWalletApiAvailabilityForDeviceUseCase(private val context: Context) {
    fun execute(): Flow<ViewState<Boolean>> = flow {
        emit(ViewState.Loading)
        val status = try {
            Pay.getClient(context).getPayApiAvailabilityStatus(PayClient.RequestType.SAVE_PASSES).await()
        } catch (e: Exception) {
            emit(ViewState.Error(e, javaClass.simpleName))
            return@flow
        }
        emit(ViewState.Success(status == PayApiAvailabilityStatus.AVAILABLE))
    }
}

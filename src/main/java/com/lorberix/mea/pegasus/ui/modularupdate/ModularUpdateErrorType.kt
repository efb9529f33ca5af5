/*
 * Carries an error code and an optional update URL between screens as a Parcelable and maps the
 * code to a ModularUpdateStatus. The mapping throws IllegalStateException for any code other than
 * the three it recognizes.
 */
package com.lorberix.mea.pegasus.ui.modularupdate

import android.os.Parcelable
import app.flags.ModularUpdateStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModularUpdateErrorType(
    val type: String,
    val updateUrl: String?
) : Parcelable {
    companion object {
        /**
         * Because this extension sits inside the companion, callers must import
         * ModularUpdateErrorType.Companion.toErrorState to use it.
         */
        fun ModularUpdateErrorType.toErrorState(): ModularUpdateStatus {
            return when (type) {
                "mw00145" -> ModularUpdateStatus.BARCODE_AVAILABLE
                "mw00146" -> ModularUpdateStatus.CHECKIN_AVAILABLE
                "mw00150" -> ModularUpdateStatus.BARCODE_CHECKIN_AVAILABLE
                else -> throw IllegalStateException("UnSupported error type is received $this.type")
            }
        }
    }
}

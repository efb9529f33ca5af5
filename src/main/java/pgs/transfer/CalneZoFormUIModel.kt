/*
 * Parcelable wrapper around TransferFormInfo, so the form data can travel inside a Bundle.
 */
package pgs.transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalneZoFormUIModel(val transferFormInfo: TransferFormInfo) : Parcelable

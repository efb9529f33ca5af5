/*
 * Parcelable model carrying the warning message for the gift card dialog.
 */
package app.giftcard.warning

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardWarningUIModel(val message: String,) : Parcelable

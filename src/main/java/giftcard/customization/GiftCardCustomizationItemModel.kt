/*
 * Common parcelable parent of the three item models the adapter dispatches on.
 */
package giftcard.customization

import android.os.Parcelable

sealed class GiftCardCustomizationItemModel : Parcelable

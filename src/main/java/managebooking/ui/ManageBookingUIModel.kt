/*
 * Sealed parcelable root of every list item model, so the adapter's when covers all subtypes.
 */
package managebooking.ui

import android.os.Parcelable

sealed class ManageBookingUIModel : Parcelable

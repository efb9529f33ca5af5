/*
 * Sealed base for seat-list rows, in which itemType tags each row's kind.
 */
package app.seat.map

import android.os.Parcelable

sealed class SeatRowItem(val itemType: SeatItemType): Parcelable

/*
 * Common Parcelable parent type for every child row held in a HeaderModel.
 */
package app.pointhistory.model

import android.os.Parcelable

abstract class PointHistoryItemModel : Parcelable

/*
 * Common parcelable base type for every row the preview adapter can show.
 */
package giftcard.preview

import android.os.Parcelable

abstract class CalbeTorItem : Parcelable {
    companion object
}

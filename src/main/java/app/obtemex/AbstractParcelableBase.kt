/*
 * Sealed root type whose subclasses must be Parcelable; it adds no members of its own.
 */
package app.obtemex

import android.os.Parcelable

sealed class AbstractParcelableBase : Parcelable

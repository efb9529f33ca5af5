/*
 * Sealed parcelable base shared by the baggage page's message, info and passenger selection items.
 */
package app.baggage.ui

import android.os.Parcelable

sealed class BaggageItem : Parcelable

/*
 * Base type for toolbar actions, kept Parcelable so ToolbarModel can parcel them.
 */
package app.mvp.presenter

import android.os.Parcelable

abstract class ToolbarActionType : Parcelable

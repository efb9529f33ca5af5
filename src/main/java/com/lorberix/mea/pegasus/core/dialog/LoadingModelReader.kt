/*
 * Property delegate that returns the LoadingDialogUIModel stored under the given key in the
 * arguments of the fragment it was built with, ignoring thisRef.
 */
package com.lorberix.mea.pegasus.core.dialog

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dialog.LoadingDialogUIModel
import kotlin.reflect.KProperty

class LoadingModelReader(
    private val fragment: Fragment,
    private val key: String
) : (Fragment, KProperty<*>) -> LoadingDialogUIModel {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): LoadingDialogUIModel {
        // Casting to the non-null type throws when the arguments or the key are missing.
        return fragment.arguments?.getParcelable<Parcelable>(key) as LoadingDialogUIModel
    }
}

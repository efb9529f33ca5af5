/*
 * Reads the SetPasswordModel stored under the given key in the host fragment's arguments; a
 * missing bundle or key makes the cast throw instead of returning null.
 */
package com.lorberix.mea.pegasus.ui.membership.setpassword

import androidx.fragment.app.Fragment
import app.setpassword.SetPasswordModel
import kotlin.reflect.KProperty

class ModelArgumentReader(
    private val host: Fragment,
    private val key: String
) : Function2<Fragment, KProperty<*>, SetPasswordModel> {

    override fun invoke(thisRef: Fragment, property: KProperty<*>): SetPasswordModel =
        host.arguments?.getParcelable<SetPasswordModel>(key) as SetPasswordModel
}

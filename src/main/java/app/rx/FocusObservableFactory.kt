/*
 * Exposes the internal FocusObservable to other modules, typed only as ValueObservable<Boolean>.
 */
package app.rx

import app.binding.ValueObservable
import com.lorberix.mea.pegasus.ui.common.PGSEditText

class FocusObservableFactory {
    companion object {
        fun create(pgsEditText: PGSEditText): ValueObservable<Boolean> {
            return FocusObservable(pgsEditText)
        }
    }
}

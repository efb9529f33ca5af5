package app.rx

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import oa0.c_2

/**
 * A view's detach as a Maybe: observe() emits once when the view leaves its window, so a holder of
 * the view can let it go.
 */
class RxViewBinder private constructor(private val view: View) {

    fun observe(): c_2<Any> = c_2.adapt(RxView.detaches(view).firstElement())

    companion object {
        fun bind(view: View): RxViewBinder = RxViewBinder(view)
    }
}

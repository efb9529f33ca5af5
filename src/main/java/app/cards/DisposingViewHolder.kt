/*
 * Base view holder that binds its views on creation and holds one container of subscriptions per
 * binding; createDisposables must run before addTo, and releaseDisposables ends the binding.
 */
package app.cards

import android.view.ViewGroup
import butterknife.ButterKnife
import viewholder.ModelViewHolder
import sa0.a_2
import sa0.b_2

abstract class DisposingViewHolder(parentView: ViewGroup, layoutId: Int) : ModelViewHolder(parentView, layoutId) {

  init {
    ButterKnife.bind(this, itemView)
  }
  var disposables: a_2? = null
    private set

  fun addTo(disposable: b_2) {
    // When called outside the window between createDisposables and releaseDisposables, this throws
    // IllegalStateException instead of dropping the subscription silently.
    disposables?.let {
      it.d(disposable)
    } ?: error("you must subscribe observables in bind method")
  }

  fun createDisposables() {
    disposables = a_2()
  }

  fun releaseDisposables() {
    disposables?.e()
    disposables = null
  }
}

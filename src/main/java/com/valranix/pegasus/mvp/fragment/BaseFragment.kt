package com.valranix.pegasus.mvp.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lorberix.mea.android.mvp.MTSMvpFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.mvp.MvpPresenter
import mvp.MvpView

abstract class BaseFragment<V : MvpView, P : MvpPresenter<V>> :
    MTSMvpFragment<V, P>(), MvpView {

  companion object

  var started: Boolean = false
  private var disposables: CompositeDisposable? = null
  private var viewStarted: Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attachLifecycleScope(lifecycleScope)
    // The view scope is cancelled when the view is destroyed, while the fragment scope lives on.
    presenter.attachViewLifecycleScope(viewLifecycleOwner.lifecycleScope)
  }

  override fun onNoViewState() {
  }

  override fun onStart() {
    super.onStart()
    disposables = CompositeDisposable()
    presenter?.onViewStarted()
    viewStarted = true
    // onVisibilityChanged(true) fires at most once per start; a hint that came before the view is picked up here.
    if (userVisibleHint && !started) {
      started = true
      onVisibilityChanged(true)
    }
  }

  @Suppress("DEPRECATION")
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Reported once the view exists; false only after a true.
    if (isVisibleToUser && view != null) {
      if (!started) {
        started = true
        onVisibilityChanged(true)
      }
    } else if (started) {
      started = false
      onVisibilityChanged(false)
    }
  }

  override fun onStop() {
    disposables?.dispose()
    if (viewStarted) presenter?.onViewStopped()
    viewStarted = false
    super.onStop()
    started = false
  }

  /**
   * This may run before onStop; the presenter gets onViewStopped only once per start.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    disposables?.dispose()
    if (viewStarted) presenter?.onViewStopped()
    viewStarted = false
    super.onSaveInstanceState(outState)
  }

  open protected fun onVisibilityChanged(isVisibleToUser: Boolean) {}

  /**
   * Before the first onStart the set is null and this call does nothing.
   */
  protected fun Disposable.addDisposable() {
    disposables?.add(this)
  }
}

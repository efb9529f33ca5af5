package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import butterknife.ButterKnife
import ba0.b_2

/**
 * The view is inflated with attachToRoot false, so the parent's layout params apply without
 * attaching it.
 */
abstract class InflatedViewHolder(parenView: ViewGroup, @LayoutRes layoutId: Int) :
  b_2(LayoutInflater.from(parenView.context).inflate(layoutId, parenView, false)) {

  init {
    ButterKnife.bind(this, itemView)
  }
}

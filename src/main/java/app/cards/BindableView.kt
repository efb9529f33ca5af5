package app.cards

import android.view.View
import butterknife.ButterKnife

/**
 * Binds a part of a screen that is not a list row: the subclass's views, declared with
 * ButterKnife, are looked up in the given view when it is created.
 */
abstract class BindableView(view: View) {

    init {
        ButterKnife.bind(this, view)
    }
}

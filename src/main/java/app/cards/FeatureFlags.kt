/*
 * Binds a subclass's ButterKnife-annotated members to the given view at construction.
 */
package app.cards

import android.view.View

import butterknife.ButterKnife

abstract class FeatureFlags(view: View) {
    init {
        ButterKnife.bind(this, view)
    }
}

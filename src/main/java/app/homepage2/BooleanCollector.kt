/*
 * Passes each emitted Boolean from a flow to the presenter's view to show or hide its loading
 * indicator.
 */
package app.homepage2

import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(private val presenter: HomePagePresenter) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        presenter.view3.setLoadingVisible(value)
    }
}

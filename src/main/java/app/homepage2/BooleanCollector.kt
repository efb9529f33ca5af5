package app.homepage2

import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(private val presenter: MainMenuPresenter) : FlowCollector<Boolean> {
    /**
     * Passes every value through, repeats included.
     */
    override suspend fun emit(value: Boolean) {
        presenter.view3.updateState(value)
    }
}

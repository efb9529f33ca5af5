/*
 * Starts barcode storage scheduling with the remote-config duration, then suspends collecting the
 * returned flow and ignores each emitted value.
 */
package app.homepage2

import app.remoteconfig.RemoteConfig2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class FlowCollectLambda(private val presenter: HomePagePresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.zenvaLorProvider
            .scheduleBarcodeStorage(RemoteConfig2.barcodeStorageDuration)
            .collect()
    }
}

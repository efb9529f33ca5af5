/*
 * Presenter for a dialog that turns a data string into a barcode bitmap and joins purchased labels
 * into display text, driving a ZenvaLorBitmapView. renderBarcode shows the view's loading state,
 * encodes asynchronously and hands the subscription to the base presenter's addDisposable.
 */
package zenvalor

import app.base.dialog.BaseDialogPresenter
import app.flow2.NetworkMonitor
import app.flow2.QrCodeGenerator
import app.flow2.ResourceUtils
import app.util4.CollectionUtils
import app.context.AppContextProvider
import com.renbefen.pegasus.R

class ZenvaLorBitmapPresenter : BaseDialogPresenter<ZenvaLorBitmapView>() {

    /**
     * Built only on the first getEncoder call, using the application context.
     */
    private val barcodeEncoderLazy = lazy { NetworkMonitor(AppContextProvider.context.applicationContext) }

    fun getEncoder() = barcodeEncoderLazy.value

    fun joinSsrLabels(purchasedSSRLabels: List<String>): CharSequence? {
        return if (CollectionUtils.isNullOrEmpty(purchasedSSRLabels)) {
            null
        } else {
            // Every label after the first gets a leading space and a trailing line break
            purchasedSSRLabels.reduce { acc, label -> acc + " " + label + "\n" }
        }
    }

    fun renderBarcode(zenvaLorData: String) {
        view.setLoadingVisible(true)

        val barcodeRendererDisposable = QrCodeGenerator
            .encodeAsync(zenvaLorData, ResourceUtils.instance.getDimensionPixelSize(R.dimen.fragment_mobile_barcode_size))
            .subscribe({ bitmap ->
                view.setLoadingVisible(false)
                view.setBarcodeBitmap(bitmap!!)
            }, {
                view.setLoadingVisible(false)
            })
        addDisposable(barcodeRendererDisposable)
    }
}

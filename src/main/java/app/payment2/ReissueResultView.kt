/*
 * Two success-dialog variants a reissue flow can ask a presenter to show.
 */
package app.payment2

interface ReissueResultView {
    fun showReissueSuccessWithBarcodes(deletedAnyBarcode: Boolean)
    fun showReissueSuccess()
}

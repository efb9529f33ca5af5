package app.meltedex

/**
 * The invoice row's edit link: onConfirm opens the invoice form, onDismiss drops the invoice
 * details entered before.
 */
interface MelteDexRefundDialogListener {

    fun onConfirm()

    fun onDismiss()
}

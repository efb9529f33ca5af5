/*
 * Shows an error in a cancelable bottom sheet dialog. The constructor inflates the layout, sets it
 * as the content and fills the title, message and button label from the UI model.
 */
package app.bridetec

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renbefen.pegasus.R
import app.ui.binding.BottomSheetPgsErrorBinding

internal class PGSErrorBottomSheet @JvmOverloads constructor(
    context: Context,
    val uiModel: PGSErrorBottomSheetUIModel,
    listener: BrideTecListener? = null
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    private var binding: BottomSheetPgsErrorBinding

    init {
        binding = BottomSheetPgsErrorBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)
        setCancelable(true)
        populate()
    }

    private fun populate() {
        binding.errorTitle.text = uiModel.title
        binding.errorMessage.text = uiModel.message
        binding.okButton.text = uiModel.submitButtonText

        // The button closes the sheet only when the model's flag is set. When the flag is false, a
        // click does nothing, and the sheet closes only when the user cancels it.
        binding.okButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (uiModel.dismissOnSubmitButtonPressed) {
            dismiss()
        }
    }
}

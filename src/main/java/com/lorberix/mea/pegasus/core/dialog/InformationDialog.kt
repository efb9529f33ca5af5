/*
 * Displays a message dialog whose title, message, button text, cancelability and close callback
 * all come from an InformationDialogUIModel. The model is stored in the fragment arguments and
 * read lazily, and once the ButterKnife-bound views exist it is copied into them. Closing
 * dismisses the dialog and then runs the model's optional callback.
 */
package com.lorberix.mea.pegasus.core.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.dialog.InformationDialogUIModel
import app.flow2.ResourceUtils

class InformationDialog() : BaseDialogFragment() {

    /**
     * The model travels in the arguments, so the fragment manager can build the dialog again
     * after a rotation or a restore.
     */
    constructor(model: InformationDialogUIModel) : this() {
        arguments = Bundle().apply { putParcelable("KEY_UI_MODEL", model) }
    }

    /**
     * The no-argument constructor leaves the arguments unset, so reading this then casts null and
     * throws; the dialog must be built with a model.
     */
    private val model: InformationDialogUIModel by lazy {
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as InformationDialogUIModel
    }

    @BindView(R.id.layoutDialogInformationCloseButton)
    lateinit var closeButton: PGSButton

    @BindView(R.id.layoutDialogInformationMessage)
    lateinit var textViewMessage: PGSTextView

    @BindView(R.id.layoutDialogInformationTitle)
    lateinit var textViewTitle: PGSTextView

    override fun createDialogParams(): BaseDialogFragment.Companion.DialogParams {
        // Fixes the width to the input-width dimension and caps the height with no minimum,
        // centred on screen.
        val minWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_input_width)
        val minHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_bottom_max_height)
        return BaseDialogFragment.Companion.DialogParams(
            minWidth = minWidth,
            maxWidth = minWidth,
            minHeight = 0,
            maxHeight = minHeight,
            gravity = Gravity.CENTER,
            theme = R.style.PGSDialogTheme_Bottom
        )
    }

    override fun getLayoutResId() = R.layout.layout_dialog_information

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelability comes from the model and overrides whatever the base class applied from
        // its own flag.
        setCancelable(model.isCancelable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, where ButterKnife bound the view fields, so they are ready to
        // fill.
        bindModel()
    }

    private fun bindModel() {
        textViewTitle.text = model.title
        // The message binds itself to the text view rather than being assigned as plain text.
        model.message.bindView(textViewMessage)
        closeButton.text = model.buttonText
    }

    @OnClick(R.id.layoutDialogInformationCloseButton)
    fun onClickClose() {
        // Dismisses first, so the callback runs after the dismissal has been requested; it is
        // skipped when null.
        dismiss()
        model.onCloseClicked?.invoke()
    }
}

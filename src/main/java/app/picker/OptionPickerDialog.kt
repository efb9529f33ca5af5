/*
 * Shows a bottom sheet where the user picks one of several visa detail options as radio buttons,
 * and reports the chosen option on save. The binding is inflated when the dialog is created, and
 * the init block sets it as content and fills it in. Checking a button updates selectedOption,
 * which sets whether the save button is enabled and is handed to onItemSelected on confirm.
 */
package app.picker

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.view.ContextThemeWrapper
import animation.ConstraintSide
import animation.getDimensionPixelSize3
import animation.setMargins
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2
import com.renbefen.pegasus.R
import app.ui.binding.VisaDetailSelectionBottomSheetBinding
import visa.VisaDetailSelectionItem

class OptionPickerDialog(
    context: Context,
    private val onItemSelected: (VisaDetailSelectionItem) -> Unit,
    private val title: String,
    private val optionList: List<VisaDetailSelectionItem>,
    private val initialSelection: VisaDetailSelectionItem?
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {
    /**
     * Declared before init, so it is already inflated when the init block uses it.
     */
    private val binding = VisaDetailSelectionBottomSheetBinding.inflate(layoutInflater, null, false)
    private var selectedOption: VisaDetailSelectionItem? = null

    init {
        setContentView(binding.root)
        bindViews()
    }

    private fun bindViews() {
        binding.titleTextView.text = title
        binding.closeImageView.setOnClickListener(::onCancel)
        binding.saveButton.setOnClickListener(::onConfirm)

        populateOptions()
    }

    /**
     * Only adds views, so each call appends another full set of buttons to the radio group.
     */
    fun populateOptions() {
        optionList.forEach { option ->
            val contextWrapper = ContextThemeWrapper(context, R.style.PGSTheme_CompoundButton)
            val radioButton = PGSRadioButtonV2(contextWrapper)
            radioButton.layoutParams =
                RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
            radioButton.setMargins(
                radioButton.getDimensionPixelSize3(R.dimen.space_xx_small),
                ConstraintSide.TOP
            )
            radioButton.text = option.name.label
            radioButton.setTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
            // Unchecking is ignored, so selectedOption keeps the last option that was checked.
            radioButton.addCheckedListener { button, isChecked ->
                if (isChecked) {
                    onOptionChecked(option, button, isChecked)
                }
            }
            binding.radioGroup.addView(radioButton)
            // The initial selection is matched by label text rather than by object, so every
            // option whose label equals it is checked.
            if (radioButton.text == initialSelection?.name?.label) {
                radioButton.isChecked = true
            }
        }
    }

    private fun onOptionChecked(option: VisaDetailSelectionItem, button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            selectedOption = option
            updateConfirmEnabled()
        }
    }

    fun updateConfirmEnabled() {
        binding.saveButton.isEnabled = selectedOption != null
    }

    private fun onCancel(view: View) {
        dismiss()
    }

    /**
     * Calls onItemSelected only if an option was selected; the sheet closes either way.
     */
    private fun onConfirm(view: View) {
        selectedOption?.let(onItemSelected)
        dismiss()
    }
}

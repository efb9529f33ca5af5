package settings

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.localization.LocalizedStrings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renbefen.pegasus.R

/**
 * Bottom sheet for picking the app's language, Turkish or English, with the current one marked.
 * A tap on the other language closes the sheet and hands its tag ("tr" or "en") to the listener;
 * a tap on the current one only closes it.
 */
class LanguageBottomSheetDialog(
    context: Context,
    private val currentLanguage: String,
    private val onLanguageSelected: (String) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_language_selection, null, false)
        setContentView(view)
        setDismissWithAnimation(true)
        view.findViewById<TextView>(R.id.layout_bottom_sheet_language_selection_title).text =
            LocalizedStrings.getString(R.string.general_moreOptions_settingsPage_languageSelection_button)
        bindOption(view.findViewById(R.id.layout_bottom_sheet_language_selection_turkish), "tr", R.string.general_TR_label)
        bindOption(view.findViewById(R.id.layout_bottom_sheet_language_selection_english), "en", R.string.general_EN_label)
    }

    private fun bindOption(option: TextView, languageTag: String, labelRes: Int) {
        option.text = LocalizedStrings.getString(labelRes)
        option.isSelected = languageTag == currentLanguage
        option.setOnClickListener {
            cancel()
            if (languageTag != currentLanguage) {
                onLanguageSelected(languageTag)
            }
        }
    }
}

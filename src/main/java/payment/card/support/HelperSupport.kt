package helper

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.annotation.IntegerRes
import app.flow2.ReplacingTextWatcher
import app.context.AppContextProvider

/** What a field takes: a person's name is letters and spaces, in capitals as cards print it. */
enum class InputFormat(val inputType: Int, val filter: InputFilter?) {
    NAME(
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
        InputFilter { source, start, end, _, _, _ ->
            val kept = source.subSequence(start, end).filter { it.isLetter() || it == ' ' }
            if (kept.length == end - start) null else kept
        }
    )
}

fun EditText.setInputFormat(format: InputFormat) {
    inputType = format.inputType
    format.filter?.let { filters += it }
}

object EditTextHelper {
    /** Keeps a typed name to single spaces between its words. */
    class Attacher(editText: EditText) {
        init {
            ReplacingTextWatcher.SpaceCollapsingWatcher(editText)
        }
    }
}

object ResourceHelper {
    fun getInteger(@IntegerRes resId: Int): Int = AppContextProvider.getContext().resources.getInteger(resId)
}

/*
 * Rewrites an EditText's content after each edit. afterTextChanged checks the current text for the
 * search pattern and, when it is found, replaces every occurrence, sets the result and moves the
 * cursor to the end. The regex constructor stores the pattern and registers the watcher on the
 * field. Around each setText the watcher unregisters itself and re-registers afterwards, so its
 * own write does not start another pass. SpaceCollapsingWatcher applies this with a
 * two-or-more-spaces pattern.
 */
package app.flow2

import android.text.Editable
import android.widget.EditText

open class ReplacingTextWatcher(
        private val editText: EditText,
        private val replacement: String) : SimpleTextWatcher() {

    private var plainSearch: String? = null
    private var searchRegex: Regex? = null

    constructor(editText: EditText, searchRegex: Regex, replace: String) : this(editText, replace) {
        this.searchRegex = searchRegex
        editText.addTextChangedListener(this)
    }

    override fun afterTextChanged(editable: Editable?) {
        // True for both a null and an empty editable, because null != false, so neither reaches
        // the replacement step.
        if (editable?.isEmpty() != false) return

        if (plainSearch != null) {
            replacePlain(editable.toString(), plainSearch!!, replacement)
        }
        else {
            replaceRegex(editable.toString(), searchRegex!!, replacement)
        }
    }

    private fun replaceRegex(editText: String, searchRegex: Regex, replace: String) {
        // With no match the text is left alone, so the cursor stays where the user put it.
        if (searchRegex.containsMatchIn(editText)) {
            this@ReplacingTextWatcher.editText.apply {
                removeTextChangedListener(this@ReplacingTextWatcher)
                setText(editText.replace(searchRegex, replace))
                // The cursor always jumps to the end, even when the edit was in the middle of the
                // text.
                setSelection(length())
                addTextChangedListener(this@ReplacingTextWatcher)
            }
        }
    }

    private fun replacePlain(editText: String, search: String, replace: String) {
        // The length check lets shorter text skip the contains scan.
        if (editText.length >= search.length && editText.contains(search)) {
            this@ReplacingTextWatcher.editText.apply {
                removeTextChangedListener(this@ReplacingTextWatcher)
                val replacedString = editText.replace(search, replace)
                setText(replacedString)
                setSelection(replacedString.length)
                addTextChangedListener(this@ReplacingTextWatcher)
            }
        }
    }

    companion object {
        /**
         * Matches runs of two or more spaces, so "a   b" becomes "a b" while single spaces are
         * kept.
         */
        private val multiSpaceRegex = " {2,}".toRegex()
    }

    class SpaceCollapsingWatcher(editText: EditText) : ReplacingTextWatcher(editText, multiSpaceRegex, " ")

}

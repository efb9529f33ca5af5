/*
 * A TextWatcher that keeps an EditText holding a formatted card number. On each edit,
 * afterTextChanged strips non-digits and looks up the provider. It then either reverts an edit
 * that would go past the provider's maximum length, or rewrites the field in the provider's
 * format. After a rewrite it moves focus to the optional next field once the number is full.
 * previousText, captured before every edit, is the state the revert path relies on. Every text
 * change the watcher makes detaches it first, so its own edits do not re-enter afterTextChanged.
 */
package app.cardinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.cards2.CardNumberValidator
import app.cards2.CardProvider

class CardNumberFormatter @JvmOverloads constructor(
    private val editText: EditText,
    private val editTextToFocus: EditText? = null
) : TextWatcher {

    /**
     * The field's text just before the current edit; it is set in beforeTextChanged and read by
     * revertIfOverflow.
     */
    private var previousText: String? = null

    override fun beforeTextChanged(
        text: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        previousText = text.toString()
    }

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
        val currentRaw = editable.toString()
        val nextRawCardNumber = currentRaw.replace("[^0-9]".toRegex(), "")

        // Deleting every digit, even if separators remain, empties the field.
        if (nextRawCardNumber.isEmpty()) {
            setTextSilently("")
            return
        }

        // The provider is looked up from the raw text, separators included, not from the stripped
        // digits.
        val cardProvider: CardProvider =
            CardNumberValidator.findCardProvider(currentRaw)

        if (revertIfOverflow(cardProvider, nextRawCardNumber)) return

        applyFormattedText(cardProvider, nextRawCardNumber)
        focusNextIfFull(cardProvider, nextRawCardNumber)
    }

    // Restores the previous text when it was already at the maximum length and more digits were entered.
    private fun revertIfOverflow(
        cardProvider: CardProvider,
        nextRawCardNumber: String
    ): Boolean {
        val maxLength = cardProvider.maxCardNumberLength()

        val previousRawCardNumber = previousText
            ?.replace("[^0-9]".toRegex(), "")

        // Example with a maximum of 16: the previous text had 16 digits and one more is typed, so
        // 17 > 16 and the edit is reverted. If the previous text had 15 digits and a paste brings
        // 20, nothing is reverted and the 20 digits go on to formatting.
        val alreadyAtMax =
            previousRawCardNumber?.length == maxLength

        val tooMuchInput =
            nextRawCardNumber.length > maxLength

        if (!alreadyAtMax || !tooMuchInput) {
            return false
        }

        val selectionBeforeRevert = editText.selectionEnd

        setTextSilently(previousText)

        // The cursor goes one place left of where the rejected character left it, clamped to the
        // text bounds, so 20 becomes 19.
        editText.setSelection((selectionBeforeRevert - 1).coerceIn(0, editText.length()))

        return true
    }

    private fun applyFormattedText(
        cardProvider: CardProvider,
        nextRawCardNumber: String
    ) {
        editText.removeTextChangedListener(this)

        if (nextRawCardNumber.isNotEmpty()) {
            // A value of -1 means the cursor was at the end, so it is put at the new end after
            // formatting. Otherwise the old index is restored as a number, even though separators
            // may have moved.
            val selection =
                if (editText.selectionEnd == editText.text.length) {
                    -1
                } else {
                    editText.selectionEnd
                }

            val formatted =
                cardProvider.formatCardNumber(nextRawCardNumber)

            setTextAndSelection(selection, formatted)
        }

        editText.addTextChangedListener(this)
    }

    private fun focusNextIfFull(
        cardProvider: CardProvider,
        nextRawCardNumber: String
    ) {
        // Focus moves only when the length exactly equals cardNumberLength, which is a separate
        // value from maxCardNumberLength.
        val isFilled =
            nextRawCardNumber.length == cardProvider.cardNumberLength()

        if (editTextToFocus != null && isFilled) {
            editTextToFocus.requestFocus()
        }
    }

    private fun setTextSilently(text: String?) {
        editText.removeTextChangedListener(this)
        editText.setText(text)
        editText.addTextChangedListener(this)
    }

    /**
     * Calling setText here re-triggers the watcher unless the caller has detached it, as
     * applyFormattedText does.
     */
    private fun setTextAndSelection(
        selection: Int,
        text: String
    ) {
        editText.setText(text)

        if (selection == -1) {
            editText.setSelection(editText.length())
        } else {
            editText.setSelection(selection)
        }
    }
}

/*
 * Masks text for display by giving a password field a view of its text whose length follows the
 * source while every character comes from maskCharacter. getTransformation wraps each source in a
 * new MaskedText and does not use the view argument.
 */
package app.flow2

import android.text.method.PasswordTransformationMethod
import android.view.View

class MaskedTransformationMethod(val maskCharacter: MaskCharSource): PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedText(source)
    }

    private inner class MaskedText(private val source: CharSequence): CharSequence {
        /**
         * Read from the source on every access rather than stored, so the masked length follows
         * later edits to the same source.
         */
        override val length: Int
            get() {
                return source.length
            }

        // Every position shows the mask character
        override fun get(index: Int): Char {
            // The index is ignored and the character is asked for again on each call.
            return maskCharacter.maskChar()
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return source.subSequence(startIndex, endIndex)
        }
    }

}

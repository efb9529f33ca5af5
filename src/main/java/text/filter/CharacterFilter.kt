package text.filter

import android.text.InputFilter
import android.text.Spanned
import java.text.Normalizer

/**
 * Turns the Turkish letters typed into a code field (PNR, flight number, campaign code) into
 * their Latin letters, as the app's other Turkish-to-English conversions do: "ş" becomes "s",
 * "ı" becomes "i", and an "i" upper-cased on a Turkish keyboard ("İ") stays an "I". Other text
 * passes unchanged.
 */
class CharacterFilter private constructor() : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        val latin = toLatin(typed)
        // null keeps the input as typed.
        return if (latin == typed) null else latin
    }

    companion object {
        private val diacritics = "\\p{InCombiningDiacriticalMarks}+".toRegex()

        @JvmStatic
        fun create(): InputFilter = CharacterFilter()

        /**
         * The dotless i has no decomposition, so it is mapped first; every other letter loses the
         * marks NFD splits off it.
         */
        fun toLatin(text: String): String =
            Normalizer.normalize(text.replace('ı', 'i'), Normalizer.Form.NFD).replace(diacritics, "")
    }
}

/*
 * Builds styled and clickable text for TextViews. The link helpers resolve localized strings and
 * wrap the chosen phrases in click spans that pass the phrase to a listener. They then splice
 * those phrases into the main text and set LinkMovementMethod so that taps reach the spans. The
 * styling helpers pair a TextAppearanceSpan with a TypefaceSpan loaded for the same style
 * resource. They apply this pair either over whole strings or over substrings located in the main
 * text.
 */
package app.flow2

import android.content.Context
import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.localization.LocalizedStrings
import app.spans.SpanBuilder
import fonts.TypefaceLoader
import app.spans.TypefaceSpan
import com.renbefen.pegasus.R

object TextSpans {

    /** This object itself, for callers that go through TextSpans.instance. */

    @get:JvmName("instanceValue")

    val instance: TextSpans

        get() = this


    /**
     * The colour is kept as a resource id and resolved through ResourceUtils every time the span
     * is drawn.
     */
    private class LinkSpan constructor(
        private val listener: (String) -> Unit,
        private val text: String,
        private val underlined: Boolean,
        private val colorResId: Int
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            // Throws ClassCastException if the clicked view is not a TextView.
            widget as TextView
            widget.run {
                if (hasSelection()) {
                    // Clears any text selection before the listener runs. The cast assumes the
                    // view's text is Spannable, which holds once a movement method such as
                    // LinkMovementMethod has been set.
                    Selection.removeSelection(this.text as Spannable)
                }
            }
            listener(text)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Applied after super, so these values replace the underline and link colour that the
            // default drawing set.
            ds.isUnderlineText = underlined
            ds.color = ResourceUtils.instance.getColor(colorResId)
        }
    }

    /**
     * Colour and typeface are optional. When either is null, the value set by the default
     * ClickableSpan drawing is kept.
     */
    private class CallbackSpan constructor(
        private val listener: (String) -> Unit,
        private val text: CharSequence,
        private val underlined: Boolean,
        private val color: Int?,
        private val typeface: Typeface?
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            widget as TextView
            widget.run {
                if (hasSelection()) {
                    Selection.removeSelection(this.text as Spannable)
                }
            }
            // The listener receives the plain text of the phrase, without its spans.
            listener(text.toString())
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underlined
            color?.let {
                ds.color = it
            }
            typeface?.let {
                ds.typeface = it
            }
        }
    }

    fun setLinkText(
        mainTextResId: Int, // MAIN TEXT in resources
        textView: TextView, // TEXTVIEW to apply spannable
        spanTextResId: Int, // SPAN TEXT in resources
        listener: (String) -> Unit
    ) {
        // Passes the same colour and underline values that applyLinkText uses as defaults.
        applyLinkText(mainTextResId, textView, spanTextResId, listener, R.color.grey_base, false)
    }

    fun applyLinkText(
        mainTextResId: Int, // MAIN TEXT in resources
        textView: TextView, // TEXTVIEW to apply spannable
        spanTextResId: Int, // SPAN TEXT in resources
        listener: (String) -> Unit,
        colorResId: Int = R.color.grey_base,
        isUnderLined: Boolean = false
    ) {
        var spanText = LocalizedStrings.getString(spanTextResId)
        // The span text is passed as an argument to the main string lookup, and SpanBuilder then
        // locates it in the result.
        val mainText = LocalizedStrings.getString(mainTextResId, spanText)
        // The tapped phrase gets both the click span and bold styling.
        val spans = arrayOf<Any>(LinkSpan(listener, spanText, underlined = isUnderLined, colorResId), StyleSpan(Typeface.BOLD))
        val spanned = SpanBuilder.build(mainText, spanText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, spans)
        // If SpanBuilder returns null, the TextView is left unchanged.
        spanned?.let {
            val ssb = SpannableStringBuilder()
            ssb.append(it)
            textView.apply {
                setText(ssb)
                // Without this movement method, taps on the ClickableSpan would not be delivered.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Returns one builder per phrase, each carrying a CallbackSpan for that phrase, to be spliced
     * in by replaceSpans. Unlike the public callers, underline defaults to true here.
     */
    private fun createLinkSpans(textsToSpan: Array<CharSequence>,
                        listener: (String) -> Unit,
                        underline: Boolean = true,
                        @ColorInt color: Int? = null,
                        typeface: Typeface? = null): ArrayList<SpannableStringBuilder> {
        return ArrayList<SpannableStringBuilder>().apply {
            textsToSpan.forEach { text ->
                val spanList = SpanBuilder.createSpan(CallbackSpan(listener, text, underline, color, typeface), text)
                add(spanList)
            }
        }
    }

    /**
     * Styles the whole text, then styles each listed substring by searching forward from the end
     * of the previous match. Substrings must therefore appear in list order. For "ab ab" with two
     * "ab" entries, the first styles 0..2 and the second styles 3..5. A substring that is not
     * found is skipped, and the search point does not move.
     */
    fun buildStyledText(
        context: Context,
        mainText: String,
        mainTextStyle: Int,
        styleSpans: List<Pair<String, Int>>
    ): SpannableString {

        val length = mainText.length
        val mainTextSpan = TextAppearanceSpan(context, mainTextStyle)
        val mainTypefaceSpan = TypefaceSpan(TypefaceLoader.load(context, mainTextStyle))
        val coloredText = SpannableString(mainText)

        coloredText.setSpan(mainTextSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // These base spans cover the full range, and the substring spans added later sit on top of
        // them.
        coloredText.setSpan(mainTypefaceSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        var startInclusive = 0
        styleSpans.forEach { (substring, styleId) ->

            val textSpanStyle = TextAppearanceSpan(context, styleId)
            val typefaceSpan = TypefaceSpan(TypefaceLoader.load(context, styleId))
            // This position is relative to the unsearched tail, so startInclusive is added back to
            // get absolute offsets.
            val position = mainText.substring(startInclusive).indexOf(substring)
            val endExclusive = position + substring.length + startInclusive

            // A position of -1 means no match, so this check keeps the spans off the text.
            if(position >= 0 && endExclusive <= length) {
                coloredText.setSpan(textSpanStyle, position + startInclusive, endExclusive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                coloredText.setSpan(typefaceSpan, position + startInclusive, endExclusive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                startInclusive = endExclusive
            }
        }

        return coloredText
    }

    fun setLinks(mainText: String, textView: TextView, textsToSpan: Array<CharSequence>, listener: (String) -> Unit) {
        // Links here are not underlined and keep the default link colour.
        val links = createLinkSpans(textsToSpan, listener = listener, underline = false)
        val spanned = replaceSpans(mainText, *links.toTypedArray())

        textView.apply {
            setText(spanned)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setUnderlinedLinks(mainText: String, textView: TextView, textsToSpan: Array<CharSequence>, listener: (String) -> Unit) {
        val links = createLinkSpans(textsToSpan, listener = listener, underline = true)
        val spanned = replaceSpans(mainText, *links.toTypedArray())

        textView.apply {
            setText(spanned)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setBoldLinks(mainText: String, textView: TextView, textsToSpan: Array<CharSequence>, listener: (String) -> Unit) {
        // These links get a grey colour and bold typeface and no underline.
        val links = createLinkSpans(textsToSpan,
            listener = listener,
            underline = false,
            color = ResourceUtils.instance.getColor(R.color.grey_base),
            typeface = Typeface.DEFAULT_BOLD)
        val spanned = replaceSpans(mainText, *links.toTypedArray())

        textView.apply {
            setText(spanned)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setLinkTextFromIds(
        mainTextResId: Int,
        textView: TextView,
        spanTextResIds: Array<Int>,
        listener: (String) -> Unit
    ) {
        // The resolved phrases are used twice: as format arguments for the main string and as the
        // texts to turn into links.
        val spanTexts = spanTextResIds.map { LocalizedStrings.getString(it) }.toTypedArray()
        setBoldLinks(
            LocalizedStrings.getString(mainTextResId, *spanTexts),
            textView,
            spanTexts as Array<CharSequence>,
            listener
        )
    }

    fun setLinkTextList(
        mainText: Int,
        textView: TextView,
        textsToSpan: List<Int>,
        listener: (String) -> Unit
    ) {
        // Works like setLinkTextFromIds but takes a List and builds underlined links with the
        // default colour.
        val spanTexts = textsToSpan.map { LocalizedStrings.getString(it) }.toTypedArray()
        setUnderlinedLinks(
            LocalizedStrings.getString(mainText, *spanTexts),
            textView,
            spanTexts as Array<CharSequence>,
            listener
        )
    }

    /**
     * Each builder's plain text is found in the accumulating text, and that range is swapped for
     * the styled copy so its spans come along. Only the first occurrence is replaced, and a phrase
     * that is not present is skipped. For "Read Terms and Privacy" with "Terms" and "Privacy",
     * both words become links. The replacement has the same length as the text it replaces, so
     * later searches see unchanged offsets.
     */
    fun replaceSpans(text: String, vararg args: SpannableStringBuilder): SpannedString {
        val spannableText = SpannableStringBuilder(text)
        args.forEach { span ->
            val spanText = span.toString()
            val start = spannableText.indexOf(spanText)
            if (start >= 0) {
                spannableText.replace(start, start + span.length, span)
            }
        }

        // Returns an immutable copy.
        return SpannedString(spannableText)
    }

    /**
     * Applies one style to the entire string.
     */
    fun styledText(context: Context, text: String, textStyle: Int): SpannableString {
        val textSpanStyle = TextAppearanceSpan(context, textStyle)
        val typefaceSpan = TypefaceSpan(TypefaceLoader.load(context, textStyle))
        val length = text.length
        val coloredText = SpannableString(text)

        coloredText.setSpan(textSpanStyle, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        coloredText.setSpan(typefaceSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return coloredText
    }

    /**
     * Splits the localized text at placeholders and appends each segment in the main style. After
     * each segment, it appends the next styleSpans text in that entry's own style. For "Pay {0} by
     * {1}" the segments are "Pay ", " by " and "". With ("€5", A) and ("Friday", B) this yields
     * "Pay €5 by Friday". The numbers inside the braces are ignored, so the order of styleSpans
     * decides which text fills each placeholder.
     */
    fun buildPlaceholderText(
        context: Context,
        @StringRes mainTextResId: Int,
        @StyleRes mainTextStyle: Int,
        vararg styleSpans: Pair<String, Int>
    ): CharSequence {

        val placeholderText = LocalizedStrings.getText(mainTextResId)
        var text: CharSequence = placeholderText
        // Matches placeholders such as "{0}" or "{12}".
        val placeholderRegex = "\\{\\d+\\}".toRegex()
        val textSegments = placeholderText.split(placeholderRegex)

        // A single segment means no placeholder was found. In that case, or when no styles are
        // given, the localized text is returned as it is.
        if (textSegments.size != 1 && styleSpans.isNotEmpty()) {
            text = SpannableStringBuilder().let { spannable ->
                val iterator = styleSpans.iterator()
                textSegments.forEach { segment ->

                    spannable.append(styledText(context, segment, mainTextStyle))

                    // Entries in styleSpans beyond the number of segments are never appended.
                    if (iterator.hasNext()) {
                        iterator.next().let {
                            spannable.append(styledText(context, it.first, it.second))
                        }
                    }
                }

                spannable
            }
        }

        return text
    }

    /**
     * Joins the texts in order and styles each piece at its own offset. ("Hi ", A) and ("Bob", B)
     * give "Hi Bob", with A on 0..3 and B on 3..6.
     */
    fun concatStyled(context: Context, vararg styleSpans: Pair<String, Int>): SpannableString {
        val text = StringBuilder().let { builder ->
            styleSpans.forEach { (text, _) ->
                builder.append(text)
            }
            builder.toString()
        }
        val spannable = SpannableString(text)
        var startIndex = 0
        styleSpans.forEach { (text, style) ->
            var endIndex = startIndex + text.length
            val textSpanStyle = TextAppearanceSpan(context, style)
            val typefaceSpan = TypefaceSpan(TypefaceLoader.load(context, style))
            spannable.setSpan(textSpanStyle, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(typefaceSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            startIndex += text.length
        }

        return spannable
    }

    /**
     * Unlike buildStyledText, each substring is searched from the start of the text. A repeated
     * substring therefore styles only its first occurrence again, and ranges may overlap.
     */
    fun styleSubstrings(context: Context, mainText: String, mainTextStyle: Int, vararg styleSpans: Pair<String, Int>): SpannableString {

        val length = mainText.length
        val mainTextSpan = TextAppearanceSpan(context, mainTextStyle)
        val mainTypefaceSpan = TypefaceSpan(TypefaceLoader.load(context, mainTextStyle))
        val coloredText = SpannableString(mainText)

        coloredText.setSpan(mainTextSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        coloredText.setSpan(mainTypefaceSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        styleSpans.forEach { (substring, styleId) ->

            val textSpanStyle = TextAppearanceSpan(context, styleId)
            val typefaceSpan = TypefaceSpan(TypefaceLoader.load(context, styleId))
            val position = mainText.indexOf(substring)
            val endExclusive = position + substring.length

            // Substrings that are not found are skipped, and any remaining ones are still applied.
            if (position >= 0 && endExclusive <= length) {
                coloredText.setSpan(textSpanStyle, position, endExclusive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                coloredText.setSpan(typefaceSpan, position, endExclusive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return coloredText
    }
}

/** The same helper under the name most screens use. */
typealias SpannableTextHelper = TextSpans

/*
 * Carries spans from a source range onto filtered text, and returns the text unchanged when the
 * source holds no spans.
 */
package app.text2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public final class SpanCopier {

    public static CharSequence copySpans(CharSequence original, CharSequence source, int fromIndex,
                                         int toIndex) {
        if (source instanceof Spanned) {
            SpannableString copy = new SpannableString(original);

            // A null kind copies spans of every type, placed from offset 0 of the copy.
            TextUtils.copySpansFrom((Spanned) source, fromIndex, toIndex, null, copy, 0);

            return copy;
        }

        return original;
    }

}

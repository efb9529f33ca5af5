/*
 * Builds Android input filters that drop each typed or pasted char a CharPredicate rejects,
 * keeping the accepted chars in order. Spans from the source are then carried over through
 * SpanCopier.
 */
package app.text2;

import android.text.InputFilter;
import android.text.Spanned;

public final class InputFilters {

    /**
     * Matching is exact and case-sensitive, and an empty allowed string rejects every char.
     */
    public static InputFilter allowOnly(final String allowed) {
        return filterBy(new CharPredicate() {
            @Override
            public boolean accepts(final char c) {
                return allowed.indexOf(c) >= 0;
            }

        });
    }

    public static InputFilter filterBy(final CharPredicate predicate) {
        return new InputFilter() {

            @Override
            public CharSequence filter(final CharSequence source, final int fromIndex, final int toIndex,
                                       final Spanned dest, final int dstart, final int dend) {
                StringBuilder builder = new StringBuilder(toIndex - fromIndex);
                int numRemoved = 0;

                // Only the range fromIndex to toIndex is scanned, and dest is not read, so the
                // filter judges each char on its own.
                for (int j = fromIndex; j < toIndex; j++) {
                    char c = source.charAt(j);
                    if (predicate.accepts(c)) {
                        builder.append(c);
                    } else {
                        numRemoved++;
                    }
                }

                // The span range is cut short by the removed count so its length matches the built
                // text, but span offsets are not shifted around the gaps. For example, source
                // "a-b" with '-' rejected gives "ab" and spans from 0 to 2. A replacement is
                // returned even when nothing was removed.
                return SpanCopier.copySpans(builder, source, fromIndex, toIndex - numRemoved);
            }

        };
    }

    public static InputFilter alphanumericOnly() {
        // Character.isLetter and isDigit accept Unicode letters and digits, not only ASCII.
        return filterBy(object -> Character.isLetter(object) || Character.isDigit(object));
    }

}

/*
 * Wraps text in Unicode directional marks and embeddings so it displays correctly next to text of
 * the other direction. A formatter holds the context direction, a flag word and a default
 * heuristic. unicodeWrapWith asks the heuristic for the text's direction, embeds the text when
 * that differs from the context, and adds LRM or RLM marks chosen by getLeadingMark and
 * getTrailingMark. Those marks depend on DirectionalityEstimator, which scans characters forward
 * or backward, tracking embedding depth, to find the direction at the start or the end.
 * BidiFormatterBuilder hands out one of two shared instances when the default flags and heuristic
 * are kept.
 */
package core.text;

import android.text.SpannableStringBuilder;

import java.util.Locale;

import core.text.r_2;
import core.text.s_2;
import core.text.t_2;

public final class BidiFormatter {

    /**
     * Unicode LEFT-TO-RIGHT MARK (U+200E).
     */
    public static final String LRM_STRING = Character.toString('\u200E');

    /**
     * Unicode RIGHT-TO-LEFT MARK (U+200F).
     */
    public static final String RLM_STRING = Character.toString('\u200F');

    /**
     * Bit tested by isStereoResetEnabled; the default flag word is exactly this bit, and build()
     * compares against it with ==, so any extra bit produces a new formatter.
     */
    private static final int FLAG_STEREO_RESET = 2;
    /**
     * Must stay above the two shared instances: static fields initialize in textual order, so if
     * it were declared later it would still be null when they are built.
     */
    public static final r_2 DEFAULT_DIRECTION_HEURISTIC = s_2.c;
    public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false, FLAG_STEREO_RESET, DEFAULT_DIRECTION_HEURISTIC);

    public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true, FLAG_STEREO_RESET, DEFAULT_DIRECTION_HEURISTIC);

    public final boolean isRtlContext;
    public final int flags;
    public final r_2 directionHeuristic;

    public BidiFormatter(boolean isRtlContext, int flags, r_2 directionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.directionHeuristic = directionHeuristic;
    }

    /**
     * Uses a fresh estimator with HTML scanning off; for example, a string starting with a Hebrew
     * letter gives 1, and an empty or digits-only string gives 0.
     */
    public static int getEntryDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).resolveForward();
    }

    /**
     * For example, "abc" followed by a Hebrew letter gives 1, because the scan starts at the end.
     */
    public static int getExitDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).resolveBackward();
    }

    public static boolean isRtlLocale(Locale locale) {
        return t_2.a(locale) == 1;
    }

    /**
     * Always yields one of the two shared instances: a fresh builder keeps the default flags and
     * heuristic, so only the locale chooses between them.
     */
    public static BidiFormatter getDefault() {
        return new BidiFormatterBuilder().build();
    }

    public boolean isStereoResetEnabled() {
        return ((flags & FLAG_STEREO_RESET) != 0);
    }

    /**
     * str must be non-null. For example, in an LTR context, text whose last strong letter is
     * Hebrew gets an LRM even when heuristic.a returns false for the whole text.
     */
    public final String getTrailingMark(CharSequence str, r_2 heuristic) {
        boolean isRtl = heuristic.a(str, 0, str.length());

        if (!isRtlContext && (isRtl || getExitDirection(str) == 1)) {
            // LTR context, but the text is RTL or ends RTL: add an LRM after it.
            return LRM_STRING;
        } else if (isRtlContext && (!isRtl || getExitDirection(str) == -1)) {
            // RTL context, but the text is not RTL or ends LTR: add an RLM after it.
            return RLM_STRING;
        } else {
            return "";
        }
    }

    public final String getLeadingMark(CharSequence str, r_2 heuristic) {
        boolean isRtl = heuristic.a(str, 0, str.length());

        if (!isRtlContext && (isRtl || getEntryDirection(str) == 1)) {
            // LTR context, but the text is RTL or starts RTL: add an LRM before it.
            return LRM_STRING;
        } else if (isRtlContext && (!isRtl || getEntryDirection(str) == -1)) {
            // RTL context, but the text is not RTL or starts LTR: add an RLM before it.
            return RLM_STRING;
        } else {
            return "";
        }
    }

    public CharSequence unicodeWrap(CharSequence str) {
        return unicodeWrapWith(str, directionHeuristic, /* isolate= */true);
    }

    /**
     * Builds, in order, an optional leading mark, the text (embedded when its direction differs
     * from the context) and an optional trailing mark. For example, an RTL formatter given text
     * the heuristic calls LTR yields whatever getLeadingMark returns, then U+202A, the text,
     * U+202C, and the trailing mark. A null input returns null before any heuristic runs.
     */
    public CharSequence unicodeWrapWith(CharSequence str, r_2 heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        boolean isRtl = heuristic.a(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();

        // Only the leading mark depends on the stereo-reset bit; the trailing mark below needs
        // only isolate.
        if (isStereoResetEnabled() && isolate) {
            result.append(
                getLeadingMark(str, isRtl ? s_2.b : s_2.a));
        }

        if (isRtl != isRtlContext) {
            // Embed the text: RLE or LRE, the text, then PDF.
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else {
            result.append(str);
        }

        if (isolate) {
            result.append(
                getTrailingMark(str, isRtl ? s_2.b : s_2.a));
        }

        return result;
    }

    public String unicodeWrap(String str) {
        return unicodeWrapWith(str, directionHeuristic, /* isolate= */true);
    }

    public String unicodeWrapWith(String str, r_2 heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        // The cast is required: without it the call would resolve to this String overload again
        // and recurse without end.
        return unicodeWrapWith((CharSequence) str, heuristic, isolate).toString();
    }

    /**
     * The fields are public and mutable, so callers may change them between construction and
     * build(); the constructor reads the default locale once to seed them.
     */
    public static final class BidiFormatterBuilder {

        public boolean isRtlDefault;
        public int flags;
        public r_2 directionHeuristic;

        public final void setDefaults(boolean isRtlContext) {
            isRtlDefault = isRtlContext;
            directionHeuristic = DEFAULT_DIRECTION_HEURISTIC;
            flags = FLAG_STEREO_RESET;
        }

        public BidiFormatterBuilder() {
            setDefaults(BidiFormatter.isRtlLocale(Locale.getDefault()));
        }

        public static BidiFormatter forDirection(boolean isRtlContext) {
            return isRtlContext ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE;
        }

        /**
         * Returns a {@link BidiFormatter} with the specified configuration.
         */
        public BidiFormatter build() {
            // Only the exact default flag word together with the identical heuristic object reuses
            // a shared instance. For example, flags 2 with an RTL default returns
            // DEFAULT_RTL_INSTANCE, while flags 0 builds a new formatter.
            if (flags == FLAG_STEREO_RESET && directionHeuristic == DEFAULT_DIRECTION_HEURISTIC) {
                return forDirection(isRtlDefault);
            }
            return new BidiFormatter(isRtlDefault, flags, directionHeuristic);
        }
    }

    /**
     * Reads one character, surrogate pair, or (with isHtml) tag or entity per step, keeping its
     * cursor in position. resolveForward and resolveBackward each reset the cursor first, so one
     * estimator can answer both questions in turn.
     */
    public static class DirectionalityEstimator {

        /**
         * Filled once at class load: 1792 entries, one per code unit below U+0700.
         */
        public static final byte[] DIR_TYPE_CACHE = new byte[0x700];

        static {
            for (int i = 0; i < DIR_TYPE_CACHE.length; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public final CharSequence text;
        public final boolean isHtml;
        public final int length;
        /**
         * Cursor shared by all scanning methods. The tag skippers and skipEntityBackward restore
         * it when they fall back to treating a bracket as plain text.
         */
        public int position;
        public char lastChar;

        public DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            length = text.length();
        }

        // Direction at the start of the text: -1 for LTR, 1 for RTL, 0 if unknown.
        public int resolveForward() {
            position = 0;
            int firstDepth = 0;
            int embedDirection = 0;
            int embedDepth = 0;
            // Phase one: a strong letter at depth zero decides at once. Any other character, apart
            // from boundary neutrals and embedding codes, stores the current depth in firstDepth,
            // and a nonzero depth ends the walk.
            while (position < length && firstDepth == 0) {
                byte dir = nextDirectionality();
                if (dir != 0) {
                    if (dir != 1 && dir != 2) {
                        if (dir == 9) {
                            continue;
                        }
                        // Openers 14 and 15 are left-to-right and 16 and 17 are right-to-left;
                        // each deepens the nesting and remembers its direction, while the pop code
                        // 18 undoes one level and forgets it.
                        switch (dir) {
                            case 14:
                            case 15:
                                embedDepth++;
                                embedDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                embedDepth++;
                                embedDirection = 1;
                                continue;
                            case 18:
                                embedDepth--;
                                embedDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embedDepth == 0) {
                        return 1;
                    }
                } else if (embedDepth == 0) {
                    return -1;
                }
                firstDepth = embedDepth;
            }
            // No strong letter was found at depth zero and nothing was found inside an embedding,
            // so the start direction is unknown.
            if (firstDepth == 0) {
                return 0;
            }
            // The first real character came straight after an opener, so that opener's direction
            // applies; for example, U+202B then 'x' gives 1.
            if (embedDirection != 0) {
                return embedDirection;
            }
            // Otherwise, walk back to the opener at firstDepth, counting pop codes as entering a
            // level and non-matching openers as leaving one.
            while (position > 0) {
                switch (previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstDepth == embedDepth) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstDepth == embedDepth) {
                            return 1;
                        }
                        break;
                    case 18:
                        embedDepth++;
                        continue;
                    default:
                        continue;
                }
                embedDepth--;
            }
            return 0;
        }

        // Direction at the end of the text: -1 for LTR, 1 for RTL, 0 if unknown.
        public int resolveBackward() {
            // lastDepth holds the depth of the last character that is neither a boundary neutral
            // nor an embedding code. A strong letter at depth zero decides at once; otherwise the
            // opener at lastDepth supplies the direction. For example, "x" between U+202B and
            // U+202C gives 1.
            position = length;
            int embedDepth = 0;
            outer:
            while (true) {
                int lastDepth = embedDepth;
                while (position > 0) {
                    byte dir = previousDirectionality();
                    if (dir != 0) {
                        if (dir != 1 && dir != 2) {
                            if (dir != 9) {
                                switch (dir) {
                                    case 14:
                                    case 15:
                                        if (lastDepth == embedDepth) {
                                            return -1;
                                        }
                                        break;
                                    case 16:
                                    case 17:
                                        if (lastDepth == embedDepth) {
                                            return 1;
                                        }
                                        break;
                                    case 18:
                                        embedDepth++;
                                        continue;
                                    default:
                                        // While lastDepth is still zero, a neutral re-captures the
                                        // current depth through continue outer.
                                        if (lastDepth == 0) {
                                            continue outer;
                                        }
                                        continue;
                                }
                                embedDepth--;
                            }
                            continue;
                        }
                        // Right-to-left letters (1 and 2) outside every embedding give 1, and
                        // left-to-right letters below give -1.
                        if (embedDepth == 0) {
                            return 1;
                        }
                        if (lastDepth == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    if (embedDepth == 0) {
                        return -1;
                    }
                    if (lastDepth == 0) {
                        continue outer;
                    }
                }
                return 0;
            }
        }

        public byte nextDirectionality() {
            lastChar = text.charAt(position);
            // A high surrogate is read together with its partner as one code point, which bypasses
            // the cache and the HTML checks; a lone surrogate advances by one.
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, position);
                position += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            position++;
            byte dir = directionalityOf(lastChar);
            if (isHtml) {
                // Treat the entire tag as a single character with non-strong directionality
                if (lastChar == '<') {
                    dir = skipTagForward();
                } else if (lastChar == '&') {
                    dir = skipEntityForward();
                }
            }
            return dir;
        }

        public byte previousDirectionality() {
            lastChar = text.charAt(position - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, position);
                position -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            position--;
            byte dir = directionalityOf(lastChar);
            if (isHtml) {
                // Treat the entire tag as a single character with non-strong directionality
                if (lastChar == '>') {
                    dir = skipTagBackward();
                } else if (lastChar == ';') {
                    dir = skipEntityBackward();
                }
            }
            return dir;
        }

        /**
         * Starts just after '<' and scans to '>', skipping quoted values so a '>' inside quotes
         * does not end the tag; the whole tag reports 12, whitespace.
         */
        public final byte skipTagForward() {
            int initialPos = position;
            while (position < length) {
                char c = text.charAt(position++);
                lastChar = c;
                if (c == '>') {
                    return 12;
                }
                if (c == '"' || c == '\'') {
                    char q = c;
                    while (position < length) {
                        c = text.charAt(position++);
                        lastChar = c;
                        if (c == q) {
                            break;
                        }
                    }
                }
            }
            // If no '>' is found, treat as text
            position = initialPos;
            lastChar = '<';
            return 13;
        }

        /**
         * Starts just before '>'; if another '>' is met first, this '>' is plain text and 13
         * (other neutral) is returned.
         */
        public final byte skipTagBackward() {
            int initialPos = position;
            while (position > 0) {
                char c = text.charAt(--position);
                lastChar = c;
                if (c == '<') {
                    return 12;
                }
                if (c == '>') {
                    break;
                }
                if (c == '"' || c == '\'') {
                    char q = c;
                    while (position > 0) {
                        c = text.charAt(--position);
                        lastChar = c;
                        if (c == q) {
                            break;
                        }
                    }
                }
            }
            // If no '<' is found, treat as text
            position = initialPos;
            lastChar = '>';
            return 13;
        }

        /**
         * Consumes up to and including the next ';'; if there is no ';', it runs to the end of the
         * text, and it always reports 12.
         */
        public final byte skipEntityForward() {
            while (position < length && (lastChar = text.charAt(position++)) != ';') {}
            return 12;
        }

        /**
         * Looks back from ';' for '&'; if another ';' or the start comes first, the position is
         * restored.
         */
        public final byte skipEntityBackward() {
            int initialPos = position;
            while (position > 0) {
                lastChar = text.charAt(--position);
                if (lastChar == '&') {
                    return 12;
                }
                if (lastChar == ';') {
                    break;
                }
            }
            // If no '&' is found, treat it as text
            position = initialPos;
            lastChar = ';';
            return 13;
        }

        /**
         * Returns the directionality of {@code c}, cached for characters below U+0700.
         */
        public static byte directionalityOf(char c) {
            if (c < DIR_TYPE_CACHE.length) {
                return DIR_TYPE_CACHE[c];
            }
            return Character.getDirectionality(c);
        }
    }
}

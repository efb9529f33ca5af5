// Stands in for androidx.core.text.TextDirectionHeuristicCompat, relocated by the original build as
// core.text.r_2 (a = isRtl).
package core.text;

import androidx.core.text.TextDirectionHeuristicCompat;

public interface r_2 extends TextDirectionHeuristicCompat {

    default boolean a(CharSequence cs, int start, int count) {
        return isRtl(cs, start, count);
    }

    /** Gives a library heuristic this type. */
    static r_2 adapt(final TextDirectionHeuristicCompat heuristic) {
        return new r_2() {
            @Override
            public boolean isRtl(char[] array, int start, int count) {
                return heuristic.isRtl(array, start, count);
            }

            @Override
            public boolean isRtl(CharSequence cs, int start, int count) {
                return heuristic.isRtl(cs, start, count);
            }
        };
    }
}

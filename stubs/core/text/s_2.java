// Stands in for androidx.core.text.TextDirectionHeuristicsCompat, relocated by the original build
// as core.text.s_2 (a = LTR, b = RTL, c = FIRSTSTRONG_LTR).
package core.text;

import androidx.core.text.TextDirectionHeuristicsCompat;

public final class s_2 {

    public static final r_2 a = r_2.adapt(TextDirectionHeuristicsCompat.LTR);
    public static final r_2 b = r_2.adapt(TextDirectionHeuristicsCompat.RTL);
    public static final r_2 c = r_2.adapt(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);

    private s_2() {
    }
}

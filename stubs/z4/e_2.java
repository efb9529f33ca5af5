// Stands in for androidx.room.util.StringUtil (obfuscated as z4.e_2: a = appendPlaceholders,
// b = newStringBuilder).
package z4;

import androidx.room.util.StringUtil;

public final class e_2 {

    private e_2() {
    }

    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }

    public static StringBuilder b() {
        return StringUtil.newStringBuilder();
    }
}
